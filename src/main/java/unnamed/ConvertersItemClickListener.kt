package unnamed

import android.view.View
import app.audio.list.FolderListAdapter
import app.audio.tasks.SearchConvertersTask
import com.ralroren.opusconverter.screen.OpusConverters

/**
 * adapter must be a FolderListAdapter whose folderPaths is non-null and holds a String at
 * position.
 */
internal class ConvertersItemClickListener (private val kind: Int, private val position: Int, private val adapter: Any) : View.OnClickListener{

    // triggers Converter Task when item is clicked
    override fun onClick(v: View?) {
        when (kind) {
            // Runs SearchConvertersTask only when the adapter's context is an OpusConverters.
            0 -> {
                (adapter as FolderListAdapter)
                if (adapter.context is OpusConverters) {
                    val converters = adapter.context as OpusConverters
                    val path = adapter.folderPaths!!.get(position) as String
                    SearchConvertersTask(converters, path).execute()
                }
               return
            }
            1 -> {
                (adapter as FolderListAdapter)
                val path = adapter.folderPaths!!.get(position) as String
            }
            else -> throw NullPointerException()
        }
    }

}
