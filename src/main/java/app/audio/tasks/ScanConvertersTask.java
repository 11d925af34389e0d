/*
 * Builds the converter screen's folder list from dates found on external storage. onPreExecute
 * shows the folder progress view, and doInBackground empties dateSet and calls
 * collectRecordingDates on the storage root. onPostExecute runs on the UI thread and posts
 * ScanConvertersResultRunnable with 0 when dateSet has entries or 1 when it is empty.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusConverters;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.audio.list.FolderListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ScanConvertersTask extends AsyncTask<Void, Void, Void> {
    public final OpusConverters activity;

    @Override
    public void onPreExecute() {
        OpusConverters opusConverters = this.activity;
        opusConverters.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanConvertersTask.this.activity.getFolderProgress().setVisibility(0);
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
        // Cleared on the worker thread before the walk, so entries from an earlier scan don't
        // carry over.
        this.activity.dateSet.clear();
        this.activity.collectRecordingDates(new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public ScanConvertersTask(OpusConverters opusConverters) {
        this.activity = opusConverters;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.dateSet.size() != 0) {
            this.activity.runOnUiThread(new unnamed.ScanConvertersResultRunnable(0, this));
            this.activity.getOpusFolderRecycler().setHasFixedSize(true);
            this.activity.getOpusFolderRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // dateSet is copied in its own iteration order and reversed before binding; with three
            // entries X, Y, Z the rows read Z, Y, X.
            ArrayList arrayList = new ArrayList(this.activity.dateSet);
            Collections.reverse(arrayList);
            this.activity.getOpusFolderRecycler().setAdapter(new FolderListAdapter(this.activity, arrayList));
            return;
        }
        this.activity.runOnUiThread(new unnamed.ScanConvertersResultRunnable(1, this));
    }
}
