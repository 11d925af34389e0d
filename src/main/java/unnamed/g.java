package unnamed;

import android.widget.Toast;

import app.audio.tasks.SearchCutterTask;

/**
 * Posted after SearchCutterTask's search. Mode 0: files of the day were found; mode 1: none were
 * found, and the user is told. Both hide the progress bar that the task's onPreExecute showed.
 */
public final class g implements Runnable {
    public final int mode;
    public final SearchCutterTask task;

    public g(int mode, SearchCutterTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.getProgressBar2().setVisibility(8);
        if (mode == 1) {
            Toast.makeText(this.task.activity, "No Opus File Found", 0).show();
        }
    }
}
