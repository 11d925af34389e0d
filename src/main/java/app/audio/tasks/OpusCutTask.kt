/*
 * Decodes the Opus file at currentIndex of the given OpusCutter into a WAV file in its temp
 * directory, off the UI thread, so that it can be cut. The output path is stored in tempFile
 * before decoding starts, so tempFile is set even when decoding fails. A decode result of 0 posts
 * CutterReadyRunnable on the UI thread, while any other result or any exception only dismisses the
 * progress dialog and sends no failure report.
 */
package app.audio.tasks

import android.os.AsyncTask
import android.util.Log
import com.ralroren.opusconverter.screen.OpusCutter
import java.io.File

internal class OpusCutTask(@JvmField val cutter: OpusCutter) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val myFile: File =
                File(cutter.files!!.get(cutter.currentIndex).toString())
            // The split result is not used further
            val fileName = myFile.getName()
            val str: Array<String?> =
                fileName.split(Regex("."))
                    .toTypedArray()

            // Creating unique name for *.wav file based on Unix Timestamp
            val recName: String = (System.currentTimeMillis() / 1000).toString()
            val fileNameWithPath: String = "${cutter.tempDirectory}/$recName.wav"
            cutter.tempFile = fileNameWithPath
            Log.e("morgan", fileNameWithPath)


            val bitrate_value: Int = cutter.opusTool.decode(
                myFile.getAbsolutePath().toString(), fileNameWithPath, null
            )
            if (bitrate_value == 0) {
                cutter.runOnUiThread(CutterReadyRunnable(this, fileNameWithPath))
            } else cutter.progressDialog!!.dismiss()
        } catch (e: Exception) {
            Log.e("morgan", e.toString())
            cutter.progressDialog?.dismiss()
        }
        return null
    }

    override fun onPostExecute(positions: Void?) {
        super.onPostExecute(positions)
    }
}
