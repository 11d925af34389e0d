package com.ralroren.opusconverter.screen;

import t.d.b.c.a.d;
import t.d.b.c.a.m;

/**
 * Every override is empty, so banner events leave the screen unchanged.
 */
public final class PlayerAdListener extends d {
    @Override
    public void b() {
    }

    @Override
    public void c(m adError) {
    }

    @Override
    public void f() {
    }
}
