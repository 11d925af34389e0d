/*
 * Searches external storage for the all-players screen's files matching query and shows them as a
 * file list. onPreExecute swaps the folder view for the file view. doInBackground empties
 * filePaths and calls collectFilesForDate with query and the storage root. onPostExecute posts
 * SearchAllPlayersResultRunnable with 0 when paths were found or 1 when none were. Only the first
 * case sorts filePaths and binds a FileListAdapter.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusAllPlayers;

import java.io.File;
import java.util.ArrayList;

import app.audio.list.FileListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchAllPlayersTask extends AsyncTask<Void, Void, Void> {
    public final OpusAllPlayers activity;
    public final String query;

    @Override
    public void onPreExecute() {
        OpusAllPlayers opusAllPlayers = this.activity;
        opusAllPlayers.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 8 is View.GONE and 0 is View.VISIBLE. The folder list and its progress bar go,
                // while the back button, file list and file progress bar appear before the
                // background walk starts.
                SearchAllPlayersTask.this.activity.getFolderRecycler().setVisibility(8);
                SearchAllPlayersTask.this.activity.getProgressBar().setVisibility(8);
                SearchAllPlayersTask.this.activity.getBackFolderButton().setVisibility(0);
                SearchAllPlayersTask.this.activity.getFileRecycler().setVisibility(0);
                SearchAllPlayersTask.this.activity.getFileProgressBar().setVisibility(0);
            }
        });
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        if (voidArr == null) {
            Intrinsics.checkNotNullParameter(voidArr, "params");
            throw null;
        }
        this.activity.filePaths.clear();
        this.activity.collectFilesForDate(this.query, new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public SearchAllPlayersTask(OpusAllPlayers opusAllPlayers, String str) {
        this.activity = opusAllPlayers;
        // query is passed unchanged to collectFilesForDate on the worker thread.
        this.query = str;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.filePaths.size() != 0) {
            this.activity.runOnUiThread(new unnamed.SearchAllPlayersResultRunnable(0, this));
            this.activity.getFileRecycler().setHasFixedSize(true);
            this.activity.getFileRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // Natural-order sort of filePaths itself, so its order matches the adapter's copy.
            CollectionsKt.sort(this.activity.filePaths);
            // A copy, so the next search, which clears filePaths in the background, leaves the
            // shown rows' list alone.
            this.activity.getFileRecycler().setAdapter(new FileListAdapter(this.activity, new ArrayList<>(this.activity.filePaths)));
            return;
        }
        this.activity.runOnUiThread(new unnamed.SearchAllPlayersResultRunnable(1, this));
    }
}
