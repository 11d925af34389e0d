package unnamed;

import app.audio.tasks.SearchCutterTask;

/**
 * Posted after SearchCutterTask's search: hides the progress bar it showed;
 * mode 1 (nothing found) also tells the user.
 */
public final class SearchCutterResultRunnable extends PostResultRunnable {
    public SearchCutterResultRunnable(int mode, SearchCutterTask task) {
        super(mode, task.activity, task.activity.getProgressBar2(), "No Opus File Found");
    }
}
