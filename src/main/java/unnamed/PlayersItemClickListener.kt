/*
 * Handles a click on one folder row, with the action chosen by kind. Kind 0 starts
 * SearchAllPlayersTask for the row's entireAudio entry when the adapter's context is an
 * OpusAllPlayers, and otherwise does nothing. Any kind other than 0 or 1 throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import app.audio.list.FolderListAdapter2
import app.audio.tasks.SearchAllPlayersTask
import com.ralroren.opusconverter.screen.OpusAllPlayers

internal class PlayersItemClickListener (private val kind: Int, private val position: Int, private val adapter: Any) : View.OnClickListener{

    // triggers Player Task when a folder is clicked
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (adapter as FolderListAdapter2)
                if (adapter.context is OpusAllPlayers) {
                    val backup = adapter.context as OpusAllPlayers
                    // The cast throws if the entry at position is not a String.
                    val path = adapter.entireAudio!!.get(position) as String
                    SearchAllPlayersTask(backup, path).execute()
                }
                return
            }
            1 -> {
                (adapter as FolderListAdapter2)
                val path = adapter.entireAudio!!.get(position) as String

                }
            else -> throw NullPointerException()
        }
    }

}
