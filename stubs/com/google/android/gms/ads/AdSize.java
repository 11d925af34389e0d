// Stand-in for Google Mobile Ads' AdSize: holds a banner size in dp, which nothing reads.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A banner as wide as widthDp and 50 dp high. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }
}
