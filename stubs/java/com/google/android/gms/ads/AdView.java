// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served here). There is no ad
// network, so a plain request fails with ERROR_CODE_NO_FILL. A request that carries custom-event
// extras goes to the first class it names, as the SDK's mediation does: the class is created and
// asked for a banner, and the view it returns is shown here. Answers come on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private CustomEventBanner customEvent;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing here checks that an ad size and ad unit ID were set, which the real AdView requires
     * before loading.
     */
    public void loadAd(final AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Class<?> eventClass : adRequest.getCustomEventClasses()) {
                    requestCustomEvent(eventClass, adRequest);
                    return;
                }
                failed(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    private void requestCustomEvent(Class<?> eventClass, AdRequest adRequest) {
        if (customEvent != null) {
            customEvent.onDestroy();
        }
        try {
            customEvent = (CustomEventBanner) eventClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            failed(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        // serverParameter is always null here, where real mediation passes the parameter
        // configured for the ad unit, and the size is always BANNER rather than the view's own.
        customEvent.requestBannerAd(getContext(), new CustomEventBannerListener() {
            @Override
            public void onAdLoaded(View view) {
                removeAllViews();
                addView(view);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                failed(errorCode);
            }

            @Override
            public void onAdOpened() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (adListener != null) {
                    adListener.onAdLeftApplication();
                }
            }
        }, null, AdSize.BANNER, new MediationAdRequest() {
        }, adRequest.getCustomEventExtrasBundle(eventClass));
    }

    private void failed(int errorCode) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(errorCode);
        }
    }
}
