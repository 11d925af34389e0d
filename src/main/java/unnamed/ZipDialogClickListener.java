package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of OpusBackup's zip-name dialog. OK does nothing here: BackupRenameListener takes over
 * the positive button once the dialog is shown. CANCEL closes the dialog.
 */
public final class ZipDialogClickListener implements DialogInterface.OnClickListener {
    public static final ZipDialogClickListener OK = new ZipDialogClickListener(0);
    public static final ZipDialogClickListener CANCEL = new ZipDialogClickListener(1);
    public final int kind;

    public ZipDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind == 1) {
            dialogInterface.dismiss();
        }
    }
}
