package com.ralroren.opusconverter.screen;

import android.view.View;

import top.oply.opuslib.OpusRecorder;

/**
 * Stop button handler. It stops the recording, then dismisses the dialog currently stored on
 * the activity.
 */
public final class DismissRecordListener implements View.OnClickListener {
    public final RecordDialogRunnable dialogRunnable;

    public DismissRecordListener(RecordDialogRunnable recordDialogRunnable) {
        this.dialogRunnable = recordDialogRunnable;
    }

    @Override
    public void onClick(View view) {
        // Returns once the recording file is complete.
        OpusRecorder.getInstance().stopRecording();
        this.dialogRunnable.clickListener.main.getRecordDialog().dismiss();
    }
}
