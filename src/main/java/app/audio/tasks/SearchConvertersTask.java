/*
 * Looks up files matching query on external storage for the converter screen and lists them.
 * onPreExecute hides the folder list and its progress view and shows the back control, the file
 * list and its progress view. doInBackground empties opusFiles and calls collectOpusFilesByDate
 * with query and the storage root. onPostExecute posts SearchConvertersResultRunnable with 0 when
 * files were found or 1 when none were.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusConverters;

import java.io.File;
import java.util.ArrayList;

import app.audio.list.PlayerListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchConvertersTask extends AsyncTask<Void, Void, Void> {
    public final OpusConverters activity;
    public final String query;

    @Override
    public void onPreExecute() {
        OpusConverters opusConverters = this.activity;
        opusConverters.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchConvertersTask.this.activity.getOpusFolderRecycler().setVisibility(8);
                SearchConvertersTask.this.activity.getFolderProgress().setVisibility(8);
                SearchConvertersTask.this.activity.getBackFolder().setVisibility(0);
                SearchConvertersTask.this.activity.getOpusFileRecycler().setVisibility(0);
                SearchConvertersTask.this.activity.getFileProgress().setVisibility(0);
            }
        });
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        // Null params fail the Kotlin non-null check and throw; the throw null is not reached.
        if (voidArr == null) {
            Intrinsics.checkNotNullParameter(voidArr, "params");
            throw null;
        }
        // Emptied on the worker thread so results from an earlier query don't mix with this one.
        this.activity.opusFiles.clear();
        this.activity.collectOpusFilesByDate(this.query, new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public SearchConvertersTask(OpusConverters opusConverters, String str) {
        this.activity = opusConverters;
        this.query = str;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.opusFiles.size() != 0) {
            this.activity.runOnUiThread(new unnamed.SearchConvertersResultRunnable(0, this));
            this.activity.getOpusFileRecycler().setHasFixedSize(true);
            this.activity.getOpusFileRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // Sorted in place by natural order before the copy, so the list and the adapter agree
            // on positions.
            CollectionsKt.sort(this.activity.opusFiles);
            // A copy, so the next search, which clears opusFiles in the background, leaves the
            // shown rows' list alone.
            this.activity.getOpusFileRecycler().setAdapter(new PlayerListAdapter(this.activity, new ArrayList<>(this.activity.opusFiles)));
            return;
        }
        // 1 signals an empty result; no adapter is set, so the file list keeps whatever it had.
        this.activity.runOnUiThread(new unnamed.SearchConvertersResultRunnable(1, this));
    }
}
