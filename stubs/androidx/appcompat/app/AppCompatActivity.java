// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Checks a permission request code before the request is made: only its lower 16 bits may be
     * used.
     */
    public final void s(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
