package unnamed

import android.view.View
import app.audio.list.BackupFolderAdapter
import app.audio.list.BackupScanTask
import app.audio.tasks.SearchBackupTask
import com.ralroren.opusconverter.screen.OpusBackup

/**
 * For kinds 0 and 1, adapter must be a BackupFolderAdapter whose entireAudio holds a String at
 * position.
 */
internal class AudioItemClickListener(private val kind: Int, private val position: Int, private val adapter: Any) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (kind) {
            // Starts a search only when the adapter's context is an OpusBackup.
            0 -> {
                (adapter as BackupFolderAdapter)
                if (adapter.context is OpusBackup) {
                    val backup = adapter.context as OpusBackup
                    val path = adapter.entireAudio!!.get(position) as String
                    SearchBackupTask(backup, path).execute()
                }
                return
            }
            1 -> {
                val path = (adapter as BackupFolderAdapter).entireAudio!!.get(position) as String
                BackupScanTask(adapter, path).execute()
            }
            else -> throw NullPointerException()
        }
    }
}
