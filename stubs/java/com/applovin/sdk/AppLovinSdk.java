// Stand-in for the AppLovin SDK's AppLovinSdk (the SDK is not served here): one instance per
// application, holding the ad service.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new AppLovinAdService();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    /**
     * The version is dropped in this stub, where the real SDK keeps it.
     */
    public void setPluginVersion(String pluginVersion) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
