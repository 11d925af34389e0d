/*
 * Brings the cutter screen back to its editing view once a cut has produced outputPath. It closes
 * the progress dialog, shows the seek, option, start and animation layouts, and hides the listing
 * layout. It then hands the current entry of files to OpusService and shows it as the file name,
 * and finally broadcasts outputPath for media scanning. The four layout fields are checked in that
 * order; the first null one throws a Kotlin uninitialized-property exception and the remaining
 * steps are skipped.
 */
package app.audio.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RelativeLayout;

import com.ralroren.opusconverter.screen.OpusCutter;

import java.io.File;

import top.oply.opuslib.OpusService;

import kotlin.jvm.internal.Intrinsics;

public final class CutterReadyRunnable implements Runnable {
    public final OpusCutTask task;
    public final String outputPath;

    public CutterReadyRunnable(OpusCutTask task, String outputPath) {
        this.task = task;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        Intent intent;
        this.task.cutter.getProgressDialog().dismiss();
        RelativeLayout seekLayout = this.task.cutter.seekLayout;
        if (seekLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seeklayout");
            throw null;
        }
        seekLayout.setVisibility(0);
        RelativeLayout optionLayout = this.task.cutter.optionLayout;
        if (optionLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionlayout");
            throw null;
        }
        optionLayout.setVisibility(0);
        RelativeLayout startLayout = this.task.cutter.startLayout;
        if (startLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("start1");
            throw null;
        }
        startLayout.setVisibility(0);
        RelativeLayout listingLayout = this.task.cutter.listingLayout;
        if (listingLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listinglayout");
            throw null;
        }
        // 8 is View.GONE, so the file list gives up its space; the 0 used elsewhere is
        // View.VISIBLE.
        listingLayout.setVisibility(8);
        this.task.cutter.getAnimLayout().setVisibility(0);
        // OpusService.d runs before OpusService.c, and each is given the cutter screen.
        // currentIndex must be a valid index into files; for example, 2 picks the third entry.
        OpusService.d(this.task.cutter);
        OpusCutter cutter = this.task.cutter;
        OpusService.c(cutter, cutter.files.get(cutter.currentIndex).toString());
        this.task.cutter.getTvFileName().setText(this.task.cutter.files.get(this.task.cutter.currentIndex).toString());
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(this.outputPath)));
        } else {
            intent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(this.outputPath));
        }
        this.task.cutter.sendBroadcast(intent);
    }
}
