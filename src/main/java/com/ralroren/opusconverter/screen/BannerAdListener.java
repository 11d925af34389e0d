package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Set as the banner's ad listener. Every ad callback is empty, so ad events and load failures
 * leave the screen unchanged.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdOpened() {
    }
}
