// Stand-in for AndroidX Core's ActivityCompat: the runtime permission request.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    /** An activity that checks a request code before a permission request is made with it. */
    public interface RequestPermissionsRequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    /**
     * From API 23 asks the platform for the permissions. Older releases have no runtime request:
     * the activity is handed the current grant state of each permission on the main thread.
     */
    public static void requestPermissions(final Activity activity, final String[] permissions,
            final int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity instanceof RequestPermissionsRequestCodeValidator) {
                ((RequestPermissionsRequestCodeValidator) activity)
                        .validateRequestPermissionsRequestCode(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int[] grantResults = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    grantResults[i] = checkSelfPermission(activity, permissions[i]);
                }
                activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }
}
