package unnamed;

import android.widget.Toast;

import app.audio.tasks.ScanConvertedTask;

/**
 * Posted after ScanConvertedTask's scan. Mode 0: .wav files were found; mode 1: none were found,
 * and the user is told. Both hide the progress bar that the task's onPreExecute showed.
 */
public final class q implements Runnable {
    public final int mode;
    public final ScanConvertedTask task;

    public q(int mode, ScanConvertedTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.getProgressBar().setVisibility(8);
        if (mode == 1) {
            Toast.makeText(this.task.activity, "No Wav File Found", 0).show();
        }
    }
}
