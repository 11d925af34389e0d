/*
 * Scans external storage for the cutter screen's dates and shows them as folders. onPreExecute
 * shows the progress bar, and doInBackground empties dateSet and calls collectDates on the storage
 * root. onPostExecute posts ScanCutterResultRunnable with 0 if any date was collected, else 1.
 * Only for 0 does it bind FolderListAdapterAlt to the folder list.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusCutter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.audio.list.FolderListAdapterAlt;

import kotlin.jvm.internal.Intrinsics;

public final class ScanCutterTask extends AsyncTask<Void, Void, Void> {
    public final OpusCutter activity;

    @Override
    public void onPreExecute() {
        OpusCutter opusCutter = this.activity;
        // Runs immediately, since onPreExecute is already called on the UI thread.
        opusCutter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanCutterTask.this.activity.getProgressBar().setVisibility(0);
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
        this.activity.dateSet.clear();
        this.activity.collectDates(new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public ScanCutterTask(OpusCutter opusCutter) {
        this.activity = opusCutter;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.dateSet.size() != 0) {
            this.activity.runOnUiThread(new unnamed.ScanCutterResultRunnable(0, this));
            this.activity.getOpusFolderRecycler().setHasFixedSize(true);
            this.activity.getOpusFolderRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // Reversing a copy leaves dateSet untouched; rows show its iteration order backwards,
            // so 1, 2, 3 becomes 3, 2, 1.
            ArrayList arrayList = new ArrayList(this.activity.dateSet);
            Collections.reverse(arrayList);
            this.activity.getOpusFolderRecycler().setAdapter(new FolderListAdapterAlt(this.activity, arrayList));
            return;
        }
        this.activity.runOnUiThread(new unnamed.ScanCutterResultRunnable(1, this));
    }
}
