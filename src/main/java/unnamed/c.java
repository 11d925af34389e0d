package unnamed;

import app.audio.tasks.ScanConvertersTask;

/**
 * Posted after ScanConvertersTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class c extends PostResultRunnable {
    public c(int mode, ScanConvertersTask task) {
        super(mode, task.activity, task.activity.getFolderProgress(), "No Opus File Found");
    }
}
