// Stand-in for AndroidX Core's ContextCompat: the permission check.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) if this process holds permission, else PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must not be null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
