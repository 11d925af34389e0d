/*
 * Help screen that colours the system bars, shows an adaptive banner ad and offers a back icon.
 * The banner is built in onCreate with the same width calculation as the player screen, then
 * paused, resumed and destroyed with the activity. Nothing is passed back to the caller.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;

public final class OpusUse extends AppCompatActivity {
    public ImageView backButton;
    public FrameLayout adContainerView;
    public com.google.android.gms.ads.AdView admobBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opususe);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = this.getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // The init listener does nothing, so the banner is loaded without waiting for
        // initialisation.
        MobileAds.initialize(this, UseAdInitListener.INSTANCE);
        View containerView = this.findViewById(R.id.ad_view_container);
        this.adContainerView = (FrameLayout) containerView;
        this.admobBanner = new com.google.android.gms.ads.AdView(this);
        this.admobBanner.setAdUnitId(this.getString(R.string.admobbanner));
        // Emptying the container first leaves only this banner in it.
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.admobBanner);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = (float) this.adContainerView.getWidth();
        // A container not yet laid out reports width 0, so the screen width is used instead.
        if (adWidthPixels == 0.0F) {
            adWidthPixels = (float) outMetrics.widthPixels;
        }

        // Pixels become dp for the adaptive size: 720 pixels at density 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        this.admobBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        this.admobBanner.loadAd(adRequest);
        this.admobBanner.setAdListener(new UseAdListener());
        View backView = this.findViewById(R.id.back);
        this.backButton = (ImageView) backView;
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setting a result.
                OpusUse.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy runs.
        if (this.admobBanner != null) {
            admobBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause and resumed after super.onResume, so the banner only runs
        // while the screen is in the foreground.
        if (this.admobBanner != null) {
            admobBanner.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.admobBanner != null) {
            admobBanner.resume();
        }
    }
}
