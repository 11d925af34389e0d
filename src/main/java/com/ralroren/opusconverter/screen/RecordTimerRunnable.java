/*
 * Runs the recording countdown on a background thread. It sleeps one second per tick, posts a
 * RecordUiRunnable in mode 0 to show the count, and raises the shared elapsed counter. It posts
 * mode 1 to start recording once the count reaches 3.
 */
package com.ralroren.opusconverter.screen;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

public final class RecordTimerRunnable implements Runnable {
    public final RecordDialogRunnable dialogRunnable;
    public final Ref.ObjectRef elapsedText;
    public final Ref.ObjectRef animation;
    public final Ref.ObjectRef stopButton;
    public final Ref.ObjectRef titleText;

    public RecordTimerRunnable(RecordDialogRunnable recordDialogRunnable, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, Ref.ObjectRef objectRef3, Ref.ObjectRef objectRef4) {
        this.dialogRunnable = recordDialogRunnable;
        this.elapsedText = objectRef;
        this.animation = objectRef2;
        this.stopButton = objectRef3;
        this.titleText = objectRef4;
    }

    @Override
    public final void run() {
        while (true) {
            RecordDialogRunnable recordDialogRunnable = this.dialogRunnable;
            // Checked before each tick, so with elapsed 0 and limit 3 the loop runs exactly three
            // times.
            if (recordDialogRunnable.elapsed.element >= recordDialogRunnable.limit.element) {
                return;
            }
            try {
                // An interrupt only cuts the current sleep short; the tick still counts.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ((TextView) this.elapsedText.element).post(new RecordUiRunnable(0, this));
            RecordDialogRunnable recordDialogRunnable2 = this.dialogRunnable;
            Ref.IntRef intRef = recordDialogRunnable2.elapsed;
            int i = intRef.element + 1;
            intRef.element = i;
            // Trace: elapsed goes 0→1, 1→2, 2→3, and on the third tick mode 1 runs once; then the
            // loop check ends the thread.
            if (i >= 3) {
                recordDialogRunnable2.clickListener.main.runOnUiThread(new RecordUiRunnable(1, this));
            }
        }
    }
}
