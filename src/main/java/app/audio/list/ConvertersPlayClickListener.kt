package app.audio.list

import android.view.View
import com.ralroren.opusconverter.screen.OpusConverters
import top.oply.opuslib.OpusService

/**
 * Handles Play button click for individual items of PlayerListAdapter list.
 * Shows the player layout of the current screen and starts playing the selected file.
 */
class ConvertersPlayClickListener(val holder: PlayerListAdapter, val position:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = holder.context
        // Any context other than OpusConverters makes the click do nothing.
        if (activity is OpusConverters) {
            activity.seekLayout.visibility = View.VISIBLE
            activity.optionLayout.visibility = View.VISIBLE
            activity.startLayout.visibility = View.VISIBLE
            activity.listingLayout.visibility = View.GONE
            activity.animLayout.visibility = View.VISIBLE
            // position is reused to index opusFiles, so it must be in range for that list as well
            // as for the adapter's list.
            activity.currentIndex = position
            OpusService.d(activity)
            OpusService.c(activity,activity.opusFiles[activity.currentIndex].toString())
            activity.tvFileName.text = activity.opusFiles[activity.currentIndex].toString()
        }
    }
}
