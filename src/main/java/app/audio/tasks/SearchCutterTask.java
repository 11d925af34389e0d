/*
 * Searches external storage for files matching query for the cutter screen and lists them.
 * onPreExecute swaps the folder view for the file view. doInBackground empties files and calls
 * collectFilesForDate with query and the storage root. onPostExecute posts
 * SearchCutterResultRunnable with 0 for a non-empty result or 1 for an empty one. It binds
 * AudioListAdapter2 only in the first case.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusCutter;

import java.io.File;
import java.util.ArrayList;

import app.audio.list.AudioListAdapter2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCutterTask extends AsyncTask<Void, Void, Void> {
    public final OpusCutter activity;
    public final String query;

    @Override
    public void onPreExecute() {
        OpusCutter opusCutter = this.activity;
        opusCutter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchCutterTask.this.activity.getOpusFolderRecycler().setVisibility(8);
                SearchCutterTask.this.activity.getProgressBar().setVisibility(8);
                SearchCutterTask.this.activity.getBackFolderButton().setVisibility(0);
                SearchCutterTask.this.activity.getOpusFileRecycler().setVisibility(0);
                // getProgressBar2 is shown while getProgressBar was just hidden, so only the
                // second indicator is visible during the search.
                SearchCutterTask.this.activity.getProgressBar2().setVisibility(0);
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
        // Emptied off the UI thread, so a new query drops earlier results.
        this.activity.files.clear();
        this.activity.collectFilesForDate(this.query, new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public SearchCutterTask(OpusCutter opusCutter, String str) {
        this.activity = opusCutter;
        this.query = str;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.files.size() != 0) {
            this.activity.runOnUiThread(new unnamed.SearchCutterResultRunnable(0, this));
            this.activity.getOpusFileRecycler().setHasFixedSize(true);
            this.activity.getOpusFileRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // files is the list CutterReadyRunnable reads by currentIndex. Sorting it in place
            // before the copy keeps adapter positions equal to indexes into files, so row 0 is
            // files[0].
            CollectionsKt.sort(this.activity.files);
            // A copy, so the next search, which clears files in the background, leaves the shown
            // rows' list alone.
            this.activity.getOpusFileRecycler().setAdapter(new AudioListAdapter2(this.activity, new ArrayList<>(this.activity.files)));
            return;
        }
        this.activity.runOnUiThread(new unnamed.SearchCutterResultRunnable(1, this));
    }
}
