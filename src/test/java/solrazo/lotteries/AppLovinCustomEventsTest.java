/*
 * Drives AppLovinCustomEventInterstitial as AdMob mediation would: it requests with the app's
 * zone, shows the ad and dismisses the dialog, then checks that the listener saw exactly loaded,
 * opened and closed.
 */
package solrazo.lotteries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AppLovinCustomEventsTest extends AppTestBase {

    @Test
    public void mediationLoadsAndShowsTheInterstitialForTheZone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
            public void onAdOpened() { events.add("opened"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdLeftApplication() { events.add("left"); }
        };
        Bundle extras = new Bundle();
        extras.putString("zone_id", activity.getString(R.string.appLovin_zone_id));
        AppLovinCustomEventInterstitial interstitial = new AppLovinCustomEventInterstitial();

        interstitial.requestInterstitialAd(activity, listener, null, new MediationAdRequest() { }, extras);
        // The load is answered only when the main looper idles, so showInterstitial must wait for
        // it.
        idle();
        interstitial.showInterstitial();
        idle();
        // The interstitial is expected as the latest Robolectric dialog, and dismissing it is what
        // triggers "closed".
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        idle();

        // There is no "left" entry because the ad is only shown and dismissed, never clicked; any
        // failure would add a "failed" entry and break the list.
        assertEquals(List.of("loaded", "opened", "closed"), events);
    }
}
