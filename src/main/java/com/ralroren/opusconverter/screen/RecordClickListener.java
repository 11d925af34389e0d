/*
 * Handles the record button. It makes sure the "Opus Converter/Opus Recording" folder under the
 * app's external files directory exists, then hands off to RecordDialogRunnable on the UI thread.
 * That runnable builds the countdown dialog, and RecordTimerRunnable counts it down.
 */
package com.ralroren.opusconverter.screen;

import android.view.View;

import java.io.File;

import kotlin.jvm.internal.Ref;

public final class RecordClickListener implements View.OnClickListener {
    public final OpusMain main;

    public RecordClickListener(OpusMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        File externalFilesDir = this.main.getExternalFilesDir((String) null);
        File file = new File(String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/Opus Converter");
        if (!file.exists()) {
            file.mkdirs();
        }
        File externalFilesDir2 = this.main.getExternalFilesDir((String) null);
        File file2 = new File(String.valueOf(externalFilesDir2 != null ? externalFilesDir2.getAbsolutePath() : null) + "/Opus Converter/Opus Recording");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        // Shared counters: RecordTimerRunnable raises elapsed once a second on its own thread and
        // stops once it reaches limit, so the countdown lasts three ticks.
        Ref.IntRef intRef = new Ref.IntRef();
        intRef.element = 0;
        Ref.IntRef intRef2 = new Ref.IntRef();
        intRef2.element = 3;
        this.main.runOnUiThread(new RecordDialogRunnable(this, intRef, intRef2));
    }
}
