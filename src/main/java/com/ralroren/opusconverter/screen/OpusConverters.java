/*
 * Screen that finds opus recordings under an app folder, groups them by day of last change, plays
 * them one at a time and starts conversion. onCreate sizes and loads an adaptive banner, creates
 * an "Opus Converter" folder under the app's external files directory, registers uiReceiver for
 * the ui_receiver action, binds the views and their click handlers, then starts
 * ScanConvertersTask. The two recursive walks share one date format: collectRecordingDates fills
 * dateSet, and collectOpusFilesByDate appends the paths for one date to opusFiles, which
 * currentIndex indexes for play, next and previous. Back has two modes: while animLayout is
 * visible it returns to the listing and resets the index and list; otherwise it unregisters the
 * receiver and finishes.
 */
package com.ralroren.opusconverter.screen;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.receiver.ConvertersReceiver;
import app.audio.tasks.OpusConvertTask;
import app.audio.tasks.ScanConvertersTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import top.oply.opuslib.OpusService;
import top.oply.opuslib.OpusTool;

import kotlin.text.StringsKt;

public final class OpusConverters extends AppCompatActivity {

    /**
     * Absolute paths of the opus files for one chosen date, in the order the directory walk met
     * them; both back paths clear it when leaving the player.
     */
    public ArrayList<String> opusFiles = new ArrayList<>();

    /**
     * Position in opusFiles used by play, next and previous; next and previous keep it between 0
     * and size minus one, and the back handlers reset it to INITIAL_POSITION.
     */
    public int currentIndex;

    public SeekBar seekBar;

    public FrameLayout adContainerView;

    public com.google.android.gms.ads.AdView admobBanner;

    public TextView tvFileName;

    public RelativeLayout seekLayout;
    public RelativeLayout optionLayout;
    public RelativeLayout animLayout;
    public RelativeLayout listingLayout;
    /**
     * Distinct day strings in the "dd-MMM-yyyy" form; being a set, many files from the same day
     * give one entry, in no fixed order.
     */
    public HashSet<String> dateSet = new HashSet<>();

    public RelativeLayout startLayout;
    public ProgressBar progress, progress2;

    public ImageView ivPlay, ivPause, next, previous, backFolder;

    public File directory;

    public ProgressDialog progressDialog;
    public final OpusTool opusTool = new OpusTool();
    public ImageView backButton;
    public Button convert;
    public RecyclerView opusfolderrecycle;
    public RecyclerView opusfilerecycle;
    /**
     * Registered in onCreate, then unregistered by back when it finishes and again in onDestroy;
     * an unregister of a receiver that is no longer registered throws, and each call site catches
     * that.
     */
    public ConvertersReceiver uiReceiver;

    public static final int INITIAL_POSITION = 0;


