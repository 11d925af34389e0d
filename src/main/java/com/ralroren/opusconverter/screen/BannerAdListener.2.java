package com.ralroren.opusconverter.screen;

import t.d.b.c.a.d;
import t.d.b.c.a.m;

/**
 * Every callback is empty, so banner events never affect the screen.
 */
public final class BannerAdListener extends d {
    @Override
    public void b() {
    }

    @Override
    public void c(m error) {
    }

    @Override
    public void f() {
    }
}
