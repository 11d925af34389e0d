/*
 * Decodes the Opus file at currentIndex of the given OpusConverters into a new WAV file in its
 * directory, off the UI thread, and reports the outcome on the UI thread. It reads opusFiles,
 * currentIndex, directory, opusTool and progressDialog from that object, so these must be set
 * before execute. A decode result of 0 posts ConversionCompleteRunnable with the output path,
 * while any other result or any exception posts ConversionFailedRunnable.
 */
package app.audio.tasks

import android.os.AsyncTask
import android.util.Log
import com.ralroren.opusconverter.screen.OpusConverters
import java.io.File

internal class OpusConvertTask(@JvmField val converters: OpusConverters) :
    AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            val myFile: File =
                File(converters.opusFiles!!.get(converters.currentIndex).toString())
            // The split result is not used further
            val fileName: String = myFile.getName()
            val str: Array<String?> =
                fileName.split(".".toRegex())
                    .toTypedArray()


            // Whole seconds are kept, so a clock of 12345678 ms gives "12345" and the path
            // "<directory>/12345.wav".
            val recName: String =
                (System.currentTimeMillis() / 1000).toString() // Creating unique name for *.wav file based on Unix Timestamp
            val fileNameWithPath: String =
                "${converters.directory}/$recName.wav"
            Log.e("morgan", fileNameWithPath.toString())
            val bitrate_value: Int = converters.opusTool.decode(
                myFile.getAbsolutePath().toString(), fileNameWithPath, null
            )
            if (bitrate_value == 0) {
                // ConversionCompleteRunnable touches the screen, so it is posted to the UI thread.
                converters.runOnUiThread(ConversionCompleteRunnable(this, fileNameWithPath))
            } else {
                converters.progressDialog!!.dismiss()
                converters.runOnUiThread(ConversionFailedRunnable(this))
            }
        } catch (e: Exception) {
            // A null file list, an out-of-range index and a decode error all end here and are
            // reported as a failure.
            Log.e("morgan", e.toString())
            converters.progressDialog?.dismiss()
            converters.runOnUiThread(ConversionFailedRunnable(this))
        }
        return null
    }

    override fun onPostExecute(positions: Void?) {
        super.onPostExecute(positions)
    }
}
