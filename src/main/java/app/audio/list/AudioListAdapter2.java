/*
 * Binds a list of audio file paths to cards that show the file name, the last-modified date and
 * the size. It also cycles the card background through three colours and gives each card a
 * CutterClickListener built from the adapter and the row position. onCreateViewHolder inflates the
 * row layout, and AudioViewHolder looks up its views once. onBindViewHolder then reads the path at
 * the position from entireAudio and fills those views. entireAudio and listCounter are shared by
 * every bind call on one adapter instance.
 */
package app.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AudioListAdapter2 extends RecyclerView.Adapter<AudioListAdapter2.AudioViewHolder> {
    public Context context;
    public ArrayList<String> entireAudio;
    /**
     * Colour index (0, 1 or 2) for the next bound row. It advances on each bind call rather than
     * being derived from the position, so binding the same row again after scrolling can give it a
     * different colour than before.
     */
    public int listCounter;

    /**
     * Both arguments are required. A null context or list fails here, through the Kotlin parameter
     * check, before any field is set.
     */
    public AudioListAdapter2(Context context2, ArrayList<String> entireAudio2) {
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(context2, "context");
            throw null;
        } else if (entireAudio2 == null) {
            Intrinsics.checkNotNullParameter(entireAudio2, "entireAudio");
            throw null;
        } else {
            this.context = context2;
            this.entireAudio = entireAudio2;
        }
    }

    @Override
    public void onBindViewHolder(AudioViewHolder audioViewHolder, int i) {
        String sizeString;
        TextView sizeText;
        String sb;
        if (audioViewHolder == null) {
            Intrinsics.checkNotNullParameter(audioViewHolder, "holder");
            throw null;
        }
        String entry = this.entireAudio.get(i);
        Intrinsics.checkNotNullExpressionValue(entry, "entireAudio.get(position)");
        // For "music/clips/a.opus" the substring starts after the last '/', giving "a.opus". A
        // path without '/' gives -1 + 1 = 0 and so the whole string, and a path ending in '/'
        // gives an empty title.
        String path = entry;
        // File name after the last "/"
        String substring = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        TextView titleText = audioViewHolder.titleView;
        if (titleText != null) {
            titleText.setText(substring);
            // Cycle the card background through three colors
            int counter = this.listCounter;
            // The three branches keep the counter in 0..2: 0 -> 1 with card1, 1 -> 2 with card2, 2
            // -> 0 with card3. No other code here writes the field.
            if (counter == 0) {
                this.listCounter = counter + 1;
                LinearLayout rootLayout = audioViewHolder.rootLayout;
                if (rootLayout != null) {
                    rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.card1));
                }
            } else if (counter == 1) {
                this.listCounter = counter + 1;
                LinearLayout rootLayout2 = audioViewHolder.rootLayout;
                if (rootLayout2 != null) {
                    rootLayout2.setBackgroundColor(this.context.getResources().getColor(R.color.card2));
                }
            } else if (counter == 2) {
                this.listCounter = 0;
                LinearLayout rootLayout3 = audioViewHolder.rootLayout;
                if (rootLayout3 != null) {
                    rootLayout3.setBackgroundColor(this.context.getResources().getColor(R.color.card3));
                }
            }
            File file = new File(this.entireAudio.get(i));
            // Formats the modification time as day, abbreviated month and four-digit year in the
            // default locale. The File is rebuilt from its own string, so the result is the same
            // as using file directly.
            String format = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(file.toString()).lastModified()));
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd-MMM…lastModified())\n        )");
            TextView dateText = audioViewHolder.dateView;
            if (dateText != null) {
                dateText.setText(format);
            }
            LinearLayout rootCard = audioViewHolder.rootLayout;
            if (rootCard != null) {
                // The listener keeps the position captured at bind time. If the list changes
                // without a rebind, it still refers to the old index.
                rootCard.setOnClickListener(new CutterClickListener(this, i));
            }
            File file2 = new File(this.entireAudio.get(i));
            // Integer division truncates to whole kilobytes before any formatting, so a 1500-byte
            // file shows as 1 KB and a 1023-byte file as 0 KB.
            double parseInt = (double) Integer.parseInt(String.valueOf(file2.length() / ((long) 1024)));
            double d = (double) 1024;
            // Show the size in MB above 1024 KB, otherwise in KB
            if (parseInt > d) {
                Double.isNaN(parseInt);
                Double.isNaN(d);
                // For 2,621,440 bytes the size is 2560 KB, which is above 1024, so 2560 / 1024 =
                // 2.5 and the label reads "2.5  MB". Exactly 1024 KB is not greater and stays
                // "1024  KB". The pattern keeps at most two decimals and drops trailing zeros.
                sizeString = new DecimalFormat("#0.##").format(parseInt / d);
                sizeText = audioViewHolder.sizeView;
                if (sizeText != null) {
                    StringBuilder builder = new StringBuilder(sizeString);
                    builder.append("  MB");
                    sb = builder.toString();
                } else {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
            } else {
                sizeString = new DecimalFormat("#0.##").format(parseInt);
                sizeText = audioViewHolder.sizeView;
                if (sizeText != null) {
                    StringBuilder builder = new StringBuilder(sizeString);
                    builder.append("  KB");
                    sb = builder.toString();
                } else {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
            }
            sizeText.setText(sb);
            return;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // With a null parent the inflated row is not attached, and the XML root's layout
        // parameters are not resolved against the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.opusplayerfileadpater, null);
        return new AudioViewHolder(inflate);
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
     * Looks up the row's views once per holder. None of the lookups is checked, so a layout
     * missing an id leaves that field null, and onBindViewHolder deals with it as described there.
     */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public LinearLayout rootLayout;
        public TextView sizeView;
        public TextView titleView;

        public AudioViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.sizeView = (TextView) view.findViewById(R.id.size);
            View findViewById = view.findViewById(R.id.image);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.root_card_view);
            this.dateView = (TextView) view.findViewById(R.id.date);
        }
    }
}
