/*
 * Shows folder paths as name-only cards in the same row layout as FolderListAdapter, with a
 * background color that cycles on each bind. Taps go to CutterItemClickListener: code 0 from the
 * card and code 1 from the menu button. Each listener holds the position and this adapter, so it
 * can read folderPaths. colorIndex is one counter for the whole adapter, so the colors follow the
 * order in which rows are bound.
 */
package app.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.CutterItemClickListener;

import kotlin.text.StringsKt;

public final class FolderListAdapterAlt extends RecyclerView.Adapter {

    /**
     * Color slot 0 to 2, moved on by every bind.
     */
    public int colorIndex;
    public Context context;
    public ArrayList<String> folderPaths;

    public FolderListAdapterAlt(Context context, ArrayList<String> folder) {
        super();
        this.context = context;
        this.folderPaths = folder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A null parent means the row root's XML layout attributes are ignored.
        View itemView = layoutInflater.inflate(R.layout.opusfolderadpater, null);
        return new FolderAltViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderAltViewHolder holders = (FolderAltViewHolder)holder;
        // "/sdcard/Music" shows as "Music". A path without "/" shows whole, and one ending in "/"
        // shows empty.
        String path = (String) folderPaths.get(position);
        // folder name after the last path separator
        String title = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        holders.titleView.setText(title);
        // cycle the card background through three colors
        switch (this.colorIndex) {
            // The colors run card1, card2, card3 in bind order, so a rebound card may change
            // color.
            case 0:
                this.colorIndex = 1;
                if (holders.cardView != null) {
                    LinearLayout cardView = holders.cardView;
                    int color = context.getResources().getColor(R.color.card1);
                    cardView.setBackgroundColor(color);
                }
                break;
            case 1:
                this.colorIndex = 2;
                if (holders.cardView != null) {
                    LinearLayout cardView = holders.cardView;
                    int color = context.getResources().getColor(R.color.card2);
                    cardView.setBackgroundColor(color);
                }
                break;
            case 2:
                colorIndex = 0;
                if (holders.cardView != null) {
                    LinearLayout cardView = holders.cardView;
                    int color = context.getResources().getColor(R.color.card3);
                    cardView.setBackgroundColor(color);
                }
        }

        // The card listener is set only when the card view exists.
        if (holders.cardView != null)  holders.cardView.setOnClickListener(new CutterItemClickListener(0, position, this));
        String folderPath = (String)this.folderPaths.get(position);
        File folder = new File(folderPath);
        // menuButton is used unchecked, so the menu_btn id must be in the layout.
        holders.menuButton.setOnClickListener(new CutterItemClickListener(1, position, this));
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        ArrayList<String> paths = this.folderPaths;
        return paths.size();
    }

    public static final class FolderAltViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView menuButton;
        public LinearLayout cardView;

        /**
         * Fields for ids absent from the layout stay null.
         */
        public FolderAltViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.title);
            this.menuButton = view.findViewById(R.id.menu_btn);
            ImageView imageView = view.findViewById(R.id.image);
            this.cardView = view.findViewById(R.id.root_card_view);
        }
    }

}
