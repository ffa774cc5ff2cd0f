// Stand-in for the AppLovin SDK's ad service (the SDK is not served here). There is no ad server,
// so every load is answered, on the main looper, with a blank placeholder ad of the size, or for
// the zone, that was asked for.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicLong;

public final class AppLovinAdService {

    private static final AtomicLong NEXT_AD_ID = new AtomicLong(1);

    private final Handler handler = new Handler(Looper.getMainLooper());

    AppLovinAdService() {
    }

    /**
     * Unlike the real SDK, this stub never calls failedToReceiveAd, and adSize is ignored.
     */
    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        serve(new PlaceholderAd(NEXT_AD_ID.getAndIncrement()), listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (zoneId == null || zoneId.isEmpty()) {
            throw new IllegalArgumentException("No zone identifier specified");
        }
        serve(new PlaceholderAd(NEXT_AD_ID.getAndIncrement()), listener);
    }

    private void serve(final AppLovinAd ad, final AppLovinAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.adReceived(ad);
            }
        });
    }

    private static final class PlaceholderAd implements AppLovinAd {
        private final long id;

        PlaceholderAd(long id) {
            this.id = id;
        }

        @Override
        public long getAdIdNumber() {
            return id;
        }
    }
}
