package app.audio.list

import android.util.Log
import android.view.View
import com.ralroren.opusconverter.screen.OpusMain

/**
 * Handles Play button click for individual items of AudioOptionsAdapter list.
 * Opens the player with the selected file.
 */
class MainPlayClickListener(val adapter: AudioOptionsAdapter, val position:Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        Log.e("devlog","devlog")

        val activity = adapter.context
        // Clicks from any context other than OpusMain are ignored; the player gets the full list
        // and index.
        if (activity is OpusMain) {
            activity.openPlayer(position, adapter.entireAudio)
        }
    }
}
