package com.ralroren.opusconverter.screen;

import t.d.b.c.a.d;
import t.d.b.c.a.m;

 /**
  * Set as the banner's ad listener. Every override is empty, so no callback changes the screen.
  */
 public final class BannerAdListener extends d {

    @Override
    public void f() {
    }

    @Override
    public void c(m loadAdError) {
    }

    @Override
    public void b() {
    }
}
