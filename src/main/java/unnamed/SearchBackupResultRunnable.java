package unnamed;

import app.audio.tasks.SearchBackupTask;

/**
 * Posted after SearchBackupTask's search: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class SearchBackupResultRunnable extends PostResultRunnable {
    public SearchBackupResultRunnable(int mode, SearchBackupTask task) {
        super(mode, task.activity, task.activity.getFileProgressBar(), "No Opus File Found");
    }
}
