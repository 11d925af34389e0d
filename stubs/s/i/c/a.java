// Stand-in for AndroidX Core's ContextCompat permission check under its minified name.
package s.i.c;

import android.content.Context;
import android.os.Process;

public final class a {
    private a() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) if this process holds permission, else PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must not be null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
