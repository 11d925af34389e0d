/*
 * Player screen that steps through a list of file paths passed in by the launching intent, one
 * index at a time. onCreate colours the system bars, builds an adaptive banner ad sized to the
 * screen width, reads the "position" and "paths" extras, registers a PlayersReceiver for the
 * ui_receiver action, and wires the buttons. Play, next and previous hand the path at
 * currentPosition to OpusService.c; next and previous first call OpusService.d and then shift the
 * index. Leaving by the back icon or system back calls OpusService.d, unregisters the receiver and
 * returns "name" = "no"; the banner follows the activity's pause, resume and destroy.
 */
package com.ralroren.opusconverter.screen;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import app.audio.receiver.PlayersReceiver;
import app.audio.tasks.PlayerMenuListener;

import top.oply.opuslib.OpusService;

public final class OpusPlayers extends AppCompatActivity {
    /**
     * Index into opusPaths of the file shown and played; set from the intent, then moved only by
     * next and previous, which keep it between 0 and size minus 1.
     */
    public int currentPosition;
    /**
     * Compared against the list size so play refuses an empty list.
     */
    public static final int ZERO = 0;
    public ImageView moreButton;
    public ImageView backButton;
    public FrameLayout adContainerView;
    public com.google.android.gms.ads.AdView admobBanner;
    public TextView fileNameView;
    /**
     * Taken from the "paths" extra; every button handler reads this same list through
     * getOpusPaths.
     */
    public ArrayList<String> opusPaths;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public SeekBar progressBar;
    /**
     * Registered in onCreate and unregistered by whichever of back icon, system back or onDestroy
     * runs first; the later attempts throw and are swallowed.
     */
    public PlayersReceiver receiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opusplayer);
        // Both SDK 21 checks exist because setNavigationBarColor and setStatusBarColor are only
        // available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The first flag must be set and the second cleared, or the status
            // bar colour below is not drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The listener's callback is empty, so the banner below is built and loaded without
        // waiting for initialisation to finish.
        MobileAds.initialize(this, PlayerAdInitListener.INSTANCE);
        View containerView = findViewById(R.id.ad_view_container);
        adContainerView = (FrameLayout) containerView;
        admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdUnitId(getString(R.string.admobbanner));
        // Clearing first leaves the container holding only this banner.
        adContainerView.removeAllViews();
        adContainerView.addView(admobBanner);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // During onCreate the container is usually not laid out yet and reports width 0, so the
        // full screen width in pixels is used instead.
        float width = (float) adContainerView.getWidth();
        if (width == 0.0f) {
            width = (float) outMetrics.widthPixels;
        }
        // Adaptive sizes take dp, so pixels are divided by density: 1080 pixels at density 2.625
        // gives (int) 411.4 = 411 dp.
        int adWidth = (int) (width / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        admobBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new PlayerAdListener());
        Intent intent = getIntent();
        // The "position" extra must be a decimal string; if it is missing or not numeric, parseInt
        // throws NumberFormatException and onCreate fails.
        currentPosition = Integer.parseInt(intent.getStringExtra("position"));
        ArrayList<String> paths = intent.getStringArrayListExtra("paths");
        this.opusPaths = paths;
        receiver = new PlayersReceiver(this);
        View durationView = findViewById(R.id.duration);
        TextView tvFullDuration = (TextView) durationView;
        View startDurationView = findViewById(R.id.start_duration);
        TextView tvStartDuration = (TextView) startDurationView;
        // Only broadcasts carrying this action reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("top.oply.oplayer.action.ui_receiver");
        registerReceiver(receiver, filter);
        View fileNameTextView = findViewById(R.id.tv_file_name);
        fileNameView = (TextView) fileNameTextView;
        View progressView = findViewById(R.id.sb_progress);
        progressBar = (SeekBar) progressView;
        // currentPosition must be a valid index into paths, or get throws
        // IndexOutOfBoundsException here.
        fileNameView.setText(opusPaths.get(currentPosition).toString());
        fileNameView.setVisibility(View.VISIBLE);
        View moreView = findViewById(R.id.more);
        moreButton = (ImageView) moreView;
        View backView = findViewById(R.id.back);
        backButton = (ImageView) backView;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // unregisterReceiver throws IllegalArgumentException if the receiver is already
                // gone; the catch lets the screen still set its result and close.
                try {
                    OpusService.d(OpusPlayers.this);
                    OpusPlayers.this.unregisterReceiver(OpusPlayers.this.receiver);
                } catch (Exception ignored) {
                }
                Intent intent = new Intent();
                intent.putExtra("name", "no");
                // -1 is RESULT_OK, so the caller gets an OK result carrying "name" = "no".
                OpusPlayers.this.setResult(-1, intent);
                OpusPlayers.this.finish();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpusPlayers opusPlayers = OpusPlayers.this;
                PopupMenu popup = new PopupMenu(opusPlayers, v);
                popup.inflate(R.menu.playermenu);
                // Menu item clicks are handled by PlayerMenuListener, which is given this
                // activity.
                popup.setOnMenuItemClickListener(new PlayerMenuListener(opusPlayers));
                popup.show();
            }
        });
        View pauseView = findViewById(R.id.iv_pause);
        pauseButton = (ImageView) pauseView;
        View playView = findViewById(R.id.iv_play);
        playButton = (ImageView) playView;
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list only a toast appears; otherwise the path at currentPosition
                // goes to OpusService.c.
                if (OpusPlayers.this.getOpusPaths().size() <= OpusPlayers.ZERO) {
                    Toast.makeText(OpusPlayers.this, "No opus file picked!", Toast.LENGTH_SHORT).show();
                    return;
                }
                OpusPlayers opusPlayers = OpusPlayers.this;
                OpusService.c(opusPlayers, ((String) opusPlayers.getOpusPaths().get(OpusPlayers.this.currentPosition)).toString());
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpusService.b(OpusPlayers.this);
            }
        });
        View nextView = findViewById(R.id.next);
        nextButton = (ImageView) nextView;
        View previousView = findViewById(R.id.previous);
        previousButton = (ImageView) previousView;
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("jonas pos", new StringBuilder().append(OpusPlayers.this.currentPosition).append("").toString());
                Log.e("jonas pos list", new StringBuilder().append(OpusPlayers.this.getOpusPaths().size()).append("").toString());
                OpusPlayers opusPlayers = OpusPlayers.this;
                // Moves forward only while a later entry exists: with 3 paths, position 1 becomes
                // 2, and at position 2 the toast shows instead.
                if (opusPlayers.currentPosition < opusPlayers.getOpusPaths().size() - 1) {
                    // OpusService.d is called with the old index still set, and OpusService.c is
                    // called with the path at the new index.
                    OpusService.d(OpusPlayers.this);
                    opusPlayers.currentPosition = opusPlayers.currentPosition + 1;
                    OpusService.c(opusPlayers, ((String) opusPlayers.getOpusPaths().get(OpusPlayers.this.currentPosition)).toString());
                    // The label is updated after the index changes, so it names the path just
                    // passed to OpusService.c.
                    OpusPlayers.this.getFileNameView().setText(((String) OpusPlayers.this.getOpusPaths().get(OpusPlayers.this.currentPosition)).toString());
                    return;
                }
                Toast.makeText(OpusPlayers.this, "No More Opus File", Toast.LENGTH_LONG).show();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpusPlayers opusPlayers = OpusPlayers.this;
                // Mirrors next: at position 0 the toast shows, so the index never drops below 0.
                if (opusPlayers.currentPosition >= 1) {
                    OpusService.d(opusPlayers);
                    opusPlayers.currentPosition = opusPlayers.currentPosition - 1;
                    OpusService.c(opusPlayers, ((String) opusPlayers.getOpusPaths().get(OpusPlayers.this.currentPosition)).toString());
                    OpusPlayers.this.getFileNameView().setText(((String) OpusPlayers.this.getOpusPaths().get(OpusPlayers.this.currentPosition)).toString());
                    return;
                }
                Toast.makeText(opusPlayers, "No More Opus File", Toast.LENGTH_LONG).show();
            }
        });
    }

    public final TextView getFileNameView() {
        return this.fileNameView;
    }

    /**
     * Toggles the pair so only play is visible.
     */
    public final void showPlayButton() {
        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.GONE);
    }

    /**
     * Same teardown as the back icon; without the catch, an already unregistered receiver would
     * throw before finish is reached.
     */
    @Override
    public void onBackPressed() {
        try {
            OpusService.d(this);
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        Intent intent = new Intent();
        intent.putExtra("name", "no");
        setResult(-1, intent);
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver may already have been unregistered by a back action; the catch keeps
            // onDestroy going so the banner is still released.
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        com.google.android.gms.ads.AdView adView = this.admobBanner;
        if (adView != null) {
            adView.destroy();
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it is
        // only active while the activity is in the foreground.
        com.google.android.gms.ads.AdView adView = this.admobBanner;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.google.android.gms.ads.AdView adView = this.admobBanner;
        if (adView != null) {
            adView.resume();
        }

    }

    public final ArrayList<String> getOpusPaths() {
        return this.opusPaths;
    }
}
