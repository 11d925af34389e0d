package app.audio.list;

import android.view.View;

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
        // Appends on every click, whether checking or unchecking. Nothing here removes entries.
        OpusBackup.backupFiles.add(new File((String)this.adapter.audioPaths.get(this.position)));
    }
}
