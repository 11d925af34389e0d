// Stand-in for AndroidX AppCompat's AlertController: only its parameter holder b, which AlertDialog.Builder fills.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertController {
    private AlertController() {
    }

    /** What an AlertDialog is built from. */
    public static final class b {
        public final Context context;
        /** Title. */
        public CharSequence d;
        /** Positive button text and listener. */
        public CharSequence f;
        public DialogInterface.OnClickListener g;
        /** Negative button text and listener. */
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        /** Layout of the custom view, used when o is null and n is not 0. */
        public int n;
        /** Custom view. */
        public View o;

        public b(Context context) {
            this.context = context;
        }
    }
}
