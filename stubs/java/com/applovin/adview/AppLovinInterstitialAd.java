// Stand-in for the AppLovin SDK's AppLovinInterstitialAd (the SDK is not served here): the dialog
// it creates shows the ad as a blank placeholder over the whole screen, reports it displayed when
// it shows and hidden when it is dismissed.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new PlaceholderDialog(context);
    }

    private static final class PlaceholderDialog implements AppLovinInterstitialAdDialog {
        private final Context context;
        private AppLovinAdDisplayListener displayListener;

        PlaceholderDialog(Context context) {
            this.context = context;
        }

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            displayListener = listener;
        }

        /**
         * The click listener is dropped here, so no click is ever reported, unlike the SDK's
         * dialog, which calls it when the ad is tapped.
         */
        @Override
        public void setAdClickListener(AppLovinAdClickListener listener) {
        }

        /**
         * The playback listener is dropped here, so no video start or end is ever reported, unlike
         * the SDK, which calls it for video ads.
         */
        @Override
        public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        }

        @Override
        public void showAndRender(final AppLovinAd ad) {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            View placeholder = new View(context);
            placeholder.setBackgroundColor(Color.LTGRAY);
            dialog.setContentView(placeholder);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (displayListener != null) {
                        displayListener.adDisplayed(ad);
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (displayListener != null) {
                        displayListener.adHidden(ad);
                    }
                }
            });
            dialog.show();
        }
    }
}
