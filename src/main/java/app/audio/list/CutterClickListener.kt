package app.audio.list

import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import app.audio.tasks.DismissDialogListener
import app.audio.tasks.OpusCutTask
import com.ralroren.opusconverter.screen.OpusCutter

/**
 * Handles item click for individual items of AudioListAdapter2 list.
 * Starts processing the selected file and shows a progress dialog.
 */
class CutterClickListener(val holder: AudioListAdapter2, val position:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        var activity = holder.context
        if (activity is OpusCutter) {
            // The index is stored on the activity before OpusCutTask is created and executed.
            activity.currentIndex = position;
            // Each click builds a new ProgressDialog and overwrites the activity's previous
            // reference.
            activity.progressDialog = ProgressDialog(activity)
            activity.progressDialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", DismissDialogListener(activity))
            // Back and outside touches can't close it; the Cancel button with
            // DismissDialogListener is the only exit set here.
            activity.progressDialog!!.setCancelable(false)
            activity.progressDialog!!.setTitle("Processing....")
            activity.progressDialog!!.setMessage("Loading to Opus Wait for While .......")
            activity.progressDialog!!.show()
            // Started once the dialog exists, as the task dismisses it when it ends.
            OpusCutTask(activity).execute()
        }
    }
}
