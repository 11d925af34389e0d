/*
 * Confirms the name typed for a backup archive and starts zipping. An empty name leaves the dialog
 * open with an error on the field. Any other name gets ".zip" appended, and OpusBackup.zipFiles is
 * called with three things: a copy of one of two static lists, the archive name and the absolute
 * path of backupDir. The list is backupFiles while the file list view is visible and pendingFiles
 * otherwise. After the call the dialog is dismissed and that list is emptied.
 */
package app.audio.tasks;

import android.view.View;
import android.widget.EditText;

import com.ralroren.opusconverter.screen.OpusBackup;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BackupRenameListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final EditText nameField;
    public final OpusBackup backup;

    public BackupRenameListener(OpusBackup opusBackup, EditText editText, androidx.appcompat.app.AlertDialog hVar) {
        this.backup = opusBackup;
        this.nameField = editText;
        this.dialog = hVar;
    }

    @Override
    public final void onClick(View view) {
        EditText field = this.nameField;
        Intrinsics.checkNotNullExpressionValue(field, "rename_file");
        String obj = field.getText().toString();
        // Only a zero-length name is rejected; a name made only of spaces passes, giving for
        // example "  .zip".
        if (obj.length() == 0) {
            EditText editText = this.nameField;
            Intrinsics.checkNotNullExpressionValue(editText, "rename_file");
            editText.setError("file name cannot be empty");
            this.nameField.requestFocus();
        } else if (this.backup.getFileRecycler().getVisibility() == 0) {
            String stringBuilder = obj + ".zip";
            OpusBackup instance = OpusBackup.instance;
            // A copy, as the list is cleared below while the task may still be zipping it.
            ArrayList backupFiles = new ArrayList(OpusBackup.backupFiles);
            OpusBackup opusBackup = this.backup;
            File file = opusBackup.backupDir;
            String str = "destinaiton";
            // A null backupDir means it was never set: nothing is zipped, the dialog stays open,
            // and a Kotlin uninitialized-property exception is thrown.
            if (file != null) {
                opusBackup.zipFiles(backupFiles, stringBuilder, file.getAbsolutePath().toString());
                this.dialog.dismiss();
                OpusBackup.backupFiles.clear();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        } else {
            String stringBuilder2 = obj + ".zip";
            OpusBackup instance2 = OpusBackup.instance;
            ArrayList pendingArray = new ArrayList(OpusBackup.pendingFiles);
            OpusBackup opusBackup2 = this.backup;
            File file2 = opusBackup2.backupDir;
            String str2 = "destinaiton";
            if (file2 != null) {
                opusBackup2.zipFiles(pendingArray, stringBuilder2, file2.getAbsolutePath().toString());
                this.dialog.dismiss();
                OpusBackup.pendingFiles.clear();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
    }
}
