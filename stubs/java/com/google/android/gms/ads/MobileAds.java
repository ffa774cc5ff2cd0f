// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here): there is no ad network
// to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
