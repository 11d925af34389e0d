package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared stateless listener for MobileAds.initialize; the initialization status is ignored, so
 * callers never wait on it. The singleton avoids allocating a new one on each onCreate.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();
    public static final AdsInitListener instance = INSTANCE;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
