/*
 * Builds and shows the recording dialog on the UI thread and stores it on the activity as
 * recordDialog. Its four views are wrapped in ObjectRefs so the timer thread and the UI-thread
 * steps can reach them. A RecordTimerRunnable is started on a new thread to drive the countdown,
 * and the stop button gets a DismissRecordListener that stops recording and dismisses the stored
 * dialog.
 */
package com.ralroren.opusconverter.screen;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralroren.opusconverter.R;

import kotlin.jvm.internal.Ref;

public final class RecordDialogRunnable implements Runnable {
    public final RecordClickListener clickListener;
    public final Ref.IntRef elapsed;
    public final Ref.IntRef limit;

    @Override
    public final void run() {
        // A fresh dialog replaces any earlier one, so later getRecordDialog calls, including
        // DismissRecordListener's, act on this one.
        this.clickListener.main.recordDialog = new Dialog(this.clickListener.main);
        this.clickListener.main.getRecordDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.clickListener.main.getRecordDialog().setCancelable(false);
        this.clickListener.main.getRecordDialog().setContentView(R.layout.recorddialog);
        this.clickListener.main.getRecordDialog().setCancelable(false);
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = (TextView) this.clickListener.main.getRecordDialog().findViewById(R.id.txt1);
        Ref.ObjectRef objectRef2 = new Ref.ObjectRef();
        objectRef2.element = (TextView) this.clickListener.main.getRecordDialog().findViewById(R.id.txt);
        Ref.ObjectRef objectRef3 = new Ref.ObjectRef();
        objectRef3.element = (LottieAnimationView) this.clickListener.main.getRecordDialog().findViewById(R.id.anima);
        Ref.ObjectRef objectRef4 = new Ref.ObjectRef();
        objectRef4.element = (Button) this.clickListener.main.getRecordDialog().findViewById(R.id.stop);
        // The timer thread starts before show(). Its first UI update comes only after a one-second
        // sleep and is posted to the UI thread, so the dialog is showing by then. Argument order
        // matters: txt becomes elapsedText, and txt1 becomes titleText.
        new Thread(new RecordTimerRunnable(this, objectRef2, objectRef3, objectRef4, objectRef)).start();
        ((Button) objectRef4.element).setOnClickListener(new DismissRecordListener(this));
        this.clickListener.main.getRecordDialog().show();
    }

    public RecordDialogRunnable(RecordClickListener recordClickListener, Ref.IntRef intRef, Ref.IntRef intRef2) {
        this.clickListener = recordClickListener;
        this.elapsed = intRef;
        this.limit = intRef2;
    }
}
