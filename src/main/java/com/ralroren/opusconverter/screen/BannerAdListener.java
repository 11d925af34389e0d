package com.ralroren.opusconverter.screen;

import t.d.b.c.a.d;
import t.d.b.c.a.m;

/**
 * Every ad callback is empty, so ad events leave the screen unchanged.
 */
public final class BannerAdListener extends d {
    @Override
    public void b() {
    }

    @Override
    public void c(m loadAdError) {
    }

    @Override
    public void f() {
    }
}
