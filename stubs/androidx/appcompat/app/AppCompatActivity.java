// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class AppCompatActivity extends Activity
        implements ActivityCompat.RequestPermissionsRequestCodeValidator {
    /**
     * Checks a permission request code before the request is made: only its lower 16 bits may be
     * used.
     */
    @Override
    public final void validateRequestPermissionsRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
