/*
 * Executes one UI-thread step of the recording countdown, posted by RecordTimerRunnable, and
 * reaches every view and counter through that timer. Mode 0 may run after the timer thread has
 * already raised elapsed, so it shows the counter's value at the moment it runs.
 */
package com.ralroren.opusconverter.screen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import top.oply.opuslib.OpusRecorder;

/**
 * UI-thread step of the countdown. Mode 0 shows the count. Mode 1 hides the count and title,
 * reveals the animation and stop button, and starts recording.
 */
public final class RecordUiRunnable implements Runnable {
    /**
     * 0 or 1, chosen by RecordTimerRunnable.
     */
    public final int mode;
    /**
     * Always a RecordTimerRunnable in practice; it is cast back on each use.
     */
    public final Object timer;

    @Override
    public final void run() {
        int i = this.mode;
        // In mode 0 the count is shown as a decimal string, for example 2 becomes "2".
        if (i == 0) {
            ((TextView) ((RecordTimerRunnable) this.timer).elapsedText.element).setText(new StringBuilder().append("").append(((RecordTimerRunnable) this.timer).dialogRunnable.elapsed.element).toString());
        } else if (i == 1) {
            LottieAnimationView anima = (LottieAnimationView) ((RecordTimerRunnable) this.timer).animation.element;
            anima.setVisibility(View.VISIBLE);
            Button stop = (Button) ((RecordTimerRunnable) this.timer).stopButton.element;
            stop.setVisibility(View.VISIBLE);
            TextView txt1 = (TextView) ((RecordTimerRunnable) this.timer).titleText.element;
            txt1.setVisibility(View.GONE);
            TextView txt = (TextView) ((RecordTimerRunnable) this.timer).elapsedText.element;
            txt.setVisibility(View.GONE);
            // Recording starts with the recording view, into the folder RecordClickListener made.
            File externalFilesDir = ((RecordTimerRunnable) this.timer).dialogRunnable.clickListener.main.getExternalFilesDir((String) null);
            // The file name is the current time in whole seconds plus ".opus", for example
            // 123456789 ms gives "123456.opus". Two starts within the same second would get the
            // same name.
            OpusRecorder.getInstance().startRecording(new File(String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/Opus Converter/Opus Recording", (System.currentTimeMillis() / 1000) + ".opus").getPath());
        } else {
            // Any mode other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }

    public RecordUiRunnable(int i, Object obj) {
        this.mode = i;
        this.timer = obj;
    }
}
