// Stand-in for the AppLovin SDK's AppLovinAdDisplayListener (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
