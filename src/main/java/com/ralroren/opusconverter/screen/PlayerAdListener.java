/*
 * Banner event listener for the player screen whose close, failed-load and open callbacks all do
 * nothing.
 */
package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PlayerAdListener extends AdListener {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdOpened() {
    }
}
