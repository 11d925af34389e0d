/*
 * Keeps OpusBackup.backupFiles in step with one row's checkbox in BackupPlayerAdapter. onClick
 * casts the clicked view, so the listener must be set on a CheckBox.
 */
package app.audio.list;

import android.view.View;
import android.widget.CheckBox;

import com.ralroren.opusconverter.screen.OpusBackup;

import java.io.File;

public final class BackupSelectListener implements View.OnClickListener {
    public final BackupPlayerAdapter adapter;
    public final int position;

    public BackupSelectListener(BackupPlayerAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Checking adds the row's file to the backup once, unchecking takes it out again.
        File file = new File((String)this.adapter.audioPaths.get(this.position));
        // File equality compares paths, so the contains check blocks a second entry for the same
        // path. Removing an absent file has no effect.
        if (((CheckBox) view).isChecked()) {
            if (!OpusBackup.backupFiles.contains(file)) {
                OpusBackup.backupFiles.add(file);
            }
        } else {
            OpusBackup.backupFiles.remove(file);
        }
    }
}
