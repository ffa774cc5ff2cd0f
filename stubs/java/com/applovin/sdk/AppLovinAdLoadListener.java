// Stand-in for the AppLovin SDK's AppLovinAdLoadListener (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
