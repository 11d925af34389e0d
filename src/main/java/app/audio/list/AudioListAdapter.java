/*
 * Shows a list of audio file paths as cards, each with the file name, last-modified day, size in
 * KB or MB, and a background color. onCreateViewHolder inflates the row and AudioViewHolder finds
 * its views once. onBindViewHolder fills those views from the path at the position and attaches
 * listeners that carry the position and this adapter. The menu listener reads audioPaths again
 * when tapped, so the list and colorIndex are state shared by binds and listeners.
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

import unnamed.AudioRowClickListener;

import kotlin.text.StringsKt;

public final class AudioListAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is kept as is, so later edits to it change what the rows
     * and getItemCount report.
     */
    public ArrayList<String> audioPaths;
    public Context context;
    /**
     * Next color slot, 0 to 2. It starts at 0 and each bind advances it, whatever the position.
     */
    public int colorIndex;

    public AudioListAdapter(Context context, ArrayList<String> file) {
        super();
        this.context = context;
        this.audioPaths = file;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.opusfileadpater, null);
        return new AudioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder holders = (AudioViewHolder)holder;
        // Example: "/sdcard/Music/a.opus" has its last "/" at index 13, giving "a.opus". A path
        // with no "/" gives -1 + 1 = 0 and shows whole.
        String path = (String) audioPaths.get(position);
        // file name after the last path separator
        String title = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        holders.titleView.setText(title);
        // cycle the card background through three colors
        switch (this.colorIndex) {
            // Colors follow bind order, so rows bound one after another get card1, card2, card3,
            // card1, and a row scrolled back into view may change color.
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
        // For a missing file lastModified returns 0, so the row shows the epoch's day instead of
        // failing. The month name comes from the default locale.
        String mp3Date  = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(mp3FileDate.toString()).lastModified()));

        if(holders.dateView != null){
            holders.dateView.setText(mp3Date);
        }

        // One listener class serves three areas, told apart by the first argument: 0 for the
        // title, 1 for the image and 2 for the whole row.
        holders.titleView.setOnClickListener(new  AudioRowClickListener(0, position, this));
        holders.imageView.setOnClickListener(new  AudioRowClickListener(1, position, this));
        holders.itemView.setOnClickListener(new  AudioRowClickListener(2, position, this));
        String fileSize = this.audioPaths.get(position);
        double file_size = Integer.parseInt(String.valueOf((new File(fileSize)).length() / 1024));
        // Only values above 1024 KB switch to MB. 3,200,000 bytes gives 3125 KB, and 3125 / 1024 ≈
        // 3.0518 shows as "3.05  MB". Exactly 1024 KB still shows "1024  KB".
        if (file_size > 1024) {
            file_size /= (double) 1024;
            holders.sizeView.setText((new StringBuilder()).append(new DecimalFormat("#0.##").format(file_size)).append("  MB").toString());
        } else {
            holders.sizeView.setText((new StringBuilder()).append(new DecimalFormat("#0.##").format(file_size)).append("  KB").toString());
        }

        // The holder is passed so the popup can anchor on this row's menu button.
        holders.menuButton.setOnClickListener(new  AudioMenuClickListener(this, position, (AudioViewHolder)holder));
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.audioPaths.size();
    }

    public static final class AudioViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView sizeView;
        public TextView dateView;
        public ImageView menuButton;
        public ImageView imageView;
        public LinearLayout cardView;


        public AudioViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.title);
            this.sizeView = view.findViewById(R.id.size);
            this.menuButton = view.findViewById(R.id.menu_btn);
            this.imageView = view.findViewById(R.id.image);
            this.cardView = view.findViewById(R.id.root_card_view);
            this.dateView = view.findViewById(R.id.date);

        }
    }

}
