// Stand-in for Google Mobile Ads' BaseAdView: an empty view in which no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    /** No ad is ever fetched, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The view stays empty whatever its size. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails at once: posts onAdFailedToLoad to the main thread for the listener set by then, if
     * any. The view stays empty.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    // 3 is "no fill": the stand-in never has an ad to give.
                    listener.onAdFailedToLoad(new LoadAdError(3,
                            "No ad: Google Mobile Ads is a stand-in in this build"));
                }
            }
        });
    }

    /** Nothing to release. */
    public void destroy() {
    }

    /** Nothing runs. */
    public void pause() {
    }

    /** Nothing runs. */
    public void resume() {
    }
}
