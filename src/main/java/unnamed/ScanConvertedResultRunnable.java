package unnamed;

import app.audio.tasks.ScanConvertedTask;

/**
 * Posted after ScanConvertedTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class ScanConvertedResultRunnable extends PostResultRunnable {
    public ScanConvertedResultRunnable(int mode, ScanConvertedTask task) {
        super(mode, task.activity, task.activity.getProgressBar(), "No Wav File Found");
    }
}
