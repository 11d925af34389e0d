/*
 * Opens the option_menu popup for one row of AudioOptionsAdapter, anchored to that row's menu
 * button. On click it looks up the path at the stored position, then hands the adapter, the
 * position and the path to a MainItemMenu that handles the chosen item.
 */
package app.audio.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.ralroren.opusconverter.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsClickListener implements View.OnClickListener {
    public final AudioOptionsAdapter adapter;
    public final int position;
    public final AudioOptionsAdapter.AudioOptionsViewHolder holder;

    public OptionsClickListener(AudioOptionsAdapter audioOptionsAdapter, int i, AudioOptionsAdapter.AudioOptionsViewHolder audioOptionsViewHolder) {
        this.adapter = audioOptionsAdapter;
        this.position = i;
        this.holder = audioOptionsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The path is read at click time from the adapter's current list, using the position
        // captured at bind time. If the list has shrunk below that index since then, get throws
        // IndexOutOfBoundsException.
        ArrayList<String> entireAudio = this.adapter.getEntireAudio();
        Object obj = entireAudio.get(this.position);
        Intrinsics.checkNotNullExpressionValue(obj, "entireAudio.get(position)");
        String str = (String) obj;
        AudioOptionsAdapter audioOptionsAdapter = this.adapter;
        AudioOptionsAdapter.AudioOptionsViewHolder audioOptionsViewHolder = this.holder;
        int i = this.position;
        if (audioOptionsAdapter == null) {
            throw null;
        }
        // Popup menu anchored to the row's menu button
        Context context = audioOptionsAdapter.getContext();
        ImageView menuButton = audioOptionsViewHolder.Option_Menu_Btn;
        if (menuButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Option_Menu_Btn");
            throw null;
        }
        // The popup is built from the adapter's context and the holder's button. A null button
        // aborts before any popup is created.
        PopupMenu popupMenu = new PopupMenu(context, menuButton);
        popupMenu.inflate(R.menu.option_menu);
        popupMenu.setOnMenuItemClickListener(new MainItemMenu(audioOptionsAdapter, i, str));
        popupMenu.show();
    }
}
