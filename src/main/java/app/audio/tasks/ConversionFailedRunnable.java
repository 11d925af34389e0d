package app.audio.tasks;

import android.widget.Toast;

/**
 * Shows a short (0) failure toast only; the progress dialog is not dismissed here.
 */
public final class ConversionFailedRunnable implements Runnable {
    public final OpusConvertTask this$0;

    public ConversionFailedRunnable(OpusConvertTask opusConvertTask) {
        this.this$0 = opusConvertTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.this$0.converters, "Converting Failed", 0).show();
    }
}
