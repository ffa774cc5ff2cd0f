// Stand-in for the AppLovin SDK's banner AppLovinAdView (the SDK is not served here): it loads
// ads through the SDK's ad service and renders each as a blank placeholder of the ad's size.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {

    private AppLovinAdDisplayListener displayListener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize adSize, Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int height = adSize.getHeight() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.getHeight() * density);
        int width = adSize.getWidth() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.getWidth() * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * The click listener is dropped here, so no click is ever reported, unlike the SDK's view,
     * which calls it when its ad is tapped.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void renderAd(AppLovinAd ad) {
        setBackgroundColor(Color.LTGRAY);
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
    }
}
