/*
 * Shows folder paths as cards with the folder name, a rotating background colour and a menu
 * button. onBindViewHolder attaches a PlayersItemClickListener to the whole row with 0 and to the
 * menu button with 1. Both listeners carry the position and this adapter. listCounter is shared
 * across bind calls, so the colour follows the order in which rows are bound.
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

import unnamed.PlayersItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FolderListAdapter2 extends RecyclerView.Adapter<FolderListAdapter2.FolderViewHolder> {
    public Context context;
    public ArrayList<String> entireAudio;
    /**
     * Colour index (0, 1 or 2) for the next bound row. It advances once per bind call.
     */
    public int listCounter;

    /**
     * Only context is checked. A null list is stored and fails later, when it is read during
     * counting or binding.
     */
    public FolderListAdapter2(Context context2, ArrayList<String> arrayList) {
        if (context2 != null) {
            this.context = context2;
            this.entireAudio = arrayList;
            return;
        }
        Intrinsics.checkNotNullParameter(context2, "context");
        throw null;
    }

    @Override
    public void onBindViewHolder(FolderViewHolder folderViewHolder, int i) {
        if (folderViewHolder == null) {
            Intrinsics.checkNotNullParameter(folderViewHolder, "holder");
            throw null;
        }
        String entry = this.entireAudio.get(i);
        Intrinsics.checkNotNullExpressionValue(entry, "entireAudio.get(position)");
        // For "music/albums/live" the title is "live". A path ending in '/' gives an empty title,
        // and a path with no '/' is shown whole.
        String path = entry;
        // Folder name after the last "/"
        String substring = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        TextView titleText = folderViewHolder.titleView;
        if (titleText != null) {
            titleText.setText(substring);
            // Cycle the card background through three colors
            int counter = this.listCounter;
            // The counter goes 0 -> 1 (card1), 1 -> 2 (card2), 2 -> 0 (card3). A null root skips
            // only the colour, not the counter step.
            if (counter == 0) {
                this.listCounter = counter + 1;
                LinearLayout rootLayout = folderViewHolder.rootLayout;
                if (rootLayout != null) {
                    rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.card1));
                }
            } else if (counter == 1) {
                this.listCounter = counter + 1;
                LinearLayout rootLayout2 = folderViewHolder.rootLayout;
                if (rootLayout2 != null) {
                    rootLayout2.setBackgroundColor(this.context.getResources().getColor(R.color.card2));
                }
            } else if (counter == 2) {
                this.listCounter = 0;
                LinearLayout rootLayout3 = folderViewHolder.rootLayout;
                if (rootLayout3 != null) {
                    rootLayout3.setBackgroundColor(this.context.getResources().getColor(R.color.card3));
                }
            }
            folderViewHolder.itemView.setOnClickListener(new PlayersItemClickListener(0, i, this));
            File file = new File(this.entireAudio.get(i));
            ImageView imageView = folderViewHolder.menuButton;
            if (imageView != null) {
                imageView.setOnClickListener(new PlayersItemClickListener(1, i, this));
            } else {
                Intrinsics.throwJavaNpe();
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // With a null parent the root's XML layout parameters are not resolved against the
        // RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.opusfolderadpater, null);
        return new FolderViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = this.entireAudio;
        if (arrayList != null) {
            return arrayList.size();
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * The lookups are unchecked, and the image view is looked up but not kept.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView titleView;
        public ImageView menuButton;

        public FolderViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.menuButton = (ImageView) view.findViewById(R.id.menu_btn);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.root_card_view);
        }
    }
}
