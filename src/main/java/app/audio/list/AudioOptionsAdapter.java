/*
 * Shows audio file paths as cards with the name, the date, the size and a menu button.
 * AudioOptionsViewHolder resolves every view and checks it as soon as onCreateViewHolder inflates
 * the row. onBindViewHolder then fills the views. A tap on the card creates a
 * MainPlayClickListener, and the menu button gets an OptionsClickListener holding this adapter,
 * the position and the holder. OptionsClickListener later reads the list and context back through
 * getEntireAudio and getContext. listCounter carries the colour state from one bind call to the
 * next.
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

public final class AudioOptionsAdapter extends RecyclerView.Adapter<AudioOptionsAdapter.AudioOptionsViewHolder> {
    public Context context;
    public ArrayList<String> entireAudio;
    /**
     * Colour index (0, 1 or 2) for the next bound row. It is shared by all bind calls, so a row's
     * colour follows bind order, not its position.
     */
    public int listCounter;

    /**
     * Every findViewById result is checked at construction. A row layout lacking title, size,
     * menu_btn, image, root_card_view or date therefore fails as soon as the holder is created
     * rather than during binding. The image view is only checked, not kept.
     */
    public static final class AudioOptionsViewHolder extends RecyclerView.ViewHolder {
        public ImageView Option_Menu_Btn;
        public TextView date;
        public LinearLayout root_card_view;
        public TextView txt_size;
        public TextView textView;

        public AudioOptionsViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.textView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.size);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.size)");
            this.txt_size = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.menu_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.menu_btn)");
            this.Option_Menu_Btn = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.image)");
            View findViewById5 = view.findViewById(R.id.root_card_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.root_card_view)");
            this.root_card_view = (LinearLayout) findViewById5;
            View findViewById6 = view.findViewById(R.id.date);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.date)");
            this.date = (TextView) findViewById6;
        }

        /**
         * Returns the card root, or throws UninitializedPropertyAccessException when the public
         * field has been set to null after construction.
         */
        public final LinearLayout getRootLayout() {
            LinearLayout linearLayout = this.root_card_view;
            if (linearLayout != null) {
                return linearLayout;
            }
            Intrinsics.throwUninitializedPropertyAccessException("root_card_view");
            throw null;
        }
    }

    /**
     * Both arguments are required. A null context or list fails through the Kotlin parameter check
     * before any field is assigned.
     */
    public AudioOptionsAdapter(Context context2, ArrayList<String> arrayList) {
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(context2, "context");
            throw null;
        } else if (arrayList != null) {
            this.context = context2;
            this.entireAudio = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "entireAudio");
            throw null;
        }
    }

    /**
     * Read by OptionsClickListener to build its popup. Throws UninitializedPropertyAccessException
     * instead of returning null if the field has been cleared.
     */
    public final Context getContext() {
        Context context2 = this.context;
        if (context2 != null) {
            return context2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /**
     * Used by OptionsClickListener to look up the clicked path. Like getContext, it throws rather
     * than returning null.
     */
    public final ArrayList<String> getEntireAudio() {
        ArrayList<String> arrayList = this.entireAudio;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("entireAudio");
        throw null;
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = this.entireAudio;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entireAudio");
            throw null;
        }
        if (arrayList == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(AudioOptionsViewHolder audioOptionsViewHolder, int i) {
        String sizeString;
        TextView textView;
        String sb;
        if (audioOptionsViewHolder == null) {
            Intrinsics.checkNotNullParameter(audioOptionsViewHolder, "holder");
            throw null;
        }
        ArrayList<String> arrayList = this.entireAudio;
        if (arrayList != null) {
            String entry = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(entry, "entireAudio.get(position)");
            // For "music/clips/a.opus" the title becomes "a.opus". A path with no '/' is shown
            // whole, and one ending in '/' gives an empty title.
            String path = entry;
            // File name after the last "/"
            String substring = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            TextView textView2 = audioOptionsViewHolder.textView;
            if (textView2 != null) {
                textView2.setText(substring);
                // Cycle the card background through three colors
                int counter = this.listCounter;
                // The counter goes 0 -> 1 with card1, 1 -> 2 with card2 and 2 -> 0 with card3, so
                // every third bound row repeats a colour.
                if (counter == 0) {
                    this.listCounter = counter + 1;
                    // getRootLayout throws on null itself, so the null test after it never skips
                    // the colour.
                    LinearLayout rootLayout = audioOptionsViewHolder.getRootLayout();
                    if (rootLayout != null) {
                        Context context2 = this.context;
                        if (context2 != null) {
                            rootLayout.setBackgroundColor(context2.getResources().getColor(R.color.card1));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                    }
                } else if (counter == 1) {
                    this.listCounter = counter + 1;
                    LinearLayout rootLayout2 = audioOptionsViewHolder.getRootLayout();
                    if (rootLayout2 != null) {
                        Context context3 = this.context;
                        if (context3 != null) {
                            rootLayout2.setBackgroundColor(context3.getResources().getColor(R.color.card2));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                    }
                } else if (counter == 2) {
                    this.listCounter = 0;
                    LinearLayout rootLayout3 = audioOptionsViewHolder.getRootLayout();
                    if (rootLayout3 != null) {
                        Context context4 = this.context;
                        if (context4 != null) {
                            rootLayout3.setBackgroundColor(context4.getResources().getColor(R.color.card3));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                    }
                }
                File file = new File(arrayList.get(i));
                // Day, abbreviated month and four-digit year in the default locale, taken from the
                // file's modification time.
                String format = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(file.toString()).lastModified()));
                Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd-MMM…lastModified())\n        )");
                TextView textView3 = audioOptionsViewHolder.date;
                if (textView3 != null) {
                    textView3.setText(format);
                    // MainPlayClickListener receives only this adapter and the index i captured
                    // now, not the path itself.
                    audioOptionsViewHolder.getRootLayout().setOnClickListener(new MainPlayClickListener(this, i));
                    File file2 = new File(arrayList.get(i));
                    // Whole kilobytes by integer division: a 1500-byte file counts as 1 KB, and a
                    // file under 1024 bytes as 0 KB.
                    double parseInt = (double) Integer.parseInt(String.valueOf(file2.length() / ((long) 1024)));
                    double d = (double) 1024;
                    // Show the size in MB above 1024 KB, otherwise in KB
                    if (parseInt > d) {
                        Double.isNaN(parseInt);
                        Double.isNaN(d);
                        // For 2560 KB the value exceeds 1024, so 2560 / 1024 = 2.5 is shown as
                        // "2.5  MB". 1024 KB is not greater and is shown as "1024  KB". At most
                        // two decimals are kept.
                        sizeString = new DecimalFormat("#0.##").format(parseInt / d);
                        textView = audioOptionsViewHolder.txt_size;
                        if (textView != null) {
                            StringBuilder builder = new StringBuilder(sizeString);
                            builder.append("  MB");
                            sb = builder.toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("txt_size");
                            throw null;
                        }
                    } else {
                        sizeString = new DecimalFormat("#0.##").format(parseInt);
                        textView = audioOptionsViewHolder.txt_size;
                        if (textView != null) {
                            StringBuilder builder = new StringBuilder(sizeString);
                            builder.append("  KB");
                            sb = builder.toString();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("txt_size");
                            throw null;
                        }
                    }
                    textView.setText(sb);
                    ImageView imageView = audioOptionsViewHolder.Option_Menu_Btn;
                    if (imageView != null) {
                        // The holder is passed so the listener can anchor its popup to this row's
                        // menu button. The position i lets it look up the path when the button is
                        // clicked.
                        imageView.setOnClickListener(new OptionsClickListener(this, i, audioOptionsViewHolder));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("Option_Menu_Btn");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("date");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("entireAudio");
            throw null;
        }
    }

    @Override
    public AudioOptionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // A null parent means the row is not attached at inflation, and the root's XML layout
            // parameters are not resolved against the list.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.opusfileadpater, null);
            return new AudioOptionsViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }
}
