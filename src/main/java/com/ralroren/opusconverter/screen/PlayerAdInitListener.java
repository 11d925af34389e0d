/*
 * Initialisation callback passed to MobileAds.initialize by the player screen; the completion
 * status is received and ignored.
 */
package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class PlayerAdInitListener implements OnInitializationCompleteListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final PlayerAdInitListener INSTANCE = new PlayerAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
