// Stand-in for Google Mobile Ads' CustomEventInterstitialListener (the SDK is not served here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
