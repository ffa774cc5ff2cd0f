/*
 * Adapts an AppLovin banner to AdMob's custom event banner interface. requestBannerAd keeps the
 * AdMob listener, builds an AppLovinAdView and asks the SDK's ad service for one ad, and this same
 * object receives the load, display and click callbacks. A loaded ad is rendered into the view and
 * handed to AdMob, while a failure or a click goes to the same listener, so requestBannerAd must
 * run before any callback.
 */
package solrazo.lotteries;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/**
 * Custom event class used to load and show an AppLovin banner ad using the AdMob mediation SDK.
 * Every screen's banner falls back to it when AdMob reports no fill.
 */
public class AppLovinCustomEventBanner
        implements CustomEventBanner, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener
{

    /**
     * Every log call checks this flag; set to false, log writes nothing.
     */
    private static final boolean LOGGING_ENABLED = true;
    private static final String  DEFAULT_ZONE    = "";

    private AppLovinAdView             adView;
    private CustomEventBannerListener  listener;
    private String                     zoneId;

    //
    // Banner Implementation
    //

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle extrasBundle)
    {
        log( Log.DEBUG, "Requesting AppLovin banner..." );

        // Kept for the load, failure and click callbacks, which all report through it.
        this.listener = listener;

        // Retrieve SDK instance
        final AppLovinSdk sdk = AppLovinSdk.getInstance( context );
        sdk.setPluginVersion( "AdMob-2.0" );

        // The zone comes from the custom event extras bundle, where
        // showResultsLotteryExtreme.startAppLovinAds puts it under "zone_id"; with no bundle or no
        // key, DEFAULT_ZONE is used.
        if ( extrasBundle != null && extrasBundle.containsKey( "zone_id" ) )
        {
            zoneId = extrasBundle.getString( "zone_id" );
        }
        else
        {
            zoneId = DEFAULT_ZONE;
        }

        // The view is built before the load starts so that adReceived has somewhere to render; the
        // load callbacks come back to this object, not to the view.
        adView = new AppLovinAdView( sdk, AppLovinAdSize.BANNER, context );
        adView.setAdDisplayListener( this );
        adView.setAdClickListener( this );

        // DEFAULT_ZONE means no zone was given, so any banner-sized ad is asked for; any other id
        // loads for that zone.
        if ( DEFAULT_ZONE.equals( zoneId ) )
        {
            sdk.getAdService().loadNextAd( AppLovinAdSize.BANNER, this );
        }
        else
        {
            sdk.getAdService().loadNextAdForZoneId( zoneId, this );
        }
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onDestroy()
    {
        // With the view dropped, a later adReceived returns without rendering or calling
        // onAdLoaded.
        adView = null;
    }

    //
    // Ad Load Listener
    //

    @Override
    public void adReceived(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Banner did load ad: " + ad.getAdIdNumber() + " for zone: {" + zoneId + "}" );

        // Rendering and onAdLoaded run inside the runnable, and the null check is made when it
        // runs, so a banner destroyed before then is neither rendered nor reported.
        AppLovinCustomEventInterstitial.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                if ( adView == null )
                {
                    return;
                }
                adView.renderAd( ad );
                listener.onAdLoaded( adView );
            }
        } );
    }

    @Override
    public void failedToReceiveAd(final int errorCode)
    {
        log( Log.ERROR, "Banner failed to load with error: " + errorCode );

        AppLovinCustomEventInterstitial.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                // AdMob gets the code as converted by
                // AppLovinCustomEventInterstitial.toAdMobErrorCode, not the raw AppLovin code.
                listener.onAdFailedToLoad( AppLovinCustomEventInterstitial.toAdMobErrorCode( errorCode ) );
            }
        } );
    }

    //
    // Ad Display Listener
    //

    @Override
    public void adDisplayed(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Banner displayed" );
    }

    @Override
    public void adHidden(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Banner dismissed" );
    }

    //
    // Ad Click Listener
    //

    @Override
    public void adClicked(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Banner clicked" );
        // A click is reported as the ad opening and then leaving the app, in that order.
        listener.onAdOpened();
        listener.onAdLeftApplication();
    }

    //
    // Utility Methods
    //

    private static void log(int type, String message)
    {
        if ( LOGGING_ENABLED )
        {
            Log.println( type, "AppLovinBanner", message );
        }
    }
}
