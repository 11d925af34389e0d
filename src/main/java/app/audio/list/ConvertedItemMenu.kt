package app.audio.list

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import app.audio.tasks.ScanConvertedTask
import com.ralroren.opusconverter.R
import com.ralroren.opusconverter.screen.OpusConverted
import java.io.File

/**
 * Helper class for PopupMenu attached to AudioListAdapter list items.
 * Provides menu items - Share, Rename and Delete.
 */
class ConvertedItemMenu(val adapter: AudioListAdapter, val position: Int, val filePath: String) : PopupMenu.OnMenuItemClickListener {

    /**
     * Every branch returns false, so the click is never reported as consumed, even after it has
     * been handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                // Share parses the constructor's filePath as given, while delete and rename read
                // adapter.audioPaths[position] instead.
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
                builder.setTitle("Wav File Delete")
                builder.setMessage("Do you want to Delete File ?")
                // The path is looked up when Yes is pressed, so position must still index
                // audioPaths at that moment.
                builder.setPositiveButton("Yes") { dialog, which ->
                    val fileToDelete = File(adapter.audioPaths[position])
                    // Only a file really deleted gets the toast, but the list is still rescanned below.
                    if(fileToDelete.exists() && fileToDelete.delete()){
                        Toast.makeText(adapter.context,"Delete Done",Toast.LENGTH_SHORT).show()
                    }
                    // Only an OpusConverted host is rescanned; any other context gets no refresh.
                    val activity = adapter.context
                    if (activity is OpusConverted) {
                        ScanConvertedTask(activity).execute()
                    }
                }

                builder.setNegativeButton("No",null)

                builder.show()
                return false
            }
            R.id.rename -> {
                val builder = AlertDialog.Builder(adapter.context)
                builder.setTitle("Wav File Update")
                builder.setMessage("Do you Really Want to Update Opus File ?")
                val text2 = EditText(adapter.context)
                var path = adapter.audioPaths[position]
                // File name without folder and without the ".wav" extension
                var getName = path.substring(path.lastIndexOf("/")+1)
                // Drops the last four characters, the length of ".wav": "/music/song.wav" gives
                // "song". A name shorter than four characters makes substring throw.
                getName = getName.substring(0,getName.length-4)
                text2.setText(getName)
                builder.setView(text2)
                builder.setCancelable(true)

                builder.setPositiveButton("Update") { _, _ ->
                    var string = text2.text.toString().trim { it <= ' ' }
                    var fileToDelete = File(adapter.audioPaths[position])
                    // Keeps the old folder and re-adds ".wav": folder "/music" and input "track"
                    // give "/music/track.wav".
                    val targetFilePath = File(fileToDelete.parent).toString() + "/" + string + ".wav"
                    // The list is rescanned whether or not renameTo succeeds; a failure is told.
                    if (!File(adapter.audioPaths[position]).renameTo(File(targetFilePath))) {
                        Toast.makeText(adapter.context,"Rename Failed",Toast.LENGTH_SHORT).show()
                    }
                    val activity = adapter.context
                    if (activity is OpusConverted) {
                        ScanConvertedTask(activity).execute()
                    }
                }

                builder.setNegativeButton("Cancel", CancelDialogListener)

                val dialog = builder.create()

                dialog.show()
                dialog .window!!.setBackgroundDrawableResource(android.R.color.white)
                return false
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Cancel closes the dialog through cancel(), the same path as back or an outside touch on a
     * cancelable dialog.
     */
    object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }



}
