package com.ralroren.opusconverter.screen;

import android.view.View;

/**
 * Stop button handler. It dismisses the dialog currently stored on the activity.
 */
public final class DismissRecordListener implements View.OnClickListener {
    public final RecordDialogRunnable dialogRunnable;

    public DismissRecordListener(RecordDialogRunnable recordDialogRunnable) {
        this.dialogRunnable = recordDialogRunnable;
    }

    @Override
    public void onClick(View view) {
        this.dialogRunnable.clickListener.main.getRecordDialog().dismiss();
    }
}
