// Stand-in for the AppLovin SDK's AppLovinAd (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinAd {
    long getAdIdNumber();
}
