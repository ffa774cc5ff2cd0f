// Stand-in for the AppLovin SDK's AppLovinSdkSettings (the SDK is not served here): the ad
// service's placeholder ads are the same whether test ads are asked for or not.
package com.applovin.sdk;

public final class AppLovinSdkSettings {

    AppLovinSdkSettings() {
    }

    public void setTestAdsEnabled(boolean testAdsEnabled) {
    }
}
