package unnamed;

import app.audio.tasks.ScanPlayersTask;

/**
 * Posted after ScanPlayersTask's scan: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class ScanPlayersResultRunnable extends PostResultRunnable {
    public ScanPlayersResultRunnable(int mode, ScanPlayersTask task) {
        super(mode, task.activity, task.activity.getProgressBar(), "No Opus File Found");
    }
}
