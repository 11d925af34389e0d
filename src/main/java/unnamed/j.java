package unnamed;

import android.widget.Toast;

import app.audio.tasks.ScanCutterTask;

/**
 * Posted after ScanCutterTask's scan. Mode 0: dates were found; mode 1: none were found, and the
 * user is told. Both hide the progress bar that the task's onPreExecute showed.
 */
public final class j implements Runnable {
    public final int mode;
    public final ScanCutterTask task;

    public j(int mode, ScanCutterTask task) {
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
