package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared completion callback for MobileAds.initialize. The status is ignored.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void a(InitializationStatus status) {
    }
}
