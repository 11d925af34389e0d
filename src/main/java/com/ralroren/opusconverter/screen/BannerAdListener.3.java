package com.ralroren.opusconverter.screen;

import t.d.b.c.a.AdListener;
import t.d.b.c.a.LoadAdError;

/**
 * All callbacks are empty, so load failures pass silently.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void f() {
    }

    @Override
    public void b() {
    }
}
