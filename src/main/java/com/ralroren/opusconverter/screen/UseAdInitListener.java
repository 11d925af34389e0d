/*
 * Initialisation callback passed to MobileAds.initialize by the help screen; the completion status
 * is ignored.
 */
package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class UseAdInitListener implements OnInitializationCompleteListener {
    /**
     * Shared because the listener holds no state.
     */
    public static final UseAdInitListener INSTANCE = new UseAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
