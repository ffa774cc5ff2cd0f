// Stand-in for Google Mobile Ads' AdMob adapter class (the SDK is not served here): requests name
// it as the key of their network extras ("npa").
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
