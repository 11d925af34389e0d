/*
 * An Android screen that walks a folder tree for opus files, groups them by their last-modified
 * day, and zips a chosen set of files into a backup folder in the app's external files directory.
 * onCreate lays out the bars and an adaptive banner ad, builds the shared static loading dialog,
 * looks up the folder list, the file list and their progress bars, then starts a ScanBackupTask
 * with the activity. collectDates fills dateSet with day strings, and addFilesForDate appends to
 * selectedPaths the files whose day string equals a given one. Both use the same pattern, so the
 * strings compare equal. ZipTask shows and dismisses the static loadDialog, so onCreate must have
 * run before a zip starts.
 */
package com.ralroren.opusconverter.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralroren.opusconverter.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import app.audio.tasks.BackupRenameListener;
import app.audio.tasks.ScanBackupTask;

import unnamed.CreatedBackupClickListener;
import unnamed.ZipDialogClickListener;

import kotlin.text.StringsKt;

public final class OpusBackup extends AppCompatActivity {
    public static final OpusBackup instance = null;
    public static ArrayList<File> backupFiles = new ArrayList<>();
    /**
     * Static so the static nested ZipTask can reach it without holding the activity; it stays null
     * until onCreate builds it.
     */
    public static Dialog loadDialog;
    public static ArrayList<File> pendingFiles = new ArrayList<>();
    public com.google.android.gms.ads.AdView adBanner;
    public FrameLayout adContainer;
    public ImageView backButton;
    public FloatingActionButton backupButton;
    public File backupDir;
    public ImageView backFolderButton;
    /**
     * A set, so each day string is kept once however many files share it.
     */
    public HashSet<String> dateSet = new HashSet<>();
    public RecyclerView fileRecycler;
    public ProgressBar fileProgress;
    public RecyclerView folderRecycler;
    public ProgressBar progressBar;
    /**
     * Only appended to by addFilesForDate and emptied by the back handling, so walking the same
     * day twice without a clear leaves duplicate paths.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Runs the zip4j call off the main thread. The execute arguments are ignored and everything
     * comes from the constructor fields, while context is kept for the toast and the result dialog
     * on the UI thread.
     */
    public static final class ZipTask extends AsyncTask<ArrayList<File>, Void, Void> {
        public Context context;
        public String fileName;
        public ArrayList<File> files;
        public String folderPath;
        /**
         * Set when zipping fails; onPostExecute then tells the user instead of naming the file.
         */
        public net.lingala.zip4j.exception.ZipException error;

        public ZipTask(Context context, ArrayList<File> files, String fileName, String folderPath) {
            this.context = context;
            this.files = files;
            this.fileName = fileName;
            this.folderPath = folderPath;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Dialog dialog = OpusBackup.loadDialog;
            dialog.show();
        }

