// Stand-in for the AppLovin SDK's AppLovinAdSize (the SDK is not served here). Width and height
// are in dp; -1 fills the parent.
package com.applovin.sdk;

public final class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize(-1, 50);
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1, -1);

    private final int width;
    private final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
