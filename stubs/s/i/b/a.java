// Stand-in for AndroidX Core's ActivityCompat runnable that delivers permission results before API 23, under its minified name.
package s.i.b;

import android.app.Activity;
import android.os.Process;

public final class a implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public a(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Hands the activity the current grant state of each permission. */
    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = activity.checkPermission(permissions[i], Process.myPid(),
                    Process.myUid());
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
