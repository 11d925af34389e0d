// Stand-in for Google Mobile Ads' AdListener: banner events, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    /** The only event the stand-in sends: after loadAd, since no ad ever loads. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
