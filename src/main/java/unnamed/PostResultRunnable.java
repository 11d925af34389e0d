package unnamed;

import android.widget.Toast;

import com.ralroren.opusconverter.screen.OpusMain;

/**
 * Posted after OpusMain's scan. Mode 0: files were found; mode 1: none were found, and the user is
 * told. Both hide the progress bar that the scan showed.
 */
public final class PostResultRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public PostResultRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        OpusMain activity = (OpusMain) target;
        activity.getProgress().setVisibility(8);
        if (mode == 1) {
            Toast.makeText(activity, "No Opus File Found", 0).show();
        }
    }
}
