/*
 * Screen that finds opus audio files in a folder tree, gathers their last-modified dates, collects
 * the files for one date as a playlist and steps through it. onCreate binds the views, loads an
 * adaptive banner ad and registers an AllPlayersReceiver for the UI broadcast action. It then
 * starts a ScanPlayersTask, and both objects are given this activity. collectDates and
 * collectFilesForDate walk folders recursively, filling the shared dates set and filePaths list.
 * currentIndex selects the path in filePaths that the play, next and previous buttons pass to
 * OpusService. The screen is either in the listing, with folder and file recyclers, or in the
 * player while animLayout is visible; back from the player returns to the listing and resets the
 * playlist, and back from the listing closes the activity.
 */
package com.ralroren.opusconverter.screen;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import app.audio.receiver.AllPlayersReceiver;
import app.audio.tasks.ScanPlayersTask;

import com.google.android.gms.ads.AdSize;

import top.oply.opuslib.OpusService;

import kotlin.text.StringsKt;

public final class OpusAllPlayers extends AppCompatActivity {
    public RelativeLayout animLayout;
    public ImageView backButton;
    public RecyclerView folderRecycler;
    public ProgressBar progressBar;
    public ImageView backFolderButton;
    public RecyclerView fileRecycler;
    public ProgressBar fileProgressBar;
    /**
     * Index into filePaths of the file handed to OpusService; the next and previous guards keep it
     * between 0 and the last index, and both back paths reset it to 0.
     */
    public int currentIndex;
    public FrameLayout adContainer;
    public com.google.android.gms.ads.AdView adView;
    public RelativeLayout seekLayout;
    public RelativeLayout optionLayout;
    public RelativeLayout startLayout;
    public TextView fileNameText;
    public ImageView playButton;
    public ImageView pauseButton;
    public SeekBar seekBar;
    public ImageView nextButton;
    public ImageView previousButton;
    public RelativeLayout listingLayout;


    /**
     * A set, so a date shared by many files is stored once; entries use the same day-month-year
     * pattern as collectFilesForDate.
     */
    public HashSet<String> dates = new HashSet<>();

    /**
     * Absolute paths of the current playlist, in the order the directory walk met them;
     * collectFilesForDate only appends, and both back paths clear it when leaving the player.
     */
    public ArrayList<String> filePaths = new ArrayList<>();

    /**
     * Kept in a field so the same instance can be unregistered on back and in onDestroy.
     */
    public AllPlayersReceiver uiReceiver;


