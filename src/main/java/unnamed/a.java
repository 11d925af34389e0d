package unnamed;

import android.widget.Toast;

import app.audio.tasks.ScanBackupTask;

/**
 * Posted after ScanBackupTask's scan. Mode 0: dates were found; mode 1: none were found, and the
 * user is told. Both hide the progress bar that the task's onPreExecute showed.
 */
public final class a implements Runnable {
    public final int mode;
    public final ScanBackupTask task;

    public a(int mode, ScanBackupTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.getProgressBar().setVisibility(8);
        if (mode == 1) {
            Toast.makeText(this.task.activity, "No Opus File Found", 0).show();
        }
    }
}
