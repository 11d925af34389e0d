package com.ralroren.opusconverter.screen;

import t.d.b.c.a.d;
import t.d.b.c.a.m;

/**
 * Every callback is empty, so ad events change nothing on screen.
 */
public final class AdBannerListener extends d {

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
