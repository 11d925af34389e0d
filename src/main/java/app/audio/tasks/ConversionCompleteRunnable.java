/*
 * Runs the success steps for an OpusConvertTask on its converter screen, task.converters, which
 * supplies the progress dialog, the toast context and the broadcast.
 */
package app.audio.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

/**
 * Runs after a successful conversion. It closes the progress dialog, shows the output path in a
 * long toast and announces the new file.
 */
public final class ConversionCompleteRunnable implements Runnable {
    public final OpusConvertTask task;
    public final String outputPath;

    public ConversionCompleteRunnable(OpusConvertTask task, String outputPath) {
        this.task = task;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        Intent intent;
        this.task.converters.getProgressDialog().dismiss();
        Toast.makeText(this.task.converters, new StringBuilder("Converting is Complete. Output File is: ").append(this.outputPath).toString(), Toast.LENGTH_LONG).show();
        // From API 19 a media-scanner request names the one file through a file URI. Older
        // versions get MEDIA_MOUNTED instead, with the path parsed as a URI that has no file
        // scheme.
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(this.outputPath)));
        } else {
            intent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(this.outputPath));
        }
        this.task.converters.sendBroadcast(intent);
    }
}
