package unnamed;

import android.widget.Toast;

import app.audio.tasks.ScanPlayersTask;

/**
 * Posted after ScanPlayersTask's scan. Mode 0: dates were found; mode 1: none were found, and the
 * user is told. Both hide the progress bar that the task's onPreExecute showed.
 */
public final class d implements Runnable {
    public final int mode;
    public final ScanPlayersTask task;

    public d(int mode, ScanPlayersTask task) {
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
