/*
 * Lists audio paths as selectable cards with name, last-modified day, size and a cycling
 * background color. Binding fills each row from audioPaths and attaches a BackupSelectListener to
 * the row's checkbox. That listener adds or removes the row's file in OpusBackup.backupFiles. The
 * whole row gets the shared NoOpClickListener, so taps outside the checkbox do nothing. colorIndex
 * is shared by every bind, so colors follow bind order rather than position.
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

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.text.StringsKt;

public final class BackupPlayerAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<String> audioPaths;

    /**
     * Next color slot, 0 to 2, advanced by each bind.
     */
    public int colorIndex;

    public BackupPlayerAdapter(Context context, ArrayList<String> file) {
        super();
        this.context = context;
        this.audioPaths = file;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.opusbackupplayerfileadpater, null);
        return new BackupPlayerAdapter.BackupPlayerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackupPlayerViewHolder holders = (BackupPlayerViewHolder)holder;
        String path = (String) audioPaths.get(position);
        // file name after the last path separator
        String title = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        holders.titleView.setText(title);
        // cycle the card background through three colors
        switch (this.colorIndex) {
            // Sequential binds give card1, card2, card3 and then start over, so a rebound row can
            // change color.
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
        File mp3FileDate = new File(audioPaths.get(position).toString());
        // A missing file has lastModified 0 and shows the epoch's day.
        String mp3Date  = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(mp3FileDate.toString()).lastModified()));

        if(holders.dateView != null){
            holders.dateView.setText(mp3Date);
        }

        // setOnClickListener also makes the row clickable, so taps on its body reach this empty
        // listener.
        holders.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
        String fileSize = this.audioPaths.get(position);
        // Whole KB by integer division. 3,200,000 bytes gives 3125 KB, which shows as "3.05  MB".
        // A missing file shows "0  KB".
        double file_size = Integer.parseInt(String.valueOf((new File(fileSize)).length() / 1024));
        if (file_size > 1024) {
            file_size /= (double) 1024;
            holders.sizeView.setText((new StringBuilder()).append(new DecimalFormat("#0.##").format(file_size)).append("  MB").toString());
        } else {
            holders.sizeView.setText((new StringBuilder()).append(new DecimalFormat("#0.##").format(file_size)).append("  KB").toString());
        }

        CheckBox checkBox = holders.selectCheckBox;
        if (checkBox != null) {
            // The position is fixed now; the listener reads the path from audioPaths only when the
            // box is clicked.
            checkBox.setOnClickListener(new BackupSelectListener(this, position));
        }

    }

    @Override
    public int getItemViewType (int position){
        return position;
    }

    @Override
    public int getItemCount() {
        return this.audioPaths.size();
    }

    public static final class BackupPlayerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView sizeView;
        public TextView dateView;
        public CheckBox selectCheckBox;
        public LinearLayout cardView;

        public BackupPlayerViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.title);
            this.sizeView = view.findViewById(R.id.size);
            ImageView imageView = view.findViewById(R.id.image);
            this.cardView = view.findViewById(R.id.root_card_view);
            this.dateView = view.findViewById(R.id.date);
            // The checkbox sits under the menu_btn id. The generic findViewById casts on
            // assignment, so a view there of another type throws ClassCastException.
            this.selectCheckBox = view.findViewById(R.id.menu_btn);
        }
    }
}
