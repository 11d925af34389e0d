package unnamed;

import app.audio.tasks.ScanConvertersTask;

/**
 * Posted after ScanConvertersTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class ScanConvertersResultRunnable extends PostResultRunnable {
    public ScanConvertersResultRunnable(int mode, ScanConvertersTask task) {
        super(mode, task.activity, task.activity.getFolderProgress(), "No Opus File Found");
    }
}
