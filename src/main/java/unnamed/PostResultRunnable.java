package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralroren.opusconverter.screen.OpusMain;

/**
 * Posted after a scan or search. Mode 0: entries were found; mode 1: none were found, and the user
 * is told. Both hide the progress bar that the task showed. OpusMain hands in itself; the other
 * screens' tasks use a subclass named after the task, such as ScanBackupResultRunnable.
 */
public class PostResultRunnable implements Runnable {
    public final int mode;
    public final Activity activity;
    public final ProgressBar progressBar;
    public final String emptyMessage;

    public PostResultRunnable(int mode, Object target) {
        this(mode, (OpusMain) target, ((OpusMain) target).getProgress(), "No Opus File Found");
    }

    public PostResultRunnable(int mode, Activity activity, ProgressBar progressBar, String emptyMessage) {
        this.mode = mode;
        this.activity = activity;
        this.progressBar = progressBar;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public final void run() {
        this.progressBar.setVisibility(8);
        if (this.mode == 1) {
            Toast.makeText(this.activity, this.emptyMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
