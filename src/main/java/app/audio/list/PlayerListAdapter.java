/*
 * Lists audio paths as cards for playback, with name, last-modified day, size and a cycling
 * background color, in the player row layout. Binding fills each row from audioPaths and gives the
 * card a ConvertersPlayClickListener. That listener holds this adapter and the row position. The
 * rows carry no menu button or checkbox. colorIndex is one counter shared by all binds, so colors
 * follow bind order rather than position.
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

import kotlin.text.StringsKt;

public final class PlayerListAdapter extends RecyclerView.Adapter {

    /**
     * The list given to the constructor is kept as is; getItemCount reads its size.
     */
    public ArrayList<String> audioPaths;
    public Context context;
    /**
     * Next color slot, 0 to 2.
     */
    public int colorIndex;

    public PlayerListAdapter(Context context, ArrayList<String> file) {
        super();

        this.context = context;
        this.audioPaths = file;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A null parent drops the row root's XML layout attributes.
        View itemView = layoutInflater.inflate(R.layout.opusplayerfileadpater, null);
        return new PlayerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerViewHolder holders = (PlayerViewHolder)holder;
        // Example: "/sdcard/Music/a.opus" gives "a.opus". A path with no "/" gives -1 + 1 = 0 and
        // shows whole.
        String path = (String) audioPaths.get(position);
        // file name after the last path separator
        String title = path.substring(StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false) + 1);
        holders.titleView.setText(title);
        // cycle the card background through three colors
        switch (this.colorIndex) {
            // Successive binds give card1, card2, card3, card1, so colors can shift as rows are
            // rebound.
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
        // A missing file returns lastModified 0 and shows the epoch's day. The month name uses the
        // default locale.
        String mp3Date  = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(mp3FileDate.toString()).lastModified()));

        if(holders.dateView != null){
            holders.dateView.setText(mp3Date);
        }

        if (holders.cardView != null) {
            // Only the card reacts to taps, and only if the layout has root_card_view.
            holders.cardView.setOnClickListener(new ConvertersPlayClickListener(this, position));
        }
        String fileSize = this.audioPaths.get(position);
        // Integer KB first: 512,000 bytes gives 500 KB, shown as "500  KB". 3,200,000 bytes gives
        // 3125 KB, which becomes 3125 / 1024 and shows as "3.05  MB".
        double file_size = Integer.parseInt(String.valueOf((new File(fileSize)).length() / 1024));
        if (file_size > 1024) {
            file_size /= (double) 1024;
            holders.sizeView.setText((new StringBuilder()).append(new DecimalFormat("#0.##").format(file_size)).append("  MB").toString());
        } else {
            holders.sizeView.setText((new StringBuilder()).append(new DecimalFormat("#0.##").format(file_size)).append("  KB").toString());
        }
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.audioPaths.size();
    }

    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView sizeView;
        public TextView dateView;
        public LinearLayout cardView;

        /**
         * Each view is looked up once. A missing id leaves its field null, which is why bind
         * checks cardView and dateView.
         */
        public PlayerViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.title);
            this.sizeView = view.findViewById(R.id.size);
            ImageView imageView = view.findViewById(R.id.image);
            this.cardView = view.findViewById(R.id.root_card_view);
            this.dateView = view.findViewById(R.id.date);
        }
    }

}
