package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The two buttons of the dialog that names a finished backup (0 open, 1 close). Each closes the
 * dialog.
 */
public final class CreatedBackupClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public CreatedBackupClickListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
