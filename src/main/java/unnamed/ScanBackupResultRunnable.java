package unnamed;

import app.audio.tasks.ScanBackupTask;

/**
 * Posted after ScanBackupTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class ScanBackupResultRunnable extends PostResultRunnable {
    public ScanBackupResultRunnable(int mode, ScanBackupTask task) {
        super(mode, task.activity, task.activity.getProgressBar(), "No Opus File Found");
    }
}
