package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner callbacks are all empty, so load failures are ignored.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public void b() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void f() {
    }
}