    // Adds the opus files under the folder that were last modified on the given date
    public final void collectFilesForDate(String date,File mainfile) {

        // listFiles returns null when the path is not a directory or cannot be read, so such
        // folders add nothing instead of failing.
        File[] fileList = mainfile.listFiles();

        if (fileList != null) {
            for (int i = 0, _length = fileList.length; i < _length; i++) {

                // Depth first: a subfolder is searched fully before the loop moves on to the next
                // entry of this folder.
                if (fileList[i].isDirectory()) {
                    collectFilesForDate(date,fileList[i]);
                } else {
                    String filename = fileList[i].getName();
                    // The match is case-sensitive and needs no dot, so "a.opus" and "myopus" match
                    // while "A.OPUS" does not.
                    if (StringsKt.endsWith(filename, "opus", false)) {
                        File file11 = fileList[i];
                        // Formatted in the default locale as two-digit day, short month name and
                        // four-digit year; the string must equal date exactly, so date has to come
                        // from this same pattern, as collectDates produces.
                        String date2 = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(file11.toString()).lastModified()));

                        if (date.equals(date2)) {
                            ArrayList<String> arrayList = filePaths;
                            arrayList.add(file11.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.opusallplayer);

        // setNavigationBarColor and setStatusBarColor exist only from API 21, hence the version
        // checks.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();

            // The status bar color only shows when the window draws system bar backgrounds and the
            // translucent status flag is cleared, so both flag changes come before
            // setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }

        // Initialization is not awaited; the ad is built and loaded right after.
        MobileAds.initialize(this, AdsInitListener.INSTANCE);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new com.google.android.gms.ads.AdView(this);
        FrameLayout frameLayout = adContainer;
        adView.setAdUnitId(getString(R.string.admobbanner));

        // Clearing first leaves the container holding only this ad view.
        frameLayout.removeAllViews();
        frameLayout = adContainer;

        frameLayout.addView(adView);


        WindowManager windowManager = getWindowManager();

        Display defaultDisplay = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);

        float displayMetricsdensity = displayMetrics.density;
        float frameLayoutWidth = frameLayout.getWidth();
        // The container has no width before layout, so fall back to the screen width
        if (frameLayoutWidth == 0.0F) {
            frameLayoutWidth = displayMetrics.widthPixels;
        }

        // The adaptive size takes a width in dp, so pixels are divided by density and truncated;
        // for example 1080 pixels at density 2.75 give 392 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (frameLayoutWidth / displayMetricsdensity));


        adView.setAdSize(adSize);


        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);


        adView.loadAd(adRequest);


        // All of this listener's callbacks are empty, so ad events change nothing on this screen.
        adView.setAdListener(new BannerAdListener());




        View viewById = findViewById(R.id.seeklayout);
        seekLayout = (RelativeLayout) viewById;


        viewById = findViewById(R.id.optionlayout);
        optionLayout  = (RelativeLayout) viewById;


        viewById = findViewById(R.id.start1);
        startLayout = (RelativeLayout) viewById;



        // The receiver must be unregistered before the activity goes away, which both back paths
        // and onDestroy do.
        uiReceiver = new AllPlayersReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("top.oply.oplayer.action.ui_receiver");

        registerReceiver(uiReceiver, intentFilter);


        viewById = findViewById(R.id.tv_file_name);
        fileNameText = (TextView) viewById;

        viewById = findViewById(R.id.sb_progress);
        seekBar = (SeekBar) viewById;

        getIntent();


        fileNameText.setVisibility(View.VISIBLE);



        viewById = findViewById(R.id.back);
        backButton = (ImageView) viewById;

        // The listener reads animLayout and listingLayout, which are assigned further down; that
        // works because clicks only arrive after onCreate has returned.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A visible animLayout (0 is View.VISIBLE) means the player is showing: this
                // branch returns to the folder listing and empties the playlist, while the else
                // branch leaves the screen.
                if (animLayout.getVisibility() == 0) {

                    try {

                        // The exception is swallowed so the screen still switches back to the
                        // listing if this call fails.
                        OpusService.d(OpusAllPlayers.this);

                    } catch (Exception ignored) {
                    }


                    seekLayout.setVisibility(View.GONE);

                    optionLayout.setVisibility(View.GONE);

                    startLayout.setVisibility(View.GONE);

                    listingLayout.setVisibility(View.VISIBLE);

                    animLayout.setVisibility(View.GONE);

                    getFolderRecycler().setVisibility(View.VISIBLE);

                    getBackFolderButton().setVisibility(View.GONE);

                    getFileRecycler().setVisibility(View.GONE);

                    currentIndex = 0;

                    filePaths.clear();
                } else {
                    try {

                        OpusService.d(OpusAllPlayers.this);
                        // Swallowing the exception lets finish run even when the receiver is no
                        // longer registered, since unregisterReceiver throws in that case.
                        unregisterReceiver(uiReceiver);
                    } catch (Exception ignored) {
                    }

                    finish();
                }
            }
        });

        viewById = findViewById(R.id.animlayout);
        animLayout = (RelativeLayout) viewById;


        viewById = findViewById(R.id.listinglayout);
        listingLayout = (RelativeLayout) viewById;

        viewById = findViewById(R.id.iv_pause);
        pauseButton = (ImageView) viewById;

        viewById = findViewById(R.id.iv_play);

        playButton = (ImageView) viewById;



        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (filePaths.get(currentIndex).toString() == null) {
                    Toast.makeText(OpusAllPlayers.this, "No opus file picked!", Toast.LENGTH_SHORT).show();
                } else {
                    OpusService.c(OpusAllPlayers.this,filePaths.get(currentIndex).toString());

                }
            }
        });


        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpusService.b(OpusAllPlayers.this);
            }
        });



        viewById = findViewById(R.id.next);
        nextButton = (ImageView) viewById;

        viewById = findViewById(R.id.previous);
        previousButton = (ImageView) viewById;


        ImageView imageView = nextButton;

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The last file has no next one
                if (currentIndex + 1 >= filePaths.size()) {
                    return;
                }

                // OpusService.d runs before c on every move, the same call the back paths make
                // before leaving the player.
                OpusService.d(OpusAllPlayers.this);
                // Pre-increment moves the index before the lookup, so the file sent and the name
                // shown are both the new entry; with three paths and index 1 it plays index 2,
                // while at index 2 the guard returns since 2 + 1 >= 3.
                OpusService.c(OpusAllPlayers.this, filePaths.get(++currentIndex).toString());
                fileNameText.setText(filePaths.get(currentIndex).toString());
            }
        });




        imageView = previousButton;

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first file has no previous one
                if (currentIndex <= 0) {
                    return;
                }

                OpusService.d(OpusAllPlayers.this);
                // Pre-decrement likewise moves back first; from index 1 it plays index 0, and at
                // index 0 the guard returns.
                OpusService.c(OpusAllPlayers.this,filePaths.get(--currentIndex).toString());
                fileNameText.setText(filePaths.get(currentIndex).toString());
            }
        });



        viewById = findViewById(R.id.backfolder);
        backFolderButton = (ImageView) viewById;



        viewById = findViewById(R.id.opusfolderrecycle);
        folderRecycler = (RecyclerView) viewById;


        viewById = findViewById(R.id.progress);
        progressBar  = (ProgressBar) viewById;


        ImageView imageView2 = backFolderButton;

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes from the file list back to the folder list within the listing only; the
                // player, filePaths and currentIndex stay as they are.
                getFolderRecycler().setVisibility(View.VISIBLE);

                getBackFolderButton().setVisibility(View.GONE);

                getFileRecycler().setVisibility(View.GONE);


            }
        });




        viewById = findViewById(R.id.opusfilerecycle);
        fileRecycler = (RecyclerView) viewById;


        viewById = findViewById(R.id.progress2);
        fileProgressBar  = (ProgressBar) viewById;


        // Started last, once every view field is assigned, so the getters below return bound
        // views.
        new ScanPlayersTask(this).execute();

    }

    // Collects the modification dates of all opus files under the folder
    public final void collectDates(File file) {

        File[] fileList = file.listFiles();

        if (fileList != null) {
            for (int i = 0, _length = fileList.length; i < _length; i++) {

                if (fileList[i].isDirectory()) {
                    collectDates(fileList[i]);
                } else {
                    String filename = fileList[i].getName();
                    if (StringsKt.endsWith(filename, "opus", false)) {
                        File file1 = fileList[i];
                        String date2 = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(file1.toString()).lastModified()));

                        // Only the date is stored, not the file; collectFilesForDate walks the
                        // tree again to find the files for one date.
                        dates.add(date2);


                    }
                }
            }
        }
    }

    public final RecyclerView getFileRecycler() {
        return fileRecycler;
    }

    public final RecyclerView getFolderRecycler() {
        return folderRecycler;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final ProgressBar getFileProgressBar() {
        return fileProgressBar;
    }

    public final ImageView getBackFolderButton() {
        return backFolderButton;
    }

    /**
     * Puts the controls in the not-playing state: play shown, pause removed from the layout.
     */
    public final void showPlayButton() {

        playButton.setVisibility(View.VISIBLE);

        pauseButton.setVisibility(View.GONE);

    }


    @Override
    public void onBackPressed() {

        // Same two branches as the on-screen back button's listener, using the fields directly
        // instead of the getters, which return the same views.
        if (animLayout.getVisibility() == 0) {

            try {

                OpusService.d(OpusAllPlayers.this);

            } catch (Exception unused) {
            }


            seekLayout.setVisibility(View.GONE);

            optionLayout.setVisibility(View.GONE);

            startLayout.setVisibility(View.GONE);

            listingLayout.setVisibility(View.VISIBLE);

            animLayout.setVisibility(View.GONE);

            folderRecycler.setVisibility(View.VISIBLE);

            backFolderButton.setVisibility(View.GONE);

            fileRecycler.setVisibility(View.GONE);



            currentIndex = 0;

            filePaths.clear();


        } else {
            try {

                OpusService.d(OpusAllPlayers.this);
                unregisterReceiver(uiReceiver);
            } catch (Exception ignored) {
            }

            finish();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // The try keeps onDestroy going to adView.destroy even when a back path already
        // unregistered the receiver and this second call throws.
        try {

            OpusService.d(OpusAllPlayers.this);
            unregisterReceiver(uiReceiver);
        } catch (Exception exception) {
        }

        adView.destroy();

    }

    @Override
    public void onPause() {

        // The ad view pauses before the activity does and resumes after it, so it runs only while
        // the screen is in the foreground.
        adView.pause();


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        adView.resume();

    }
}
