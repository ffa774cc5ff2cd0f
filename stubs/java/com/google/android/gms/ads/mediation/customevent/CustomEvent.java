// Stand-in for Google Mobile Ads' CustomEvent (the SDK is not served here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
    void onDestroy();

    void onPause();

    void onResume();
}
