/*
 * Collects dates from external storage for the all-players screen and shows them as folders.
 * onPreExecute shows the progress bar, and doInBackground empties dates and calls collectDates on
 * the storage root. onPostExecute posts ScanPlayersResultRunnable with 0 when dates is non-empty
 * or 1 when it is empty. Only the non-empty case binds FolderListAdapter2.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusAllPlayers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.audio.list.FolderListAdapter2;

import kotlin.jvm.internal.Intrinsics;

public final class ScanPlayersTask extends AsyncTask<Void, Void, Void> {
    public final OpusAllPlayers activity;

    @Override
    public void onPreExecute() {
        OpusAllPlayers opusAllPlayers = this.activity;
        opusAllPlayers.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanPlayersTask.this.activity.getProgressBar().setVisibility(0);
            }
        });
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        // A null params array throws through Kotlin's non-null parameter check; the throw null
        // after it is never reached.
        if (voidArr == null) {
            Intrinsics.checkNotNullParameter(voidArr, "params");
            throw null;
        }
        this.activity.dates.clear();
        this.activity.collectDates(new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public ScanPlayersTask(OpusAllPlayers opusAllPlayers) {
        this.activity = opusAllPlayers;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.dates.size() != 0) {
            this.activity.runOnUiThread(new unnamed.ScanPlayersResultRunnable(0, this));
            this.activity.getFolderRecycler().setHasFixedSize(true);
            this.activity.getFolderRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // Copied and then reversed, so dates keeps its own order while entries a, b, c appear
            // as c, b, a.
            ArrayList arrayList = new ArrayList(this.activity.dates);
            Collections.reverse(arrayList);
            this.activity.getFolderRecycler().setAdapter(new FolderListAdapter2(this.activity, arrayList));
            return;
        }
        this.activity.runOnUiThread(new unnamed.ScanPlayersResultRunnable(1, this));
    }
}
