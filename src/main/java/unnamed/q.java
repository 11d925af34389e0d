package unnamed;

import app.audio.tasks.ScanConvertedTask;

/**
 * Posted after ScanConvertedTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class q extends PostResultRunnable {
    public q(int mode, ScanConvertedTask task) {
        super(mode, task.activity, task.activity.getProgressBar(), "No Wav File Found");
    }
}
