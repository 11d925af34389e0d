/*
 * Gets the banner ad's events for the banner in OpusConverters; closing, load failures and opening
 * are all ignored, and no state is kept.
 */
package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdBannerListener extends AdListener {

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
