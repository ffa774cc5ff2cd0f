/*
 * Connects the AdMob custom-event interstitial interface to the AppLovin SDK. A request first
 * looks in a process-wide, per-zone queue of loaded ads, and otherwise asks the SDK to load one
 * with this object as the load listener. Loaded ads are queued under the instance's zoneId and
 * AdMob is told on the main thread. showInterstitial later takes an ad from that queue and shows
 * it in an AppLovin dialog whose display and click events are forwarded to the AdMob listener. The
 * queue map is static and shared by all instances behind one lock, and requestInterstitialAd sets
 * context, listener and zoneId, so it must run before showInterstitial.
 */
package solrazo.lotteries;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Custom event class used to load and show an AppLovin interstitial ad using the AdMob mediation SDK.
 */
public class AppLovinCustomEventInterstitial
        implements CustomEventInterstitial, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener
{

    /**
     * Compile-time switch read only by log(); when it is false every log call does nothing.
     */
    private static final boolean LOGGING_ENABLED = true;
    /**
     * Zone used when the extras carry no zone_id; requests for it take the plain loadNextAd path
     * rather than the zone-specific reflective call.
     */
    private static final String  DEFAULT_ZONE    = "";

    /**
     * Static handler bound to the main looper and created once per class load; runOnUiThread posts
     * through it when it is called off the main thread.
     */
    private static final Handler UI_HANDLER = new Handler( Looper.getMainLooper() );

    // Chain of ad queues for multizone. Each entry maps a specific Zone ID to its respective ad queue
    private static final Map<String, Queue<AppLovinAd>> GLOBAL_INTERSTITIAL_ADS       = new HashMap<>();
    /**
     * Every read or write of GLOBAL_INTERSTITIAL_ADS happens inside a block synchronized on this
     * object, because load callbacks are not assumed to arrive on the main thread.
     */
    private static final Object                         GLOBAL_INTERSTITIAL_ADS_LOCK = new Object();

    /**
     * Filled in by requestInterstitialAd and reused by showInterstitial, createInterstitial and
     * every SDK callback; all three fields are null before the first request.
     */
    private Context                     context;
    private CustomEventInterstitialListener listener;
    private String                             zoneId;


    //
    // Interstitial Implementation
    //

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle extrasBundle)
    {
        log( Log.DEBUG, "Requesting AppLovin interstitial..." );

        this.listener = listener;
        this.context = context;

        // Retrieve SDK instance
        final AppLovinSdk sdk = AppLovinSdk.getInstance( context );
        sdk.setPluginVersion( "AdMob-2.0" );

        // The zone comes from the mediation extras; with no extras, or no zone_id key, the default
        // zone is used.
        if (extrasBundle != null && extrasBundle.containsKey("zone_id"))
        {
            zoneId = extrasBundle.getString("zone_id");
        }

        else
        {
            zoneId = DEFAULT_ZONE;
        }

        // Check if SDK has preloaded ad for the given zone
        final AppLovinAd preloadedAd = dequeueAd( zoneId );
        // A queued ad is taken out and handed to adReceived, which puts it back in the same zone's
        // queue and reports onAdLoaded, so no network load happens in this case.
        if ( preloadedAd != null )
        {
            log( Log.DEBUG, "Found preloaded ad for zone: {" + zoneId + "}" );

            // Render loaded ad
            adReceived( preloadedAd );
        }

        // SDK doesn't have a preloaded ad for that zone; let's load one
        else
        {
            // Both branches make this object the receiver of adReceived or failedToReceiveAd.
            if ( DEFAULT_ZONE.equals( zoneId ) )
            {
                // Dispatch fetch request to SDK
                sdk.getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, this );
            }

            else // zone is present and non-empty
            {
                // The zone method is looked up by name at run time, so an SDK without
                // loadNextAdForZoneId(String, AppLovinAdLoadListener) throws here instead of
                // failing at compile time.
                try
                {
                    // Dispatch fetch request to SDK's zone-specific ad service using reflection
                    final Method loadForZone = sdk.getAdService().getClass().getMethod( "loadNextAdForZoneId", String.class, AppLovinAdLoadListener.class );
                    loadForZone.invoke( sdk.getAdService(), zoneId, this );
                }
                catch ( Throwable th )
                {
                    log( Log.ERROR, "Unable to load ad for zone: " + zoneId + "..." );

                    // Any throwable, from the lookup or from inside the invoked call, ends the
                    // request with an invalid-request error sent straight to the listener on the
                    // calling thread.
                    listener.onAdFailedToLoad( AdRequest.ERROR_CODE_INVALID_REQUEST );
                }
            }
        }
    }

    @Override
    public void showInterstitial()
    {
        // Uses this instance's zone, but the queue is static, so two instances on one zone may
        // each show an ad the other loaded.
        final AppLovinAd preloadedAd = dequeueAd( zoneId );
        if ( preloadedAd != null )
        {
            AppLovinSdk sdk = AppLovinSdk.getInstance( context );
            AppLovinInterstitialAdDialog interstitialAd = createInterstitial( context, sdk );

            // Listeners are attached before showAndRender so the opened, clicked and closed events
            // of this showing reach AdMob.
            interstitialAd.setAdDisplayListener( this );
            interstitialAd.setAdClickListener( this );
            interstitialAd.setAdVideoPlaybackListener( this );
            interstitialAd.showAndRender( preloadedAd );
        }
        else
        {
            log( Log.ERROR, "Failed to show an AppLovin interstitial before one was loaded" );

            listener.onAdFailedToLoad( AdRequest.ERROR_CODE_INTERNAL_ERROR );
        }
    }

    @Override
    public void onPause()
    {
        //Not implemented for interstitials
    }

    @Override
    public void onResume()
    {
        //Not implemented for interstitials
    }

    @Override
    public void onDestroy()
    {
        //Not implemented for interstitials
    }


    //
    // Ad Load Listener
    //

    @Override
    public void adReceived(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Interstitial did load ad: " + ad.getAdIdNumber() );

        // The ad is queued before AdMob hears of it, so a showInterstitial call prompted by
        // onAdLoaded finds it ready to dequeue.
        enqueueAd( ad, zoneId );

        // AdMob gets the load result on the main thread; when this callback already runs there, it
        // is invoked inline.
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                listener.onAdLoaded();
            }
        } );
    }

    @Override
    public void failedToReceiveAd(final int errorCode)
    {
        log( Log.ERROR, "Interstitial failed to load with error: " + errorCode );

        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                listener.onAdFailedToLoad( toAdMobErrorCode( errorCode ) );
            }
        } );
    }


    //
    // Ad Display Listener
    //

    @Override
    public void adDisplayed(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Interstitial displayed" );
        // Unlike the load callbacks, display and click callbacks call the listener directly on
        // whatever thread the SDK uses.
        listener.onAdOpened();
    }

    @Override
    public void adHidden(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Interstitial dismissed" );
        listener.onAdClosed();
    }


    //
    // Ad Click Listener
    //

    @Override
    public void adClicked(final AppLovinAd ad)
    {
        log( Log.DEBUG, "Interstitial clicked" );
        // A click is reported to AdMob only as leaving the application.
        listener.onAdLeftApplication();
    }


    //
    // Ad Video Playback Listener
    //

    @Override
    public void videoPlaybackBegan(final AppLovinAd ad)
    {
        // Video playback events are only logged and are not passed on to AdMob.
        log( Log.DEBUG, "Interstitial video playback began" );
    }

    @Override
    public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched)
    {
        log( Log.DEBUG, "Interstitial video playback ended at playback percent: " + percentViewed );
    }


    //
    // Queue Managment
    //

    /**
     * Dequeues an ad for the specified zone ID.
     */
    private static AppLovinAd dequeueAd(String zoneId)
    {
        AppLovinAd ad = null;

        synchronized ( GLOBAL_INTERSTITIAL_ADS_LOCK )
        {
            final Queue<AppLovinAd> adQueue = GLOBAL_INTERSTITIAL_ADS.get( zoneId );
            // Returns null when the zone has no queue yet or its queue is empty; empty queues stay
            // in the map.
            if ( adQueue != null && !adQueue.isEmpty() )
            {
                ad = adQueue.poll();
            }
        }

        return ad;
    }

    /**
     * Enqueues an ad for the specified zone ID.
     */
    private static void enqueueAd(AppLovinAd ad, String zoneId)
    {
        synchronized ( GLOBAL_INTERSTITIAL_ADS_LOCK )
        {
            Queue<AppLovinAd> adQueue = GLOBAL_INTERSTITIAL_ADS.get( zoneId );
            // The zone's queue is created on its first ad; ads are served first-in, first-out.
            if ( adQueue == null )
            {
                adQueue = new LinkedList<>();
                GLOBAL_INTERSTITIAL_ADS.put( zoneId, adQueue );
            }

            adQueue.offer( ad );
        }
    }


    //
    // Utility Methods
    //

    /**
     * Creates AppLovinInterstitialAdDialog using the SDK's corresponding helper class via reflection.
     */
    private AppLovinInterstitialAdDialog createInterstitial(Context context, AppLovinSdk sdk)
    {
        AppLovinInterstitialAdDialog createdAd = null;

        try
        {
            Method create = AppLovinInterstitialAd.class.getMethod( "create", AppLovinSdk.class, Context.class );
            // create is static, hence the null receiver; on failure the error is logged, the
            // listener hears of an internal error and null is returned.
            createdAd = (AppLovinInterstitialAdDialog) create.invoke( null, sdk, context );
        }
        catch ( Throwable th )
        {
            log( Log.ERROR, "Unable to create AppLovinInterstitialAd." );

            listener.onAdFailedToLoad( AdRequest.ERROR_CODE_INTERNAL_ERROR );
        }

        return createdAd;
    }

    private static void log(int type, String message)
    {
        if ( LOGGING_ENABLED )
        {
            Log.println( type, "AppLovinInterstitial", message );
        }
    }

    public static void runOnUiThread(Runnable runnable)
    {
        // A thread without a looper gets null from myLooper, which never equals the main looper,
        // so it posts.
        if ( Looper.myLooper() == Looper.getMainLooper() )
        {
            runnable.run();
        }
        else
        {
            UI_HANDLER.post( runnable );
        }
    }

    /**
     * Converts the given AppLovin error code to AdMob error code.
     */
    static int toAdMobErrorCode(int applovinErrorCode)
    {
        // For example 204 becomes no fill, -102 or -103 becomes network error, and any other code,
        // such as 0, becomes internal error.
        switch ( applovinErrorCode )
        {
            case 204:
                return AdRequest.ERROR_CODE_NO_FILL;

            case -103:
            case -102:
                return AdRequest.ERROR_CODE_NETWORK_ERROR;

            default:
                return AdRequest.ERROR_CODE_INTERNAL_ERROR;
        }
    }
}
