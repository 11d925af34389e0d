package app.audio.tasks;

import android.widget.Toast;

/**
 * Shows a short failure toast only; the progress dialog is not dismissed here.
 */
public final class ConversionFailedRunnable implements Runnable {
    public final OpusConvertTask task;

    public ConversionFailedRunnable(OpusConvertTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.converters, "Converting Failed", Toast.LENGTH_SHORT).show();
    }
}
