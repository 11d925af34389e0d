/*
 * Handles a click on one row of the backup day list, with the action chosen by kind. Kind 0 starts
 * SearchBackupTask for the row's entry when the adapter's context is an OpusBackup. Kind 1 treats
 * the view as a checkbox and adds or removes that day's files in OpusBackup.pendingFiles. Any
 * other kind throws.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import app.audio.list.BackupFolderAdapter
import app.audio.list.BackupScanTask
import app.audio.tasks.SearchBackupTask
import com.ralroren.opusconverter.screen.OpusBackup
import java.text.SimpleDateFormat
import java.util.Date

internal class AudioItemClickListener(private val kind: Int, private val position: Int, private val adapter: Any) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (adapter as BackupFolderAdapter)
                if (adapter.context is OpusBackup) {
                    val backup = adapter.context as OpusBackup
                    val path = adapter.entireAudio!!.get(position) as String
                    SearchBackupTask(backup, path).execute()
                }
                return
            }
            // Ticking the day's box gathers its files; unticking takes them out again.
            1 -> {
                val path = (adapter as BackupFolderAdapter).entireAudio!!.get(position) as String
                // Removal formats each pending file's last-modified time as dd-MMM-yyyy and
                // compares it with the row string, so row entries must use that same format.
                if ((v as CheckBox).isChecked) BackupScanTask(adapter, path).execute()
                else OpusBackup.pendingFiles.removeAll { SimpleDateFormat("dd-MMM-yyyy").format(Date(it.lastModified())) == path }
            }
            else -> throw NullPointerException()
        }
    }
}
