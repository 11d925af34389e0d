/*
 * Finds files for a query on external storage for the backup screen and shows them. onPreExecute
 * switches from the folder view to the file view. doInBackground empties selectedPaths and calls
 * addFilesForDate with query and the storage root. onPostExecute posts SearchBackupResultRunnable
 * with 0 for a non-empty result or 1 for an empty one. Only 0 also sorts selectedPaths and binds a
 * BackupPlayerAdapter.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusBackup;

import java.io.File;
import java.util.ArrayList;

import app.audio.list.BackupPlayerAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBackupTask extends AsyncTask<Void, Void, Void> {
    public final OpusBackup activity;
    public final String query;

    @Override
    public void onPreExecute() {
        OpusBackup opusBackup = this.activity;
        opusBackup.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The folder list and progress bar become GONE (8), while the back button, file
                // list and file progress bar become VISIBLE (0).
                SearchBackupTask.this.activity.getFolderRecycler().setVisibility(8);
                SearchBackupTask.this.activity.getProgressBar().setVisibility(8);
                SearchBackupTask.this.activity.getBackFolderButton().setVisibility(0);
                SearchBackupTask.this.activity.getFileRecycler().setVisibility(0);
                SearchBackupTask.this.activity.getFileProgressBar().setVisibility(0);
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
        // The activity's own list, emptied off the UI thread so a new query starts with no earlier
        // results.
        this.activity.selectedPaths.clear();
        this.activity.addFilesForDate(this.query, new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public SearchBackupTask(OpusBackup opusBackup, String str) {
        this.activity = opusBackup;
        this.query = str;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.selectedPaths.size() != 0) {
            this.activity.runOnUiThread(new unnamed.SearchBackupResultRunnable(0, this));
            this.activity.getFileRecycler().setHasFixedSize(true);
            this.activity.getFileRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // Sorted in place by natural order; the adapter then gets a copy in that same order.
            CollectionsKt.sort(this.activity.selectedPaths);
            // A copy, so the next search, which clears selectedPaths in the background, leaves the
            // shown rows' list alone.
            this.activity.getFileRecycler().setAdapter(new BackupPlayerAdapter(this.activity, new ArrayList<>(this.activity.selectedPaths)));
            return;
        }
        this.activity.runOnUiThread(new unnamed.SearchBackupResultRunnable(1, this));
    }
}
