/*
 * Shows a list of audio file paths as cards in a RecyclerView, each card holding the file name,
 * last-modified date and size. onCreateViewHolder inflates the row layout into a FileViewHolder,
 * which looks up its views once. onBindViewHolder then fills those views for one position and
 * attaches an AllPlayersClickListener carrying that position. The colorIndex field is shared by
 * every bind call, so a card's colour depends on the order in which rows are bound, not on its
 * position. Because getItemViewType returns the position, every row has its own view type.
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> audioFiles;
    /**
     * Stays in 0 to 2 while only onBindViewHolder changes it; any other value matches no branch,
     * and the card keeps whatever colour it already had.
     */
    public int colorIndex;

    /**
     * Both arguments must be non-null, and a null makes the Kotlin check throw a
     * NullPointerException. The list is kept by reference, not copied.
     */
    public FileListAdapter(Context context, ArrayList<String> audioFiles) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (audioFiles == null) {
            Intrinsics.checkNotNullParameter(audioFiles, "entireAudio");
            throw null;
        }
        this.context = context;
        this.audioFiles = audioFiles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            throw null;
        }
        String fileName = audioFiles.get(position);
        Intrinsics.checkNotNullExpressionValue(fileName, "entireAudio.get(position)");
        String displayName = fileName;
        // Searches backwards from the last character; with no slash lastIndexOf gives -1, so
        // substring(0) keeps the whole string. "/music/song.opus" becomes "song.opus".
        int lastSlash = StringsKt.lastIndexOf(displayName, "/", StringsKt.getLastIndex(displayName), false);
        displayName = displayName.substring(lastSlash + 1);
        Intrinsics.checkNotNullExpressionValue(displayName, "(this as java.lang.String).substring(startIndex)");
        TextView textView = viewHolder.titleView;
        if (textView == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        textView.setText(displayName);
        LinearLayout linearLayout;
        // Cycle through three card colours as rows are bound
        if (colorIndex == 0) {
            // The index advances even when the card view is null, so a row without a card still
            // uses up a colour in the cycle.
            colorIndex++;
            if (viewHolder.rootCardView != null) {
                LinearLayout cardView = viewHolder.rootCardView;
                cardView.setBackgroundColor(this.context.getResources().getColor(R.color.card1));
            }
        } else if (colorIndex == 1) {
            colorIndex++;
            if (viewHolder.rootCardView != null) {
                LinearLayout cardView = viewHolder.rootCardView;
                cardView.setBackgroundColor(this.context.getResources().getColor(R.color.card2));
            }
        } else if (colorIndex == 2) {
            colorIndex = 0;
            if (viewHolder.rootCardView != null) {
                LinearLayout cardView = viewHolder.rootCardView;
                cardView.setBackgroundColor(this.context.getResources().getColor(R.color.card3));
            }
        }
        // File.lastModified returns 0 for a file that no longer exists, so such a row shows the
        // epoch date rather than failing. The month abbreviation follows the default locale.
        String formattedLastModified = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(new File(audioFiles.get(position)).toString()).lastModified()));
        Intrinsics.checkNotNullExpressionValue(formattedLastModified, "SimpleDateFormat(\"dd-MMM\u2026lastModified())\n        )");
        TextView textDate = viewHolder.dateView;
        if (textDate != null) {
            textDate.setText(formattedLastModified);
        }
        if (viewHolder.rootCardView != null) {
            linearLayout = viewHolder.rootCardView;
            // A new listener is made on each bind, so it carries the position this holder is
            // currently showing.
            linearLayout.setOnClickListener(new AllPlayersClickListener(this, position));

        }
        String sizePath = this.audioFiles.get(position);
        Intrinsics.checkNotNullExpressionValue(sizePath, "entireAudio.get(position)");
        // Integer division truncates to whole kilobytes: a 1500-byte file gives 1, and a file
        // under 1024 bytes gives 0. The count passes through a string and Integer.parseInt, so it
        // must fit in an int.
        String kbText = String.valueOf(new File(sizePath).length() / 1024);
        double sizeInKb = Integer.parseInt(kbText);
        double kbPerMb = 1024;
        String sizeLabel;
        TextView sizeText;
        // Only sizes strictly above 1024 KB switch to megabytes: 1536 KB prints "1.5  MB", while
        // exactly 1024 KB prints "1024  KB". The "#0.##" pattern keeps at most two decimals and
        // drops trailing zeros.
        if (sizeInKb > kbPerMb) {
            Double.isNaN(sizeInKb);
            Double.isNaN(kbPerMb);
            Double.isNaN(sizeInKb);
            Double.isNaN(kbPerMb);
            sizeLabel = new DecimalFormat("#0.##").format(sizeInKb / kbPerMb);
            sizeText = viewHolder.sizeView;
            // sizeView is null only when the row layout lacks the size id; the bind then throws
            // instead of skipping the label.
            if (sizeText == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            sizeLabel = sizeLabel + "  MB";
        } else {
            sizeLabel = new DecimalFormat("#0.##").format(sizeInKb);
            sizeText = viewHolder.sizeView;
            if (sizeText == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            sizeLabel = sizeLabel + "  KB";
        }
        sizeText.setText(sizeLabel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent returns the row unattached, because the RecyclerView adds
        // it itself.
        View inflate = inflater.inflate(R.layout.opusplayerfileadpater, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026splayerfileadpater, null)");
        return new FileViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // The constructor rules out a null list, so this check only fires if the public field is
        // later set to null.
        ArrayList<String> arrayList = this.audioFiles;
        if (arrayList == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's views from findViewById, and any field is null when the inflated layout
     * lacks that id. onBindViewHolder throws for a missing title or size view but silently skips a
     * missing date or card view.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView sizeView;
        public LinearLayout rootCardView;
        public TextView dateView;

        public FileViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            this.sizeView = (TextView) itemView.findViewById(R.id.size);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            this.rootCardView = (LinearLayout) itemView.findViewById(R.id.root_card_view);
            this.dateView = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
