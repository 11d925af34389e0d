/*
 * Lists opus files by their last-modified date and plays them one at a time, with an anchored
 * adaptive banner ad shown in the layout. onCreate binds every view, creates the Opus Converter
 * and Temp folders, registers a CutterReceiver for the ui_receiver action and finally runs a
 * ScanCutterTask with this activity. collectDates and collectFilesForDate walk folders recursively
 * to fill dateSet and files, and the play, next and previous handlers move through files with
 * currentIndex. The back button and onBackPressed share one rule: from the playback view, when
 * animLayout is visible, they go back to the folder list and reset the selection; otherwise they
 * call OpusService.d, unregister the receiver and finish.
 */
package com.ralroren.opusconverter.screen;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import app.audio.receiver.CutterReceiver;
import app.audio.tasks.ScanCutterTask;

import top.oply.opuslib.OpusService;
import top.oply.opuslib.OpusTool;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OpusCutter extends AppCompatActivity {
    public com.google.android.gms.ads.AdView admobBanner;
    public FrameLayout adContainer;
    public CutterReceiver receiver;

    public RelativeLayout seekLayout,optionLayout,startLayout,animLayout,listingLayout;
    public  File directory,tempDirectory;
    public String tempFile;
    public TextView tvFileName;
    /**
     * Distinct modification dates, each formatted as dd-MMM-yyyy, of the opus files that
     * collectDates finds; because this is a set, many files from the same day leave only one
     * entry.
     */
    public HashSet<String> dateSet = new HashSet<>();
    /**
     * Absolute paths appended by collectFilesForDate in folder-listing order; it is never cleared
     * while filling, only by the back action that leaves the playback view.
     */
    public ArrayList<String> files = new ArrayList<>();
    public SeekBar progressSeekBar;
    public ImageView pauseButton,playButton,nextButton, previousButton,backFolderButton,backButton;
    /**
     * Index into files. Next and previous stop at the ends; the play handler calls files.get
     * without a bounds check.
     */
    public int currentIndex;
    /**
     * Read only through getProgressDialog, which throws while this is still unset.
     */
    public ProgressDialog progressDialog;
    public RecyclerView opusFolderRecycler,opusFileRecycler;
    public ProgressBar progressBar, progressBar2;


    public OpusCutter() {


    }
    public final OpusTool opusTool = new OpusTool();

    // Recursively adds the opus files last modified on the given date to the file list.
    public final void collectFilesForDate(String date, File folder) {
        // A null date stops here, because the Intrinsics check throws before any folder is listed.
        if (date == null) {
            Intrinsics.checkNotNullParameter(date, "date");
            throw null;
        }
        // listFiles returns null for a path that is not a readable directory, so such a folder
        // adds nothing and is not an error.
        File FileList[] = folder.listFiles();
        if (FileList != null) {

            for (int i = 0; i < FileList.length; i++) {

                if (FileList[i].isDirectory()) {
                    collectFilesForDate(date, FileList[i]);
                } else {
                    String name1 = FileList[i].getName();
                    Intrinsics.checkNotNullExpressionValue(name1, "FileList[i].name");
                    // The suffix test respects case, so song.opus matches and song.OPUS does not;
                    // subfolders were already handled by the recursive branch above.
                    if (StringsKt.endsWith(name1, "opus", false)) {
                        File file11 = FileList[i];
                        // The default locale and time zone shape this text, so the date argument
                        // only matches when it was built with the same pattern, as collectDates
                        // builds the entries of dateSet.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        String dateModified = dateFormat.format(new Date(new File(file11.toString()).lastModified()));
                        Intrinsics.checkNotNullExpressionValue(dateModified, "SimpleDateFormat(\"dd-MMM…())\n                    )");
                        // Every match is appended, so calling this twice without clearing files
                        // lists each path twice.
                        if (date.equals(dateModified)) {
                            files.add(file11.getAbsolutePath());
                        }


                    }


                }
            }
        }

    }

    @Override
    public void onCreate(Bundle p0) {
        super.onCreate(p0);
        setContentView(R.layout.opuscutter);
        // setNavigationBarColor only exists from API 21, so older devices keep the default bar
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw system bar backgrounds and must not have a translucent status
            // bar, or setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Initialization runs with the shared listener that ignores its status, so the banner set
        // up below does not wait for it.
        MobileAds.initialize(this, AdInitListener.INSTANCE);



        View findViewById = findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ad_view_container)");
        adContainer = (FrameLayout) findViewById;
        admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdUnitId(getString(R.string.admobbanner));
        FrameLayout frameLayout = adContainer;
        // adContainer was assigned from a checked view just above, so these uninitialized-property
        // checks always pass here.
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        // Clearing the container first leaves the new banner as its only child.
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = adContainer;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        com.google.android.gms.ads.AdView adView = admobBanner;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        frameLayout2.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container has usually not been laid out yet during onCreate, so its width is 0 and
        // the screen width is used instead.
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size wants a width in dp, so pixels are divided by density; for example
        // 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        admobBanner.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        Intrinsics.checkNotNullExpressionValue(adRequest, "AdRequest.Builder().build()");
        admobBanner.loadAd(adRequest);

        // All three callbacks are empty, so a failed load just leaves the container holding an
        // empty banner.
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {

            }

            @Override
            public void onAdOpened() {

            }
        });
        View findViewById2 = findViewById(R.id.seeklayout);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.seeklayout)");
        seekLayout = (RelativeLayout) findViewById2;

        View findViewById3 = findViewById(R.id.optionlayout);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.optionlayout)");
        this.optionLayout = (RelativeLayout) findViewById3;

        View findViewById4 = findViewById(R.id.start1);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.start1)");
        this.startLayout = (RelativeLayout) findViewById4;


        File externalFilesDir = getExternalFilesDir(null);
        // If getExternalFilesDir returns null, String.valueOf turns it into the text null, and the
        // path becomes the relative null/Opus Converter.
        directory = new File( String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/Opus Converter");
        if (!directory.exists()) {

            // mkdirs also creates any missing parents, and its boolean result is not checked.
            directory.mkdirs();

        }
        tempDirectory = new File(directory.getAbsolutePath().toString()+"/Temp");
        if (!tempDirectory.exists()) {

            tempDirectory.mkdirs();

        }

        // This receiver is unregistered in three places: the back button, onBackPressed and
        // onDestroy. Each call sits in a try block because unregistering a receiver that was
        // already removed throws IllegalArgumentException.
        receiver = new CutterReceiver(this);
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("top.oply.oplayer.action.ui_receiver");
        registerReceiver(this.receiver, filter3);


        View findViewById1 = findViewById(R.id.tv_file_name);
        Intrinsics.checkNotNullExpressionValue(findViewById1, "findViewById(R.id.tv_file_name)");
        tvFileName =((TextView)findViewById1);
        View findViewById5 = findViewById(R.id.sb_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.sb_progress)");
        progressSeekBar =((SeekBar)findViewById5);
        getIntent();


        tvFileName.setVisibility(View.VISIBLE);

        View backView = findViewById(R.id.back);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(R.id.back)");
        backButton = (ImageView)backView;
        // Does the same as onBackPressed, so a change to one should be copied to the other.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((getAnimLayout()).getVisibility() == View.VISIBLE) {
                    try {
                        // Any exception from OpusService.d is swallowed, so the layouts below are
                        // switched even if that call fails.
                        OpusService.d(OpusCutter.this);

                    } catch (Exception e) {
                    }
                    seekLayout.setVisibility(View.GONE);
                    optionLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    listingLayout.setVisibility(View.VISIBLE);
                    getAnimLayout().setVisibility(View.GONE);
                    getOpusFolderRecycler().setVisibility(View.VISIBLE);
                    getBackFolderButton().setVisibility(View.GONE);
                    getOpusFileRecycler().setVisibility(View.GONE);
                    // Resetting the index and clearing files means the next file list starts from
                    // an empty list at position 0.
                    currentIndex=0;
                    files.clear();

                } else {
                    try {
                        OpusService.d(OpusCutter.this);
                        unregisterReceiver(receiver);
                    } catch (Exception e) {
                    }
                    OpusCutter.this.finish();
                }
            }
        });

        View animLayout = findViewById(R.id.animlayout);
        Intrinsics.checkNotNullExpressionValue(animLayout, "findViewById(R.id.animlayout)");
        this.animLayout = ((RelativeLayout) animLayout);
        View Listinglayout = findViewById(R.id.listinglayout);
        Intrinsics.checkNotNullExpressionValue(Listinglayout, "findViewById(R.id.listinglayout)");
        this.listingLayout = (RelativeLayout) Listinglayout;
        // pauseButton is bound to iv_pause and playButton to iv_play, even though the local
        // variable names are the other way round.
        View playView = findViewById(R.id.iv_pause);
        Intrinsics.checkNotNullExpressionValue(playView, "findViewById(R.id.iv_pause)");
        pauseButton = (ImageView)playView;
        View pauseView = findViewById(R.id.iv_play);
        Intrinsics.checkNotNullExpressionValue(pauseView, "findViewById(R.id.iv_play)");
        playButton = (ImageView)pauseView;
        // Passes the path at currentIndex to OpusService.c; the selection comes only from files
        // and currentIndex.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (files.get(currentIndex).toString()==null)
                {
                    Toast.makeText(OpusCutter.this, "No opus file picked!", Toast.LENGTH_SHORT).show();
                    return;
                }
                OpusService.c(OpusCutter.this,files.get(currentIndex).toString());
            }
        });
        (pauseButton).setOnClickListener(new View.OnClickListener() {
            // Pause calls OpusService.b and does not touch currentIndex or the file label.
            public void onClick(View v) {
                OpusService.b(OpusCutter.this);
            }
        });
        View nextView = findViewById(R.id.next);
        Intrinsics.checkNotNullExpressionValue(nextView, "findViewById(R.id.next)");
        nextButton = (ImageView)nextView;
        View previousView = findViewById(R.id.previous);
        Intrinsics.checkNotNullExpressionValue(previousView, "findViewById(R.id.previous)");
        previousButton = (ImageView)previousView;

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The last file has no next one
                if (currentIndex + 1 >= files.size()) {
                    return;
                }
                // OpusService.d runs before the index moves, and then c gets the new path. With
                // three files and index 1, a click goes to index 2; a second click returns early
                // at the check above. The label shows the full absolute path, not only the file
                // name.
                OpusService.d(OpusCutter.this);
                ++currentIndex;

                OpusService.c(OpusCutter.this,files.get(currentIndex).toString());

                tvFileName.setText(files.get(currentIndex).toString());
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The first file has no previous one
                if (currentIndex <= 0) {
                    return;
                }
                // Mirrors next: with index 1 a click goes to 0, and at 0 the guard above returns
                // without calling OpusService.
                OpusService.d(OpusCutter.this);
                --currentIndex;
                OpusService.c(OpusCutter.this, files.get(currentIndex).toString());

                tvFileName.setText(files.get(currentIndex).toString());
            }
        });

        View backFolderView = findViewById(R.id.backfolder);
        Intrinsics.checkNotNullExpressionValue(backFolderView, "findViewById(R.id.backfolder)");
        backFolderButton = (ImageView)backFolderView;
        View opusFolderRecycler = findViewById(R.id.opusfolderrecycle);
        Intrinsics.checkNotNullExpressionValue(opusFolderRecycler, "findViewById(R.id.opusfolderrecycle)");
        RecyclerView opusFolderRecycler1 = (RecyclerView)opusFolderRecycler;
        this.opusFolderRecycler = opusFolderRecycler1;
        View progressBar = findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(R.id.progress)");
        ProgressBar progressBar1 = (ProgressBar)progressBar;
        this.progressBar = progressBar1;
        // Only switches which recycler is visible; files and currentIndex keep their values.
        backFolderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getOpusFolderRecycler().setVisibility(View.VISIBLE);
                getBackFolderButton().setVisibility(View.GONE);
                getOpusFileRecycler().setVisibility(View.GONE);
            }
        });

        View opusFileRecycler = findViewById(R.id.opusfilerecycle);
        Intrinsics.checkNotNullExpressionValue(opusFileRecycler, "findViewById(R.id.opusfilerecycle)");
        RecyclerView opusFileRecycler1 = (RecyclerView)opusFileRecycler;
        this.opusFileRecycler = opusFileRecycler1;
        View progressBar2 = findViewById(R.id.progress2);
        Intrinsics.checkNotNullExpressionValue(progressBar2, "findViewById(R.id.progress2)");
        ProgressBar progressBar21 = (ProgressBar)progressBar2;
        this.progressBar2 = progressBar21;

        // Started last, after every view field and both folders are set, because the task receives
        // this activity.
        new ScanCutterTask(this).execute(new Void[0]);

    }


    /**
     * Each getter throws Kotlin's UninitializedPropertyAccessException with a label that differs
     * from the field name, for example backfolder for backFolderButton.
     */
    public final ImageView getBackFolderButton() {
        ImageView imageView = this.backFolderButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backfolder");
            throw null;
        }
        return imageView;
    }
    // Recursively collects the modification dates of all opus files below the folder.
    public final void collectDates(File folder) {

        // Walks the same tree as collectFilesForDate, with the same suffix and date rules, but
        // stores only the date text.
        File FileList[] = folder.listFiles();
        if (FileList != null) {
            int i = 0;

            while (i < FileList.length) {


                if (FileList[i].isDirectory()) {
                    collectDates(FileList[i]);
                } else {

                    String name1 = FileList[i].getName();
                    Intrinsics.checkNotNullExpressionValue(name1, "FileList[i].name");
                    if (StringsKt.endsWith(name1, "opus", false)) {
                        File file11 = FileList[i];
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        String dateModified = dateFormat.format(new Date(new File(file11.toString()).lastModified()));
                        Intrinsics.checkNotNullExpressionValue(dateModified, "SimpleDateFormat(\"dd-MMM…())\n                    )");

                        // The HashSet removes repeats, so five opus files changed on the same day
                        // add a single date.
                        dateSet.add(dateModified);
                    }

                }

                ++i;


            }
        }
    }
    public final RecyclerView getOpusFileRecycler() {
        RecyclerView recyclerView = this.opusFileRecycler;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("opusfilerecycle");
        throw null;
    }

    public final RecyclerView getOpusFolderRecycler() {
        RecyclerView recyclerView = this.opusFolderRecycler;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("opusfolderrecycle");
        throw null;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progress");
        throw null;
    }

    public final ProgressBar getProgressBar2() {
        ProgressBar progressBar = this.progressBar2;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progress2");
        throw null;
    }

    public final ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            return progressDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    public final TextView getTvFileName() {
        TextView textView = this.tvFileName;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvFileName");
        throw null;
    }

    /**
     * Makes play visible and hides pause, so that at most one of the two icons shows; it throws if
     * either view is still unbound.
     */
    public final void showPlayButton() {
        ImageView imageView = this.playButton;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageView imageView2 = this.pauseButton;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivPlay");
            throw null;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button's click handler in onCreate, and the two must be kept in
        // step.
        if ((getAnimLayout()).getVisibility() == View.VISIBLE) {
            try {
                OpusService.d(this);

            } catch (Exception e) {
            }
            seekLayout.setVisibility(View.GONE);
            optionLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.GONE);
            listingLayout.setVisibility(View.VISIBLE);
            getAnimLayout().setVisibility(View.GONE);
            getOpusFolderRecycler().setVisibility(View.VISIBLE);
            getBackFolderButton().setVisibility(View.GONE);
            getOpusFileRecycler().setVisibility(View.GONE);
            currentIndex=0;
            files.clear();

        } else {
            // If the back button already unregistered the receiver, the exception here is
            // swallowed, so finish still runs.
            try {
                OpusService.d(this);
                unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            this.finish();
        }
    }


    public final RelativeLayout getAnimLayout() {
        RelativeLayout relativeLayout = this.animLayout;
        if (relativeLayout != null) {
            return relativeLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("animlayout");
        throw null;
    }
    @Override
    public void onDestroy() {
        // After the back action has already unregistered, this unregister throws; the catch keeps
        // that from skipping the banner's destroy below.
        super.onDestroy();

        try {
            OpusService.d(OpusCutter.this);
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }

        if (admobBanner != null) {
            admobBanner.destroy();
        }
    }

    @Override public void onPause() {
        // The banner pauses before super.onPause, and onResume resumes it only after
        // super.onResume, so the banner runs only while the activity is in the foreground.
        if (admobBanner != null) {
        admobBanner.pause();}
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        if (admobBanner != null) {
            admobBanner.resume();
        }
    }

}
