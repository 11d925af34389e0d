// Stand-in for Google Mobile Ads' LoadAdError: what every load gets, since no ad ever loads.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
