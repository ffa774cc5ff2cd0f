// Stand-in for Google Mobile Ads' CustomEventBannerListener (the SDK is not served here).
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
