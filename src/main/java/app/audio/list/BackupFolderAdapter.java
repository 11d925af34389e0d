/*
 * Lists folder paths as cards with a checkbox, and collects files under a directory tree whose
 * names end in "opus" and whose modification day matches a date string. Binding shows the last
 * path segment, cycles three card colours and gives the row and the checkbox an
 * AudioItemClickListener each. The first argument of that listener is 0 for the row and 1 for the
 * checkbox. collectFilesByDate recurses through directories and appends matches to the static
 * OpusBackup.pendingFiles list. BackupScanTask drives this from a background thread.
 */
package app.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralroren.opusconverter.R;
import com.ralroren.opusconverter.screen.OpusBackup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AudioItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackupFolderAdapter extends RecyclerView.Adapter<BackupFolderAdapter.BackupFolderViewHolder> {
    public Context context;
    public ArrayList<String> entireAudio;
    /**
     * Colour index (0, 1 or 2) for the next bound row. It is shared by all bind calls and does not
     * depend on the position.
     */
    public int listCounter;

    public static final class BackupFolderViewHolder extends RecyclerView.ViewHolder {
        public CheckBox Option_Menu_Btn;
        public LinearLayout root_card_view;
        public TextView textView;

        /**
         * None of the lookups is checked, so a missing id leaves the field null. The image view is
         * looked up but not kept.
         */
        public BackupFolderViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.title);
            this.Option_Menu_Btn = (CheckBox) view.findViewById(R.id.menu_btn);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            this.root_card_view = (LinearLayout) view.findViewById(R.id.root_card_view);
        }
    }

    /**
     * Only context is checked. A null list is accepted here and fails later, in getItemCount or
     * onBindViewHolder.
     */
    public BackupFolderAdapter(Context context2, ArrayList<String> arrayList) {
        if (context2 != null) {
            this.context = context2;
            this.entireAudio = arrayList;
            return;
        }
        Intrinsics.checkNotNullParameter(context2, "context");
        throw null;
    }

    @Override
    public void onBindViewHolder(BackupFolderViewHolder backupFolderViewHolder, int i) {
        if (backupFolderViewHolder == null) {
            Intrinsics.checkNotNullParameter(backupFolderViewHolder, "holder");
            throw null;
        }
        String entry = this.entireAudio.get(i);
        Intrinsics.checkNotNullExpressionValue(entry, "entireAudio.get(position)");
        // For "storage/backup/day1" the title is "day1". A path ending in '/' yields an empty
        // title, and one with no '/' is shown whole.
        String path = entry;
        // Folder name after the last "/"
        String substring = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        TextView textView = backupFolderViewHolder.textView;
        if (textView != null) {
            textView.setText(substring);
            // Cycle the card background through three colors
            int counter = this.listCounter;
            // Cycles 0 -> 1 (card1), 1 -> 2 (card2), 2 -> 0 (card3). Only this method changes the
            // counter.
            if (counter == 0) {
                this.listCounter = counter + 1;
                LinearLayout rootLayout = backupFolderViewHolder.root_card_view;
                if (rootLayout != null) {
                    rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.card1));
                }
            } else if (counter == 1) {
                this.listCounter = counter + 1;
                LinearLayout rootLayout2 = backupFolderViewHolder.root_card_view;
                if (rootLayout2 != null) {
                    rootLayout2.setBackgroundColor(this.context.getResources().getColor(R.color.card2));
                }
            } else if (counter == 2) {
                this.listCounter = 0;
                LinearLayout rootLayout3 = backupFolderViewHolder.root_card_view;
                if (rootLayout3 != null) {
                    rootLayout3.setBackgroundColor(this.context.getResources().getColor(R.color.card3));
                }
            }
            // The two listeners differ only in the leading 0 or 1, so one class can tell a row tap
            // from a checkbox tap. Both capture position i and this adapter.
            backupFolderViewHolder.itemView.setOnClickListener(new AudioItemClickListener(0, i, this));
            CheckBox option_Menu_Btn = backupFolderViewHolder.Option_Menu_Btn;
            if (option_Menu_Btn != null) {
                option_Menu_Btn.setOnClickListener(new AudioItemClickListener(1, i, this));
            }
        } else {
            Intrinsics.throwJavaNpe();
            throw null;
        }
    }

    @Override
    public BackupFolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.opusbackupfolderadpater, null);
            return new BackupFolderViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    // Walks the folder tree and adds files matching "opus" that were last modified on the given date
    public final void collectFilesByDate(String str, File file) {
        // file must be non-null. listFiles returns null for a non-directory or an unreadable
        // folder, and then nothing is added. The recursion uses one stack frame per directory
        // level.
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "date");
            throw null;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                File file2 = listFiles[i];
                Intrinsics.checkNotNullExpressionValue(file2, "FileList[i]");
                if (file2.isDirectory()) {
                    File file3 = listFiles[i];
                    Intrinsics.checkNotNullExpressionValue(file3, "FileList[i]");
                    collectFilesByDate(str, file3);
                } else {
                    File file4 = listFiles[i];
                    Intrinsics.checkNotNullExpressionValue(file4, "FileList[i]");
                    String name = file4.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "FileList[i].name");
                    // The suffix test is case-sensitive and includes no dot, so "a.opus" and
                    // "takeopus" match but "a.OPUS" does not.
                    if (StringsKt.endsWith(name, "opus", false)) {
                        File file5 = listFiles[i];
                        // The pattern matches the one used for display, so str must be in the
                        // exact "dd-MMM-yyyy" form of the default locale for equals to succeed.
                        // The time of day is ignored.
                        String format = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(file5.toString()).lastModified()));
                        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd-MMM…())\n                    )");
                        if (str.equals(format)) {
                            OpusBackup opusBackup = OpusBackup.instance;
                            // This only appends; unticking the day's box takes its files out
                            // again. When run from BackupScanTask, this happens on a background
                            // thread.
                            OpusBackup.pendingFiles.add(file5);
                        }
                    }
                }
            }
        }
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
}
