/*
 * Opens the options popup for one row of AudioListAdapter. The position and holder are fixed when
 * the row is bound. The path is read from the adapter's list only when the button is tapped. The
 * path and position are then handed to ConvertedItemMenu, which receives the chosen menu item.
 */
package app.audio.list;

import android.view.View;
import android.widget.PopupMenu;

import com.ralroren.opusconverter.R;

public final class AudioMenuClickListener implements View.OnClickListener {

    public final AudioListAdapter adapter;
    public final int position;

    public final AudioListAdapter.AudioViewHolder holder;

    public AudioMenuClickListener(AudioListAdapter adapter, int position, AudioListAdapter.AudioViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        String path = (String)this.adapter.audioPaths.get(this.position);
        AudioListAdapter adapter = this.adapter;
        AudioListAdapter.AudioViewHolder holder = this.holder;
        int position = this.position;
        // The popup is anchored on this row's menu button and uses the adapter's context.
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.menuButton);
        PopupMenu menu = popupMenu;
        menu.inflate(R.menu.option_menu);
        menu.setOnMenuItemClickListener(new ConvertedItemMenu(adapter, position, path));
        menu.show();
    }
}
