package com.ralroren.opusconverter.screen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * UI-thread step of the countdown. Mode 0 shows the count. Mode 1 hides the count and title and
 * reveals the animation and stop button.
 */
public final class RecordUiRunnable implements Runnable {
    public final int mode;
    public final Object timer;

    @Override
    public final void run() {
        int i = this.mode;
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
        } else {
            throw null;
        }
    }

    public RecordUiRunnable(int i, Object obj) {
        this.mode = i;
        this.timer = obj;
    }
}
