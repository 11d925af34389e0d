package app.audio.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

/**
 * Runs after a successful conversion. It closes the progress dialog, shows the output path in a
 * long (1) toast and announces the new file.
 */
public final class ConversionCompleteRunnable implements Runnable {
    public final OpusConvertTask this$0;
    public final String $outputPath;

    public ConversionCompleteRunnable(OpusConvertTask opusConvertTask, String str) {
        this.this$0 = opusConvertTask;
        this.$outputPath = str;
    }

    @Override
    public final void run() {
        Intent intent;
        this.this$0.converters.getProgressDialog().dismiss();
        Toast.makeText(this.this$0.converters, new StringBuilder("Converting is Complete. Output File is: ").append(this.$outputPath).toString(), 1).show();
        // API 19 and up requests a scan of this one file. Older releases fall back to
        // MEDIA_MOUNTED.
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(this.$outputPath)));
        } else {
            intent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(this.$outputPath));
        }
        this.this$0.converters.sendBroadcast(intent);
    }
}
