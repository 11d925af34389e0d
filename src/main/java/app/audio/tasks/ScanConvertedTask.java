/*
 * Lists the files under the "Opus Converter" folder in the app's external files directory on the
 * converted screen. onPreExecute shows the progress bar, and doInBackground empties wavFiles and
 * has collectWavFiles fill it from that folder. onPostExecute posts ScanConvertedResultRunnable
 * with 0 for a non-empty result or 1 for an empty one. It binds the list only in the first case.
 */
package app.audio.tasks;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusConverted;

import java.io.File;
import java.util.ArrayList;

import app.audio.list.AudioListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScanConvertedTask extends AsyncTask<Void, Void, Void> {
    public final OpusConverted activity;

    @Override
    public void onPreExecute() {
        OpusConverted opusConverted = this.activity;
        opusConverted.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanConvertedTask.this.activity.getProgressBar().setVisibility(0);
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
        this.activity.wavFiles.clear();
        // getExternalFilesDir(null) can return null, for example when shared storage is
        // unavailable. String.valueOf then gives "null", so the scan path becomes "null/Opus
        // Converter/".
        File externalFilesDir = this.activity.getExternalFilesDir(null);
        this.activity.collectWavFiles(new File(new StringBuilder()
                .append(String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null))
                .append("/Opus Converter/").toString()));
        return null;
    }

    public ScanConvertedTask(OpusConverted opusConverted) {
        this.activity = opusConverted;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.wavFiles.size() != 0) {
            this.activity.runOnUiThread(new unnamed.ScanConvertedResultRunnable(0, this));
            this.activity.getRecyclerView().setHasFixedSize(true);
            this.activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.activity));
            // Sorts wavFiles itself in natural order, so the activity's list and the adapter's
            // copy share one order.
            CollectionsKt.sort(this.activity.wavFiles);
            // A copy, so the next scan, which clears wavFiles in the background, leaves the shown
            // rows' list alone.
            this.activity.getRecyclerView().setAdapter(new AudioListAdapter(this.activity, new ArrayList<>(this.activity.wavFiles)));
            return;
        }
        // 1 signals an empty result; no adapter is set, so the list keeps whatever it showed
        // before.
        this.activity.runOnUiThread(new unnamed.ScanConvertedResultRunnable(1, this));
    }
}
