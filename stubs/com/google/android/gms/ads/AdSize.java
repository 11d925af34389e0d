// Stand-in for Google Mobile Ads' AdSize: a banner size that nothing reads, since no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    /** The adaptive banner size for widthDp; the stand-in's banner stays empty at any size. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int widthDp) {
        return new AdSize();
    }
}
