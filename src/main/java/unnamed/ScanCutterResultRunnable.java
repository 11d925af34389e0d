package unnamed;

import app.audio.tasks.ScanCutterTask;

/**
 * Posted after ScanCutterTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class ScanCutterResultRunnable extends PostResultRunnable {
    public ScanCutterResultRunnable(int mode, ScanCutterTask task) {
        super(mode, task.activity, task.activity.getProgressBar(), "No Opus File Found");
    }
}
