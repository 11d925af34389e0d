package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared empty callback for MobileAds.initialize. The singleton avoids allocating a new one on
 * each onCreate.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener instance = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
    }
}
