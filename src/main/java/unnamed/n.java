package unnamed;

import android.widget.Toast;

import app.audio.tasks.SearchBackupTask;

/**
 * Posted after SearchBackupTask's search. Mode 0: files of the day were found; mode 1: none were
 * found, and the user is told. Both hide the progress bar that the task's onPreExecute showed.
 */
public final class n implements Runnable {
    public final int mode;
    public final SearchBackupTask task;

    public n(int mode, SearchBackupTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.getFileProgressBar().setVisibility(8);
        if (mode == 1) {
            Toast.makeText(this.task.activity, "No Opus File Found", 0).show();
        }
    }
}
