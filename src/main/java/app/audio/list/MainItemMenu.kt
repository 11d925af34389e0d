/*
 * Handles the popup menu of one item in the AudioOptionsAdapter list. Share sends the
 * constructor's filePath through a chooser. Delete and rename first ask in a dialog, then act on
 * the file at entireAudio[position]. Play hands the position and the list to OpusMain's
 * openPlayer. After a delete or rename, loadOpusFiles is called on an OpusMain context so the list
 * shows the change, and every branch returns false.
 */
package app.audio.list

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import com.ralroren.opusconverter.R
import com.ralroren.opusconverter.screen.OpusMain
import java.io.File

/**
 * Helper class for PopupMenu attached to AudioOptionsAdapter list items.
 * Provides menu items - Play, Share, Rename and Delete
 */
class MainItemMenu(val adapter: AudioOptionsAdapter, val position: Int, val filePath: String) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {

                // The path string is parsed as given, with no scheme added to it.
                val fileUri = Uri.parse(filePath)
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "audio/*"
                val subject = "Share Video"
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                emailIntent.putExtra(Intent.EXTRA_STREAM,fileUri)


                adapter.context.startActivity(Intent.createChooser(emailIntent, "share:"))
                return false
            }

            R.id.delete -> {
                val builder = AlertDialog.Builder(adapter.context)
                builder.setTitle("Opus File Delete")
                builder.setMessage("Do you want to Delete File ?")
                // The path is looked up when Yes is pressed, so position must still index
                // entireAudio at that moment.
                builder.setPositiveButton("Yes") { dialog, which ->
                    val fileToDelete = File(adapter.entireAudio[position])
                    // Only a file really deleted gets the toast, but the list is still reloaded below.
                    if(fileToDelete.exists() && fileToDelete.delete()){
                        Toast.makeText(adapter.context,"Delete Done",Toast.LENGTH_SHORT).show()
                    }
                    val activity = adapter.context
                    if (activity is OpusMain) {
                        activity.loadOpusFiles()
                    }
                }

                builder.setNegativeButton("No",null)

                builder.show()
                return false
            }
            R.id.rename -> {
                val builder = AlertDialog.Builder(adapter.context)
                builder.setTitle("Opus File Update")
                builder.setMessage("Do you Really Want to Update Opus File ?")
                val text2 = EditText(adapter.context)
                // This read only fills the edit box; the Update button reads entireAudio[position]
                // again when pressed.
                var path = adapter.entireAudio[position]
                // File name without folder and without the ".opus" extension
                var getName = path.substring(path.lastIndexOf("/")+1)
                // Drops the last five characters, the length of ".opus": "/music/song.opus" gives
                // "song". A name shorter than five characters makes substring throw.
                getName = getName.substring(0,getName.length-5)
                text2.setText(getName)
                builder.setView(text2)
                builder.setCancelable(true)

                builder.setPositiveButton("Update") { _, _ ->
                    var string = text2.text.toString().trim { it <= ' ' }
                    var fileToDelete = File(adapter.entireAudio[position])
                    // Keeps the old folder and re-adds ".opus": folder "/music" and input "track"
                    // give "/music/track.opus". Blank input gives "/music/.opus".
                    val targetFilePath = File(fileToDelete.parent).toString() + "/" + string + ".opus"
                    // The list is reloaded whether or not renameTo succeeds; a failure is told.
                    if (!File(adapter.entireAudio[position]).renameTo(File(targetFilePath))) {
                        Toast.makeText(adapter.context,"Rename Failed",Toast.LENGTH_SHORT).show()
                    }
                    val activity = adapter.context
                    if (activity is OpusMain) {
                        activity.loadOpusFiles()
                    }
                }

                builder.setNegativeButton("Cancel", CancelDialogListener)

                val dialog = builder.create()

                dialog.show()
                // The white background is set on the shown dialog's window, and the !! throws if
                // there is no window.
                dialog .window!!.setBackgroundDrawableResource(android.R.color.white)
                return false
            }
            R.id.play -> {
                //Play audio file
                val activity = adapter.context
                if (activity is OpusMain) {
                    // Same call as MainPlayClickListener makes, passing the whole list so the
                    // player can move between entries from this index.
                    activity.openPlayer(position, adapter.entireAudio)
                }
                return false
            }
            else -> {
                return false
            }
        }
    }
    /**
     * Cancel only closes the dialog and leaves the file as it is.
     */
    object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

}
