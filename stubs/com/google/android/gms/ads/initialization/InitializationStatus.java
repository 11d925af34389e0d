// Stand-in for Google Mobile Ads' InitializationStatus: carries no information.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
