package unnamed;

import app.audio.tasks.SearchAllPlayersTask;

/**
 * Posted after SearchAllPlayersTask's search: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class SearchAllPlayersResultRunnable extends PostResultRunnable {
    public SearchAllPlayersResultRunnable(int mode, SearchAllPlayersTask task) {
        super(mode, task.activity, task.activity.getFileProgressBar(), "No Opus File Found");
    }
}
