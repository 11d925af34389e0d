/*
 * Runs BackupFolderAdapter.collectFilesByDate on an AsyncTask worker thread. The scan starts from
 * the external storage root and uses the date string given at construction.
 */
package app.audio.list;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class BackupScanTask extends AsyncTask<Void, String, Void> {
    public final BackupFolderAdapter adapter;
    public final String vDate;

    public BackupScanTask(BackupFolderAdapter backupFolderAdapter, String str) {
        this.adapter = backupFolderAdapter;
        this.vDate = str;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        // params must be non-null. Calling execute() with no arguments passes an empty array,
        // which passes this check.
        if (voidArr != null) {
            // Scan the whole external storage for files of this date
            this.adapter.collectFilesByDate(this.vDate, new File(Environment.getExternalStorageDirectory().toString()));
            return null;
        } else {
            Intrinsics.checkNotNullParameter(voidArr, "params");
            throw null;
        }
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
