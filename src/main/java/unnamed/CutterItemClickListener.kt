package unnamed

import android.view.View
import app.audio.list.FolderListAdapterAlt
import app.audio.tasks.SearchCutterTask
import com.ralroren.opusconverter.screen.OpusCutter

/**
 * adapter must be a FolderListAdapterAlt whose folderPaths is non-null and holds a String at
 * position.
 */
internal class CutterItemClickListener (private val kind: Int, private val position: Int, private val adapter: Any) : View.OnClickListener{

    // Triggers Cutter Task when item is clicked
    override fun onClick(v: View?) {
        when (kind) {
            // Runs SearchCutterTask only when the adapter's context is an OpusCutter.
            0 -> {
                (adapter as FolderListAdapterAlt)
                if (adapter.context is OpusCutter) {
                    val cutter = adapter.context as OpusCutter
                    val path = adapter.folderPaths!!.get(position) as String
                    SearchCutterTask(cutter, path).execute()
                }
                return
            }
            1 -> {
                (adapter as FolderListAdapterAlt)
                val path = adapter.folderPaths!!.get(position) as String
            }
            else -> throw NullPointerException()
        }
    }

}
