/*
 * Dialog button handler that only closes the cutter screen's progress dialog; which button was
 * pressed, the int argument, is ignored.
 */
package app.audio.tasks;

import android.content.DialogInterface;

import com.ralroren.opusconverter.screen.OpusCutter;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final OpusCutter cutter;

    public DismissDialogListener(OpusCutter opusCutter) {
        this.cutter = opusCutter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.cutter.getProgressDialog().dismiss();
    }
}
