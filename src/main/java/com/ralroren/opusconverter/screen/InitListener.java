/*
 * Holds a shared listener, INSTANCE, which the ads SDK calls when initialization ends; the
 * callback is empty, so the status is dropped.
 */
package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {
    public static final InitListener INSTANCE = new InitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
