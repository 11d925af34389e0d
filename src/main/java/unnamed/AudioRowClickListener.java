package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralroren.opusconverter.screen.OpusWavPlayers;

import app.audio.list.AudioListAdapter;

/**
 * Click on a row of the converted .wav list (kind 0 the title, 1 the image, 2 the row): all three
 * open OpusWavPlayers on the adapter's list, starting at this row's position.
 */
public final class AudioRowClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final AudioListAdapter adapter;

    public AudioRowClickListener(int kind, int position, AudioListAdapter adapter) {
        this.kind = kind;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, OpusWavPlayers.class);
        // OpusWavPlayers reads "paths" as a string list and "position" as an int.
        intent.putStringArrayListExtra("paths", this.adapter.audioPaths);
        intent.putExtra("position", this.position);
        this.adapter.context.startActivity(intent);
    }
}
