/*
 * Shows a screen of converted audio, with an adaptive banner ad at the bottom. onCreate colours
 * the system bars, builds and loads a banner sized to the ad container, wires the back button and
 * looks up the list and progress views. It then hands the activity to a ScanConvertedTask and runs
 * it. The banner follows the activity lifecycle through pause, resume and destroy, while the
 * getters, wavFiles and collectWavFiles are what outside code can reach.
 */
package com.ralroren.opusconverter.screen;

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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.ArrayList;

import app.audio.tasks.ScanConvertedTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.text.StringsKt;

public final class OpusConverted extends AppCompatActivity {
    public ImageView backButton;
    public FrameLayout adContainer;
    public AdView admobBanner;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ArrayList<String> wavFiles = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.opusconverted);
        // setNavigationBarColor and setStatusBarColor exist only from API 21, so both blocks are
        // guarded by that level.
        int Version = Build.VERSION.SDK_INT;
        if (Version >= 21) {
            Window navigationWindow = this.getWindow();
            navigationWindow.setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        if (Version >= 21) {
            Window window = this.getWindow();
            // Draw the system bar backgrounds and drop the translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar colour only shows when system bar backgrounds are drawn and
            // translucency is cleared, so the two flag changes above must come first.
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        // The Mobile Ads SDK is initialised before any banner request is built.
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        View adContainerView = this.findViewById(R.id.ad_view_container);
        this.adContainer = (FrameLayout)adContainerView;
        this.admobBanner = new AdView(this);
        AdView banner = this.admobBanner;
        String adUnitId = this.getString(R.string.admobbanner);
        banner.setAdUnitId(adUnitId);
        FrameLayout container = this.adContainer;

        // The container is emptied so the new banner is its only child.
        container.removeAllViews();
        container = this.adContainer;

        container.addView(this.admobBanner);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        float density = metrics.density;
        container = this.adContainer;

        // During onCreate the container is usually not laid out yet, so its width reads 0 and the
        // full screen width is used instead.
        float adWidthPixels = (float)container.getWidth();
        if (adWidthPixels == 0.0F) {
            adWidthPixels = (float)metrics.widthPixels;
        }

        // The adaptive size call takes density-independent pixels. For example, 1080 px at density
        // 2.75 gives 392 dp.
        int adWidth = (int)(adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        banner = this.admobBanner;

        // An AdView needs its size before loadAd is called, so this step must stay ahead of the
        // request.
        banner.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        banner = this.admobBanner;

        banner.loadAd(adRequest);
        banner = this.admobBanner;

        banner.setAdListener(new BannerAdListener());
        View view = this.findViewById(R.id.back);
        this.backButton = (ImageView)view;
        view = this.backButton;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Closing the activity returns to whatever screen started it.
                OpusConverted.this.finish();
            }
        });
        view = this.findViewById(R.id.opusfilerecycle);
        this.recyclerView = (RecyclerView)view;
        view = this.findViewById(R.id.progress);
        this.progressBar = (ProgressBar)view;
        // The task receives this activity, and execute is called with an empty argument array.
        ScanConvertedTask task = new ScanConvertedTask(this);
        task.execute(new Void[0]);
    }

    /**
     * Returns null if called before onCreate has looked up the view.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recycler = this.recyclerView;

        return recycler;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progress = this.progressBar;

        return progress;
    }

    @Override
    public void onDestroy() {
        AdView banner = this.admobBanner;

        // The banner field is null until onCreate creates it, so each lifecycle hook checks it
        // first.
        if (banner != null) {
            banner = this.admobBanner;

            banner.destroy();
        }

        // The banner is released before the activity's own teardown.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView banner = this.admobBanner;

        if (banner != null) {
            banner = this.admobBanner;

            banner.pause();
        }

        // The banner pauses before super.onPause. onResume mirrors this by resuming it after
        // super.onResume.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView banner = this.admobBanner;

        if (banner != null) {
            banner = this.admobBanner;

            banner.resume();
        }

    }

    // Recursively adds the paths of all files whose name ends with "wav".
    public final void collectWavFiles(File dir) {
        // listFiles returns null when dir is not a readable directory, and that case adds nothing.
        File[] FileList = dir.listFiles();
        if (FileList != null) {
            int count = FileList.length;

            for(int i = 0; i < count; ++i) {
                if (FileList[i].isDirectory()) {
                    this.collectWavFiles(FileList[i]);
                } else {
                    String name = FileList[i].getName();
                    // The match is case-sensitive and does not check for a dot. "a.wav" and "xwav"
                    // match, but "A.WAV" does not.
                    if (StringsKt.endsWith(name, "wav", false)) {
                        // wavFiles is never cleared here, so scanning the same tree twice adds
                        // each path twice.
                        this.wavFiles.add(FileList[i].getPath());
                    }
                }
            }
        }

    }
}
