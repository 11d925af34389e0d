package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * A single shared listener, passed to MobileAds.initialize. The initialization status is ignored,
 * so nothing here waits for it.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
