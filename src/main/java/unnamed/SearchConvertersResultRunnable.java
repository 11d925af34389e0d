package unnamed;

import app.audio.tasks.SearchConvertersTask;

/**
 * Posted after SearchConvertersTask's search: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class SearchConvertersResultRunnable extends PostResultRunnable {
    public SearchConvertersResultRunnable(int mode, SearchConvertersTask task) {
        super(mode, task.activity, task.activity.getFileProgress(), "No Opus File Found");
    }
}