        @Override
        public Void doInBackground(ArrayList<File>[] params) {
            try {
                // Archive path is folderPath, a slash, then fileName, and default ZipParameters
                // leave compression settings to the library defaults.
                new net.lingala.zip4j.ZipFile(this.folderPath + "/" + this.fileName).addFiles(this.files, new net.lingala.zip4j.model.ZipParameters());
            } catch (net.lingala.zip4j.exception.ZipException e) {
                e.printStackTrace();
                Log.e("ZipTask", e.toString());
                // Only ZipException is caught. It is kept in a field because doInBackground cannot
                // touch views, so the UI-thread onPostExecute decides what to show.
                this.error = e;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Dialog dialog = OpusBackup.loadDialog;
            // Dismissed before the branch so the loading dialog closes on failure as well as on
            // success.
            dialog.dismiss();
            if (this.error != null) {
                Toast.makeText(this.context, "Backup Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Dialog finaldialog = new Dialog(this.context);
            // The feature must be requested before setContentView.
            finaldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancellable by back or an outside touch, so the user has to use one of its two
            // buttons. Each button gets a CreatedBackupClickListener with a different first
            // argument (0 or 1) and the dialog itself.
            finaldialog.setCancelable(false);
            finaldialog.setContentView(R.layout.opuscreatedbackupdailog);
            finaldialog.setCancelable(false);
            TextView txt2 = (TextView) finaldialog.findViewById(R.id.txt);
            Button dismis = (Button) finaldialog.findViewById(R.id.open);
            Button deletefile = (Button) finaldialog.findViewById(R.id.close);
            txt2.setText(this.fileName);
            dismis.setOnClickListener(new CreatedBackupClickListener(0, finaldialog));
            deletefile.setOnClickListener(new CreatedBackupClickListener(1, finaldialog));
            finaldialog.show();
        }
    }

    // Walks the folder tree and keeps the paths of opus files last modified on the given date.
    public final void addFilesForDate(String date2, File dir) {
        // listFiles returns null for a path that is not a readable directory, so such a path adds
        // nothing instead of failing.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            int i = 0;
            int length = listFiles.length;
            while (i < length) {
                if (listFiles[i].isDirectory()) {
                    addFilesForDate(date2, listFiles[i]);
                } else {
                    String name = listFiles[i].getName();
                    // Case-sensitive suffix test on the bare letters, so "a.opus" matches,
                    // "A.OPUS" does not, and a name such as "myopus" with no extension also
                    // matches.
                    if (StringsKt.endsWith(name, "opus", false)) {
                        File file1 = listFiles[i];
                        File finalfile = new File(file1.toString());
                        // Uses the same "dd-MMM-yyyy" pattern as collectDates in the default
                        // locale and time zone, so date2 must come from that set to ever equal
                        // date3.
                        String date3 = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(finalfile.lastModified()));
                        if (date2.equals(date3)) {
                            ArrayList<String> arrayList = this.selectedPaths;
                            arrayList.add(file1.getAbsolutePath());
                        }
                    }
                }
                i++;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opusbackup);
        // Colouring the navigation bar needs API 21 or higher, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // draw the system bar backgrounds instead of a translucent status bar
            Window window2 = getWindow();
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Window window3 = getWindow();
            window3.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window4 = getWindow();
            window4.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The SDK is initialised before the banner is created and loaded below.
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        View findViewById = findViewById(R.id.ad_view_container);
        this.adContainer = (FrameLayout) findViewById;
        this.adBanner = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdView adView = this.adBanner;
        adView.setAdUnitId(getString(R.string.admobbanner));
        FrameLayout frameLayout = this.adContainer;
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = this.adContainer;
        com.google.android.gms.ads.AdView adView2 = this.adBanner;
        frameLayout2.addView(adView2);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        FrameLayout frameLayout3 = this.adContainer;
        float f = 0.0f;
        // before layout the container has no width yet, so fall back to the screen width
        float adWidthPixels = ((float) frameLayout3.getWidth()) == 0.0f ? (float) outMetrics.widthPixels : (float) frameLayout3.getWidth();
        // If both the container width and the screen width are 0, f stays 0 and the banner is
        // asked for at width 0.
        if (adWidthPixels != 0.0f) {
            f = adWidthPixels;
        }
        // The adaptive size takes a width in dp, so pixels are divided by density. For example,
        // 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (f / density));
        BaseAdView adView3 = this.adBanner;
        adView3.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        BaseAdView adView4 = this.adBanner;
        adView4.loadAd(request);
        BaseAdView adView5 = this.adBanner;
        // BannerAdListener is attached after loadAd has been called.
        adView5.setAdListener(new BannerAdListener());
        // Built once per onCreate and stored statically for ZipTask. The no-title feature is
        // requested before setContentView, and both cancel flags are off so the user cannot close
        // it while a zip runs.
        loadDialog = new Dialog(this);
        Dialog dialog = loadDialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog2 = loadDialog;
        dialog2.setCanceledOnTouchOutside(false);
        Dialog dialog3 = loadDialog;
        dialog3.setCancelable(false);
        Dialog dialog4 = loadDialog;
        dialog4.setContentView(R.layout.opusprogressdialog);
        View findViewById2 = findViewById(R.id.back);
        ImageView imageView = (ImageView) findViewById2;
        this.backButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // from the file list go back to the folder list, otherwise leave the screen
                if (getFileRecycler().getVisibility() == 0) {
                    getFolderRecycler().setVisibility(0);
                    getFileRecycler().setVisibility(8);
                    getFolderRecycler().setVisibility(0);
                    getBackFolderButton().setVisibility(8);
                    getFileRecycler().setVisibility(8);
                    // Emptied so the next day picked starts from an empty selection.
                    selectedPaths.clear();
                } else {
                    finish();
                }
            }
        });
        View findViewById3 = findViewById(R.id.backfolder);
        this.backFolderButton = (ImageView) findViewById3;
        View findViewById4 = findViewById(R.id.opusfolderrecycle);
        this.folderRecycler = (RecyclerView) findViewById4;
        View findViewById5 = findViewById(R.id.progress);
        this.progressBar = (ProgressBar) findViewById5;
        ImageView imageView2 = this.backFolderButton;
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back icon and the back key, this button switches to the folder list
                // without clearing selectedPaths.
                getFolderRecycler().setVisibility(0);
                getBackFolderButton().setVisibility(8);
                getFileRecycler().setVisibility(8);
            }
        });
        View findViewById6 = findViewById(R.id.opusfilerecycle);
        this.fileRecycler = (RecyclerView) findViewById6;
        View findViewById7 = findViewById(R.id.progress2);
        this.fileProgress = (ProgressBar) findViewById7;
        // All four lists and bars are assigned above, so the task that receives the activity can
        // reach them through the getters.
        new ScanBackupTask(this).execute(new Void[0]);
        File externalFilesDir = getExternalFilesDir(null);
        // mkdirs also creates any missing parent directories. Its result is not checked, so a
        // failure only shows up when the folder is used.
        File opusconverter = new File(String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/Opus Converter");
        if (!opusconverter.exists()) {
            opusconverter.mkdirs();
        }
        // backupDir is the Backup subfolder of that folder and is created on the same terms.
        this.backupDir = new File(opusconverter.getAbsolutePath() + "/Backup");
        File file = this.backupDir;
        if (!file.exists()) {
            File file2 = this.backupDir;
            file2.mkdirs();
        }
        View findViewById8 = findViewById(R.id.backup);
        this.backupButton = (FloatingActionButton) findViewById8;
        FloatingActionButton floatingActionButton = this.backupButton;
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpusBackup backup = OpusBackup.this;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(backup);
                // Inflated with no parent because the AlertDialog supplies one when setView
                // attaches it.
                View dialogView = LayoutInflater.from(backup).inflate(R.layout.opusbackupdialog, null, false);
                EditText compressName = (EditText) dialogView.findViewById(R.id.compress_name);
                // custom view, title and the OK / Cancel buttons of the zip dialog
                dialogBuilder.setView(dialogView);
                dialogBuilder.setTitle("Zip the current files");
                dialogBuilder.setPositiveButton("OK", ZipDialogClickListener.OK);
                dialogBuilder.setNegativeButton("Cancel", ZipDialogClickListener.CANCEL);
                AlertDialog zipDialog = dialogBuilder.create();
                // show must come first because getButton returns null before the dialog is shown.
                // Replacing the button's click listener also skips AlertDialog's automatic
                // dismiss, so BackupRenameListener controls when the dialog closes.
                zipDialog.show();
                // the positive button gets its own click handling after the dialog is shown
                zipDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new BackupRenameListener(backup, compressName, zipDialog));
            }
        });
    }

    /**
     * Starts a ZipTask with this activity as context. The empty array only satisfies execute,
     * since the task reads its inputs from fields.
     */
    public final void zipFiles(ArrayList<File> files, String path_tostorefile, String filename) {
        new ZipTask(this, files, path_tostorefile, filename).execute(new ArrayList[0]);
    }

    public final ImageView getBackFolderButton() {
        ImageView imageView = this.backFolderButton;
        return imageView;
    }

    // Walks the folder tree and records the last-modified dates of the opus files found.
    public final void collectDates(File dir) {
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            int i = 0;
            int length = listFiles.length;
            while (i < length) {
                if (listFiles[i].isDirectory()) {
                    collectDates(listFiles[i]);
                } else {
                    String name = listFiles[i].getName();
                    if (StringsKt.endsWith(name, "opus", false)) {
                        File file1 = listFiles[i];
                        File finalfile = new File(file1.toString());
                        // This string is the key that addFilesForDate later compares against, and
                        // adding it to the HashSet ignores repeats.
                        String date2 = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(finalfile.lastModified()));
                        this.dateSet.add(date2);
                    }
                }
                i++;
            }
        }
    }

    public final RecyclerView getFileRecycler() {
        RecyclerView recyclerView = this.fileRecycler;
        return recyclerView;
    }

    public final RecyclerView getFolderRecycler() {
        RecyclerView recyclerView = this.folderRecycler;
        return recyclerView;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progressBar2 = this.progressBar;
        return progressBar2;
    }

    public final ProgressBar getFileProgressBar() {
        ProgressBar progressBar2 = this.fileProgress;
        return progressBar2;
    }

    @Override
    public void onBackPressed() {
        RecyclerView recyclerView = this.fileRecycler;
        // When the file list is visible, back returns to the folder list and clears the selection;
        // otherwise it closes the screen.
        if (recyclerView.getVisibility() == 0) {
            RecyclerView recyclerView2 = this.folderRecycler;
            recyclerView2.setVisibility(0);
            RecyclerView recyclerView3 = this.fileRecycler;
            recyclerView3.setVisibility(8);
            RecyclerView recyclerView4 = this.folderRecycler;
            recyclerView4.setVisibility(0);
            ImageView imageView = this.backFolderButton;
            imageView.setVisibility(8);
            RecyclerView recyclerView5 = this.fileRecycler;
            recyclerView5.setVisibility(8);
            this.selectedPaths.clear();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Guarded against null in case onCreate did not reach the banner's creation; destroy is
        // called before super.onDestroy.
        BaseAdView adView = this.adBanner;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        BaseAdView adView = this.adBanner;
        if (adView != null) {
            // Pauses the banner before the activity pauses, matching the resume that runs after
            // super.onResume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView adView = this.adBanner;
        if (adView != null) {
            // Resumed only after super.onResume, the reverse of the order used in onPause.
            adView.resume();
        }
    }
}
