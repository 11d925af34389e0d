/*
 * Fills the backup screen's dateSet by walking external storage off the UI thread, then shows the
 * result. onPreExecute shows the progress bar, and doInBackground empties dateSet and calls
 * collectDates on the storage root. onPostExecute posts ScanBackupResultRunnable with 0 when dates
 * were found or 1 when none were. It binds the folder list only in the first case.
 */
package app.audio.tasks;

import android.os.AsyncTask;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroren.opusconverter.screen.OpusBackup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.audio.list.BackupFolderAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ScanBackupTask extends AsyncTask<Void, Void, Void> {
    public final OpusBackup activity;

    @Override
    public void onPreExecute() {
        OpusBackup opusBackup = this.activity;
        // onPreExecute is already called on the UI thread, so this runs at once.
        opusBackup.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanBackupTask.this.activity.getProgressBar().setVisibility(0);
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
        // dateSet is the activity's own field, emptied here on the worker thread so a repeat scan
        // starts without earlier dates.
        this.activity.dateSet.clear();
        this.activity.collectDates(new File(Environment.getExternalStorageDirectory().toString()));
        return null;
    }

    public ScanBackupTask(OpusBackup opusBackup) {
        this.activity = opusBackup;
    }

    @Override
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.activity.dateSet.size() != 0) {
            this.activity.runOnUiThread(new unnamed.ScanBackupResultRunnable(0, this));
            this.activity.getFolderRecycler().setHasFixedSize(true);
            this.activity.getFolderRecycler().setLayoutManager(new LinearLayoutManager(this.activity));
            // A copy in dateSet's iteration order, then reversed: entries A, B, C are listed as C,
            // B, A, and the set itself is untouched.
            ArrayList arrayList = new ArrayList(this.activity.dateSet);
            Collections.reverse(arrayList);
            this.activity.getFolderRecycler().setAdapter(new BackupFolderAdapter(this.activity, arrayList));
            return;
        }
        this.activity.runOnUiThread(new unnamed.ScanBackupResultRunnable(1, this));
    }
}
