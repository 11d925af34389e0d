package com.ralroren.opusconverter.screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

 /**
  * Passed to MobileAds.initialize. It ignores the initialization status, so nothing here waits for
  * it.
  */
 final public class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();
    @Override
    public void a(InitializationStatus initializationStatus) {
    }
}