    /**
     * Depth-first walk that appends, and never clears, so callers must clear opusFiles first or
     * paths repeat. A file is kept when its name ends in "opus" with case checked (a.opus yes,
     * a.OPUS no) and its last-change day, formatted as below, equals date exactly.
     */
    public final void collectOpusFilesByDate(String date, File file) {
        // listFiles gives null for a non-directory or on an I/O error; the walk then adds nothing
        // for that branch instead of failing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    collectOpusFilesByDate(date, child);
                } else if (StringsKt.endsWith(child.getName(), "opus", false)) {
                    // A new formatter per file using the device's default locale and time zone;
                    // the match works only because collectRecordingDates builds its strings with
                    // the same pattern on the same device.
                    String modifiedDate = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(child.toString()).lastModified()));
                    if (date.equals(modifiedDate)) {
                        opusFiles.add(child.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Same walk and same name test as collectOpusFilesByDate, but it records the formatted day of
     * every opus file found, so dateSet holds each day that has a recording.
     */
    public final void collectRecordingDates(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    collectRecordingDates(child);
                } else if (StringsKt.endsWith(child.getName(), "opus", false)) {
                    String modifiedDate = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(new File(child.toString()).lastModified()));
                    dateSet.add(modifiedDate);
                }
            }
        }
    }

    public final RecyclerView getOpusFileRecycler() {
        return this.opusfilerecycle;
    }

    public final RecyclerView getOpusFolderRecycler() {
        return this.opusfolderrecycle;
    }


    public final ProgressBar getFolderProgress() {
        return this.progress;
    }

    public final ProgressBar getFileProgress() {
        return this.progress2;
    }


    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }


    /**
     * Puts the controls in the stopped state: play shown, pause removed from layout.
     */
    public final void showPlayButton() {
        ImageView imageView = this.ivPlay;
        imageView.setVisibility(View.VISIBLE);
        ImageView imageView2 = this.ivPause;
        imageView2.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.opusconverter);
        // setNavigationBarColor only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window2 = getWindow();
            // The window must draw the system bar backgrounds and not be translucent, or the
            // status bar colour set next has no visible effect.
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window2.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Loading below does not wait for this; the shared listener ignores the result.
        MobileAds.initialize(this, InitListener.INSTANCE);
        View findViewById = findViewById(R.id.ad_view_container);
        adContainerView = (FrameLayout) findViewById;
        admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdUnitId(getString(R.string.admobbanner));
        // Clearing first leaves this banner as the container's only child.
        adContainerView.removeAllViews();
        adContainerView.addView(admobBanner);
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // Banner width in dp; before layout the container has no width yet, so the screen width is used
        float containerWidth = adContainerView.getWidth();
        // Example: a 1080 px wide screen at density 2.75 gives 1080 / 2.75 = 392.7, cast down to
        // 392 dp.
        int width = (int) ((containerWidth == 0.0f ? (float) displayMetrics.widthPixels : containerWidth) / density);

        // The size must be on the view before loadAd is called, so it is set here first.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);
        BaseAdView adView = admobBanner;

        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView = admobBanner;

        adView.loadAd(adRequest);
        adView = admobBanner;

        adView.setAdListener(new AdBannerListener());
        View findViewById6 = findViewById(R.id.seeklayout);
        seekLayout = (RelativeLayout) findViewById6;
        findViewById6 = findViewById(R.id.optionlayout);
        optionLayout = (RelativeLayout) findViewById6;
        findViewById6 = findViewById(R.id.start1);
        startLayout = (RelativeLayout) findViewById6;
        // getExternalFilesDir may return null when shared storage is unavailable; the check avoids
        // calling getAbsolutePath on null.
        File externalFilesDir = getExternalFilesDir(null);
        this.directory = new File(String.valueOf(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + "/Opus Converter");
        // mkdirs also creates missing parents; its result is not checked.
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }
        // Created here so getProgressDialog is not null before the first convert tap; each tap
        // then replaces it.
        this.progressDialog = new ProgressDialog(this);
        // The receiver gets this activity; the filter's action string must match the action that
        // is broadcast, or no message arrives.
        this.uiReceiver = new ConvertersReceiver(this);
        View findViewById7 = findViewById(R.id.convert);
        this.convert = (Button) findViewById7;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("top.oply.oplayer.action.ui_receiver");
        registerReceiver(this.uiReceiver, intentFilter);
        View findViewById8 = findViewById(R.id.tv_file_name);
        this.tvFileName = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.sb_progress);
        this.seekBar = (SeekBar) findViewById9;
        getIntent();
        TextView textView = this.tvFileName;
        // 0 is View.VISIBLE.
        textView.setVisibility(0);
        View findViewById10 = findViewById(R.id.back);
        this.backButton = (ImageView) findViewById10;
        // This handler reads animLayout and listingLayout, which are assigned further down; that
        // works because clicks only arrive after onCreate has returned.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visible animLayout means the player is showing, so back leaves the player
                // instead of the screen.
                if (animLayout.getVisibility() == 0) {
                    try {
                        // Caught so a failure here still lets the layouts switch back to the
                        // listing.
                        OpusService.d(OpusConverters.this);
                    } catch (Exception unused) {
                    }
                    seekLayout.setVisibility(View.GONE);
                    optionLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    listingLayout.setVisibility(View.VISIBLE);
                    animLayout.setVisibility(View.GONE);
                    OpusConverters.this.getOpusFolderRecycler().setVisibility(View.VISIBLE);
                    OpusConverters.this.getBackFolder().setVisibility(View.GONE);
                    OpusConverters.this.getOpusFileRecycler().setVisibility(View.GONE);
                    // Index and list are reset together, so a later date choice starts from its
                    // first file.
                    OpusConverters.this.currentIndex = OpusConverters.INITIAL_POSITION;
                    OpusConverters.this.opusFiles.clear();
                    return;
                }
                try {
                    // Both calls share one try, so if OpusService.d throws the unregister is
                    // skipped; onDestroy tries it again.
                    OpusService.d(OpusConverters.this);
                    OpusConverters.this.unregisterReceiver(OpusConverters.this.uiReceiver);
                } catch (Exception unused2) {
                }
                OpusConverters.this.finish();
            }
        });
        View findViewById11 = findViewById(R.id.animlayout);
        this.animLayout = (RelativeLayout) findViewById11;
        View findViewById12 = findViewById(R.id.listinglayout);
        this.listingLayout = (RelativeLayout) findViewById12;
        View pauseView = findViewById(R.id.iv_pause);
        this.ivPause = (ImageView) pauseView;
        View findViewById13 = findViewById(R.id.iv_play);
        this.ivPlay = (ImageView) findViewById13;
        this.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs opusFiles to hold an entry at currentIndex, so a date must have been
                // chosen before play is tapped.
                if (opusFiles.get(OpusConverters.this.currentIndex).toString() != null) {
                    OpusService.c(OpusConverters.this, opusFiles.get(OpusConverters.this.currentIndex).toString());
                } else {
                    Toast.makeText(OpusConverters.this, "No opus file picked!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpusService.b(OpusConverters.this);
            }
        });
        View findViewById14 = findViewById(R.id.next);
        this.next = (ImageView) findViewById14;
        View findViewById15 = findViewById(R.id.previous);
        this.previous = (ImageView) findViewById15;
        this.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last file has no next one
                if (OpusConverters.this.currentIndex + 1 >= opusFiles.size()) {
                    return;
                }
                // OpusService.d runs before the index moves, then OpusService.c gets the new path.
                // Example: with 3 files and index 1, the index becomes 2; at index 2 the guard
                // above returns, since 3 >= 3.
                OpusService.d(OpusConverters.this);
                OpusConverters.this.currentIndex++;
                OpusService.c(OpusConverters.this, opusFiles.get(OpusConverters.this.currentIndex).toString());
                TextView fileNameView = OpusConverters.this.tvFileName;
                // The label shows the whole absolute path, not just the file name.
                fileNameView.setText(opusFiles.get(OpusConverters.this.currentIndex).toString());
            }
        });
        this.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first file has no previous one
                if (OpusConverters.this.currentIndex <= 0) {
                    return;
                }
                // Mirror of next: at index 0 the guard above returns, else index 2 becomes 1.
                OpusService.d(OpusConverters.this);
                OpusConverters.this.currentIndex--;
                OpusService.c(OpusConverters.this, opusFiles.get(OpusConverters.this.currentIndex).toString());
                TextView fileNameView = OpusConverters.this.tvFileName;
                fileNameView.setText(opusFiles.get(OpusConverters.this.currentIndex).toString());
            }
        });
        View findViewById16 = findViewById(R.id.backfolder);
        this.backFolder = (ImageView) findViewById16;
        View findViewById17 = findViewById(R.id.opusfolderrecycle);
        this.opusfolderrecycle = (RecyclerView) findViewById17;
        View findViewById18 = findViewById(R.id.progress);
        this.progress = (ProgressBar) findViewById18;

        // Only the views change here; opusFiles and currentIndex keep their values.
        this.backFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpusConverters.this.getOpusFolderRecycler().setVisibility(View.VISIBLE);
                OpusConverters.this.getBackFolder().setVisibility(View.GONE);
                OpusConverters.this.getOpusFileRecycler().setVisibility(View.GONE);
            }
        });
        View findViewById19 = findViewById(R.id.opusfilerecycle);
        this.opusfilerecycle = (RecyclerView) findViewById19;
        View findViewById20 = findViewById(R.id.progress2);
        this.progress2 = (ProgressBar) findViewById20;
        // Started after every view field is bound, so the getters return bound views.
        new ScanConvertersTask(this).execute(new Void[0]);

        this.convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog replaces the previous one on every tap, and getProgressDialog
                // returns the newest.
                OpusConverters.this.progressDialog = new ProgressDialog(OpusConverters.this);
                // -2 is DialogInterface.BUTTON_NEGATIVE; Cancel only dismisses the dialog, and
                // nothing in this handler stops the running task.
                OpusConverters.this.getProgressDialog().setButton(-2, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        OpusConverters.this.getProgressDialog().dismiss();
                    }
                });
                // Not cancelable, so the back key and outside taps cannot close it; only Cancel or
                // the task can.
                OpusConverters.this.getProgressDialog().setCancelable(false);
                OpusConverters.this.getProgressDialog().setTitle("Processing....");
                OpusConverters.this.getProgressDialog().setMessage("Converting to MP3.......");
                OpusConverters.this.getProgressDialog().show();
                // Started once the dialog is shown, as the task dismisses it when it fails.
                new OpusConvertTask(OpusConverters.this).execute(new Void[0]);
            }
        });
    }

    public final ImageView getBackFolder() {
        return this.backFolder;
    }


    @Override
    public void onBackPressed() {

        // 0 is View.VISIBLE.
        if (this.animLayout.getVisibility() == 0) {
            try {
                OpusService.d(this);
            } catch (Exception unused) {
            }
            RelativeLayout relativeLayout = this.seekLayout;
            relativeLayout.setVisibility(View.GONE);
            RelativeLayout relativeLayout2 = optionLayout;
            relativeLayout2.setVisibility(View.GONE);
            RelativeLayout relativeLayout3 = this.startLayout;
            relativeLayout3.setVisibility(View.GONE);
            RelativeLayout relativeLayout4 = listingLayout;
            relativeLayout4.setVisibility(View.VISIBLE);
            RelativeLayout relativeLayout5 = this.animLayout;
            relativeLayout5.setVisibility(View.GONE);
            this.opusfolderrecycle.setVisibility(View.VISIBLE);
            this.backFolder.setVisibility(View.GONE);
            this.opusfilerecycle.setVisibility(View.GONE);
            // Resetting here means the next date chosen starts playback from its first file.
            this.currentIndex = INITIAL_POSITION;
            this.opusFiles.clear();
            return;
        }
        try {
            // As with the back button, a throw from OpusService.d skips the unregister, and
            // onDestroy retries it.
            OpusService.d(this);
            unregisterReceiver(this.uiReceiver);
        } catch (Exception unused2) {
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Stopping and unregistering repeat what back may already have done; a second unregister
        // throws and is caught.
        super.onDestroy();
        try {
            OpusService.d(this);
            unregisterReceiver(this.uiReceiver);
        } catch (Exception unused) {
        }
        // admobBanner is only null if onCreate failed before creating it.
        if (this.admobBanner != null) {
            BaseAdView adView = this.admobBanner;
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (this.admobBanner != null) {
            BaseAdView adView = this.admobBanner;
            // The banner pauses before super.onPause, and resumes after super.onResume below.
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (this.admobBanner != null) {
            BaseAdView adView = this.admobBanner;
            adView.resume();
        }
    }
}
