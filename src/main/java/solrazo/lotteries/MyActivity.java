/*
 * Serves as the home screen: a centred floating button bounces when touched and opens a circular
 * menu of flag buttons, while a banner ad loads under the consent state read from GdprHelper.
 * onCreate sets up consent, the layout, the toolbar and the ads, then builds the default menu. The
 * plus button in every menu opens a continent picker, which detaches the centre button and
 * rebuilds a regional menu. Each flag tap first checks for an active network, then either opens a
 * results activity directly or starts RetrieveHTMLData with a country name. getData then maps an
 * html string plus that name to the matching results screen.
 */
package solrazo.lotteries;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import solrazo.lotteries.countryResults.showResults;
import solrazo.lotteries.countryResults.showResultsBenin;
import solrazo.lotteries.countryResults.showResultsBrazil;
import solrazo.lotteries.countryResults.showResultsCanada;
import solrazo.lotteries.countryResults.showResultsDE;
import solrazo.lotteries.countryResults.showResultsFrance;
import solrazo.lotteries.countryResults.showResultsGhana;
import solrazo.lotteries.countryResults.showResultsGreece;
import solrazo.lotteries.countryResults.showResultsIRELAND;
import solrazo.lotteries.countryResults.showResultsITALY;
import solrazo.lotteries.countryResults.showResultsIndia;
import solrazo.lotteries.countryResults.showResultsIvoryCoast;
import solrazo.lotteries.countryResults.showResultsJapan;
import solrazo.lotteries.countryResults.showResultsMorocco;
import solrazo.lotteries.countryResults.showResultsNigeria;
import solrazo.lotteries.countryResults.showResultsPhilippines;
import solrazo.lotteries.countryResults.showResultsRomenia;
import solrazo.lotteries.countryResults.showResultsRussia;
import solrazo.lotteries.countryResults.showResultsSTLucia;
import solrazo.lotteries.countryResults.showResultsSingapore;
import solrazo.lotteries.countryResults.showResultsSouthAfrica;
import solrazo.lotteries.countryResults.showResultsSpain;
import solrazo.lotteries.countryResults.showResultsSwitzerland;
import solrazo.lotteries.countryResults.showResultsThailand;
import solrazo.lotteries.countryResults.showResultsTogo;
import solrazo.lotteries.countryResults.showResultsUK;
import solrazo.lotteries.countryResults.showResultsUS;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.MyBounceInterpolator;

/**
 * Implements MyInterface through getData. The button fields are reassigned whenever a regional
 * menu is built. After a switch, a field such as buttonPT can still point at a button from a
 * detached menu until a menu that contains it is built again.
 */
public class MyActivity extends AppCompatActivity implements MyInterface {

    /**
     * Holds the request last loaded into the banner. initAdvertisement sets it according to
     * consent, and startAppLovinAds replaces it with the fallback request.
     */
    private AdRequest adRequest;

    /**
     * Centre button of the menu now on screen. Each menu builder assigns a new one here, and the
     * continent picker detaches the old one before calling a builder.
     */
    private FloatingActionButton actionButton;

    /**
     * Created and initialised in onCreate before initAdvertisement asks it for the
     * non-personalised flag and the consent status, so that order has to stay.
     */
    private GdprHelper gdprHelper ;

    /**
     * One field per flag, plus buttonPlus, which every regional menu includes. A setFAB method
     * dereferences its field, so it may run only after that field has been built by the menu
     * builder that calls it.
     */
    private SubActionButton buttonPT, buttonES, buttonFR, buttonUK, buttonIRL, buttonUS, buttonCANADA, buttonSTLucia, buttonBrazil,
            buttonPlus, buttonDE, buttonAF, buttonSwitzerland, buttonRomenia, buttonIT, buttonGHANA, buttonRU, buttonSINGAPORE,
            buttonTHAI, buttonIvoryCoast, buttonNIGER, buttonTOGO, buttonMOROCCO, buttonBenin, buttonINDIA, buttonJP, buttonPhilippines,
            buttonCountryGames,buttonGR;

    private FirebaseAnalytics mFirebaseAnalytics;

     /**
      * Guards startAppLovinAds so the fallback request is sent at most once per activity instance.
      * onCreate sets it to false explicitly before the first ad load.
      */
     private boolean initAppLovin;

    /**
     * Menu attached to actionButton. The continent dialog closes it with animation when it is
     * open, both on OK and on Cancel.
     */
    private FloatingActionMenu actionMenu;
    /**
     * pais is the last tapped country name and is read only by the fetching handlers, right after
     * they set it. state is the last spinner item written by the continent or state picker and is
     * read when OK is pressed. html keeps the last page routed by getData for every case but
     * Portugal.
     */
    private String html, pais, state;
    /**
     * Banner view looked up from the layout during ad setup. The same view is reused for the
     * fallback load, so it must be assigned before any failure callback can arrive.
     */
    private AdView adView;
    private void mshow(String msg) {
        VectorDrawableCompat dImg1 = VectorDrawableCompat.create(getResources(), R.drawable.ic_info_outline_black_48dp, getTheme());
        dImg1.setTint(ResourcesCompat.getColor(getResources(), R.color.mryellow, getTheme()));
        AlertDialog.Builder betNumsDialog = new AlertDialog.Builder(
                MyActivity.this);
        betNumsDialog.setTitle("Information!");
        betNumsDialog.setIcon(dImg1);
        betNumsDialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Starts the AppLovin SDK with this activity as context. initAdvertisement calls it last,
     * after the AppLovin consent flag has been set for the chosen branch.
     */
    private void initAppLovinAds() {
        AppLovinSdk.initializeSdk(this);
    }

    private void initAdvertisementOLD() {
        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admob_app_id));
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01").build();
        try {
            adView.loadAd(adRequest);
        }catch(NoClassDefFoundError e){

        }
        initAppLovinAds();
    }

     /**
      * Swaps the banner over to the AppLovin custom event the first time AdMob reports no fill.
      * The request is built and loaded only once, guarded by initAppLovin, and stored in adRequest.
      * It goes through the AppLovin banner adapter with the zone id from resources. A later no-fill,
      * the fallback's own included, loads nothing more.
      */
     private void startAppLovinAds(){
         // Load the banner ad.
         if(!initAppLovin){
             // Set before the request is built, so a later no-fill callback finds the flag already
             // true and skips this block.
             initAppLovin = true;
             // Set custom event zone ID.
             AdRequest.Builder builder = new AdRequest.Builder();
             Bundle parameters = new Bundle();
             // The zone id is read from string resources and travels in an extras bundle
             // registered against AppLovinCustomEventBanner.class, so it goes with that custom
             // event rather than with the AdMob network extras.
             parameters.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
             builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, parameters);
             adRequest = builder.build();
             // Loads into the same adView that reported no fill, replacing the request that was
             // stored in adRequest.
             adView.loadAd(adRequest);
         }
     }

    /**
     * Initialises AdMob with the app id from resources, builds a consent-dependent request, loads
     * the banner, attaches the fallback listener and starts AppLovin. It calls findViewById, so it
     * must run after setContentView, and it reads gdprHelper, so it must run after that helper is
     * initialised.
     */
    private void initAdvertisement() {
        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admob_app_id));
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adView = (AdView) findViewById(R.id.adView);
        // Example: with the non-personalised flag false and the status UNKNOWN, this branch is
        // still taken. Only a known status together with a false flag reaches the personalised
        // branch.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
                /*
                The non-personalised ad request is used if the user consented to non-personalised ads,
                or the consent state is unknown.
                 */

            // initialise a new bundle and put a value 1 on npa - non-personalised ads
            Bundle extras = new Bundle();
            // Added below through addNetworkExtrasBundle keyed by AdMobAdapter, so this value
            // reaches only the AdMob adapter. The test device list is identical in both branches.
            extras.putString("npa", "1");

            // re-initialise the AdRequest instance with the new npa extra value
            adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            // AppLovin will use this to serve non-personalized ads as well.
            AppLovinPrivacySettings.setHasUserConsent(false, this);
        }
        else {
            // display personal ads

            // re-initialise the AdRequest instance with the default extra values (personal ads)
            adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01").build();

            // AppLovin will use this to serve personalized ads as well.
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // NoClassDefFoundError is an Error, not an Exception, so it has to be caught by name. When
        // it is thrown, the banner stays empty, but setup continues: the listener is attached and
        // AppLovin is still started.
        try {

            adView.loadAd(adRequest);
        }catch(NoClassDefFoundError e){}

        // The listener is attached after loadAd has been issued. Of its callbacks, only
        // onAdFailedToLoad does anything.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the four listed codes are logged, and any other code passes through the
                // switch with no effect. Internal, invalid-request and network errors are logged
                // only and never retried.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        Log.d("Add failed:","failed to load - ERROR_CODE_INTERNAL_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        Log.d("Add failed:","failed to load - ERROR_CODE_INVALID_REQUEST");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        Log.d("Add failed:","failed to load - ERROR_CODE_NETWORK_ERROR");
                        break;
                    // No fill is the one outcome that triggers the fallback. Whether
                    // startAppLovinAds actually loads anything depends on the initAppLovin flag.
                    case AdRequest.ERROR_CODE_NO_FILL:
                        Log.d("Add failed:","failed to load - ERROR_CODE_NO_FILL");
                        // Load a banner ad.
                        startAppLovinAds();
                        break;
                }


            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        // Runs on both consent branches, after the AppLovin consent flag has been set above, so
        // the SDK starts with that choice already recorded.
        initAppLovinAds();
    }

    private void getScreenResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Order matters. The consent helper comes first. The layout must be set before setToolbar and
     * initAdvertisement look up views. The fallback flag is reset before the ad load that can
     * trigger it. The default menu is built last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gdprHelper = new GdprHelper(this);
        // Must complete before initAdvertisement reads getShowNonPersonalizedAdRequests and
        // getConsentStatus from the same helper.
        gdprHelper.initialise();

        setContentView(R.layout.activity_my);

        setToolbar();

        initAppLovin = false;
        initAdvertisement();
        // Builds the default menu of seven flags and the plus button. The plus button can later
        // swap this for a regional menu.
        setCircularFloatingActionMenu(); // available countries
    }

    /**
     * Plays the bounce animation resource on whatever actionButton holds at the moment of the
     * call. The default menu builder calls it once at setup, and every centre button's touch
     * listener calls it on each touch event. A call made while a bounce is running replaces that
     * bounce with a new one.
     */
    private void startFABAnimation() {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        actionButton.startAnimation(myAnim);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation detaches it from the button, so the next touch
                // starts the bounce from the button's resting state.
                actionButton.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }
    /**
     * Sets up the centered floating action menu.
     */
    private void setCircularFloatingActionMenu() {
        //=====================Main Floating Action Button=================//

        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_launcher);
        // A new centre button is built on each call. The continent picker detaches the previous
        // one before every rebuild, so only one is meant to be present at a time.
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(R.drawable.fab_selector)
                .build();
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startFABAnimation();
                // Returning false leaves the touch unconsumed, so the button's own click handling,
                // which opens and closes the attached menu, still runs. Each event of a gesture,
                // such as down and then up, restarts the bounce.
                return false;
            }
        });
        startFABAnimation();
        // Set the FAB at the center of the screen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        // The params object is the button's own, so gravity and the new sizes are written into it
        // in place. setLayoutParams then makes the view apply them. The cast requires the builder
        // to have produced FrameLayout params.
        layoutParams.gravity = Gravity.CENTER;
        int width = actionButton.getLayoutParams().width;
        int height = actionButton.getLayoutParams().height;
        // The scale is 1.5, truncated toward zero: a 55-pixel side becomes (int) 82.5, which is
        // 82. Width and height are both read before either one is written.
        layoutParams.width = (int)(width * 1.5);
        layoutParams.height = (int)(height * 1.5);
        actionButton.setLayoutParams(layoutParams);
        //=================================================================//
        //===============Creating the Floating Sub-Action Menu=============//
        //=================================================================//
        //======================================================//
        ImageView iconPT = new ImageView(this);
        iconPT.setImageResource(R.drawable.pt);// Portugal
        //======================================================//
        ImageView iconES = new ImageView(this);
        iconES.setImageResource(R.drawable.es);// Spain
        //======================================================//
        ImageView iconFR = new ImageView(this);
        iconFR.setImageResource(R.drawable.fr);// France
        //======================================================//
        ImageView iconUK = new ImageView(this);
        iconUK.setImageResource(R.drawable.uk);// United Kingdom
        //=====================================================//
        ImageView iconUS = new ImageView(this);
        iconUS.setImageResource(R.drawable.us);// United States of America
        //======================================================//
        ImageView iconDE = new ImageView(this);
        iconDE.setImageResource(R.drawable.de);// Germany
        //======================================================//
        ImageView iconGH = new ImageView(this);
        iconGH.setImageResource(R.drawable.gh);// Ghana
        //=====================================================//
        // "More countries" button
        ImageView iconPlus = new ImageView(this);
        // The setting is a process-wide static. onCreate always builds this menu first, so the
        // setting is already on whenever a regional builder later loads the same plus_selector
        // drawable with setImageResource.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Loaded through ContextCompat and wrapped with DrawableCompat, which gives the drawable
        // compat tinting support. No tint is applied here.
        iconPlus.setImageDrawable(DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.plus_selector)));
        //=====================================================//
        //====================Sub Action Buttons===============//
        //=====================================================//
        SubActionButton.Builder mainBuilder = new SubActionButton.Builder(this);
        buttonPT = mainBuilder.setContentView(iconPT).build();
        buttonES = mainBuilder.setContentView(iconES).build();
        buttonFR = mainBuilder.setContentView(iconFR).build();
        buttonUK = mainBuilder.setContentView(iconUK).build();
        buttonUS = mainBuilder.setContentView(iconUS).build();
        buttonDE = mainBuilder.setContentView(iconDE).build();
        buttonGHANA = mainBuilder.setContentView(iconGH).build();
        buttonPlus = mainBuilder.setContentView(iconPlus).build();
        //=====================================================//
        //=====================Layouts for the Icons===========//
        //=====================================================//

        FrameLayout.LayoutParams layoutParamsSubEurope = (FrameLayout.LayoutParams) buttonPT.getLayoutParams();
        // Sizes are read from buttonPT before they are changed. The enlarged params object is then
        // given to both buttonPT and iconPlus, so those two views share one object, while the
        // other sub-buttons keep the builder's default size.
        int subButtonWidth = buttonPT.getLayoutParams().width;
        int subButtonHeight = buttonPT.getLayoutParams().height;
        // The scale is 1.35, truncated toward zero: a 50-pixel side gives (int) 67.5, which is 67.
        layoutParamsSubEurope.width = (int)(subButtonWidth * 1.35);
        layoutParamsSubEurope.height = (int)(subButtonHeight * 1.35);

        // iconPlus is the content view inside buttonPlus, so this resizes the plus image within
        // its button rather than the button itself.
        iconPlus.setLayoutParams(layoutParamsSubEurope);
        buttonPT.setLayoutParams(layoutParamsSubEurope);
        //======================================================//
        //======================================================//
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonPT)
                .addSubActionView(buttonES)
                .addSubActionView(buttonFR)
                .addSubActionView(buttonUK)
                .addSubActionView(buttonUS)
                .addSubActionView(buttonDE)
                .addSubActionView(buttonGHANA)
                .addSubActionView(buttonPlus)
                .setStartAngle(130)
                .setEndAngle(410)
                .attachTo(actionButton)
                .build();
        // The menu just built spreads its sub-views over the arc from 130 to 410 degrees, a
        // 280-degree sweep. Listeners are attached only now, because each setter reads a button
        // field assigned above.
        initializeFAButtons();
    }

    /**
     * Eight setters for the eight sub-views of the default menu. Each one replaces the listener on
     * the current field, so it affects only buttons from the latest build.
     */
    private void initializeFAButtons() {
        setFABpt();
        setFABes();
        setFABfr();
        setFABuk();
        setFABus();
        setFABde();
        setFABghana();
        setFABplus(); // More countries
    }

    /**
     * Same construction as the default menu, with six Asian flags and the plus button. This
     * builder starts no bounce at setup, and its arc runs from 130 to 338 degrees, a 208-degree
     * sweep for seven sub-views.
     */
    private void setCircularFloatingActionMenuAsia() {
        //=====================Main Floating Action Button=================//

        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_launcher);
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(R.drawable.fab_selector)
                .build();
        // Every centre button carries this same bounce-on-touch listener, so touches behave alike
        // whichever region is shown.
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startFABAnimation();
                return false;
            }
        });

        // Set the FAB at the center of the screen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        int width = actionButton.getLayoutParams().width;
        int height = actionButton.getLayoutParams().height;
        layoutParams.width = (int)(width * 1.5);
        layoutParams.height = (int)(height * 1.5);
        actionButton.setLayoutParams(layoutParams);
        //=================================================================//
        //===============Creating the Floating Sub-Action Menu=============//
        //=================================================================//
        //======================================================//
        ImageView iconRU = new ImageView(this);
        iconRU.setImageResource(R.drawable.ru); // Russia
        //======================================================//
        ImageView iconTH = new ImageView(this);
        iconTH.setImageResource(R.drawable.th); // Thailand
        //=====================================================//
        //======================================================//
        ImageView iconSG = new ImageView(this);
        iconSG.setImageResource(R.drawable.sg); // Singapore
        //======================================================//
        ImageView iconIN = new ImageView(this);
        iconIN.setImageResource(R.drawable.in); // India
        //=====================================================//
        //=====================================================//
        ImageView iconJP = new ImageView(this);
        iconJP.setImageResource(R.drawable.jp); // Japan
        //=====================================================//
        //=====================================================//
        ImageView iconPH = new ImageView(this);
        iconPH.setImageResource(R.drawable.ph); // Philippines
        //=====================================================//
        // "More countries" button
        ImageView iconPlus = new ImageView(this);
        iconPlus.setImageResource(R.drawable.plus_selector);
        //=====================================================//
        //====================Sub Action Buttons===============//
        //=====================================================//
        SubActionButton.Builder mainBuilder = new SubActionButton.Builder(this);
        buttonRU = mainBuilder.setContentView(iconRU).build();
        buttonTHAI = mainBuilder.setContentView(iconTH).build();
        buttonSINGAPORE = mainBuilder.setContentView(iconSG).build();
        buttonINDIA = mainBuilder.setContentView(iconIN).build();
        buttonJP = mainBuilder.setContentView(iconJP).build();
        buttonPhilippines = mainBuilder.setContentView(iconPH).build();
        buttonPlus = mainBuilder.setContentView(iconPlus).build();

        //=====================================================//
        //=====================Layouts for the Icons===========//
        //=====================================================//
        FrameLayout.LayoutParams layoutParamsSub = (FrameLayout.LayoutParams) buttonRU.getLayoutParams();
        int subButtonWidth = buttonRU.getLayoutParams().width;
        int subButtonHeight = buttonRU.getLayoutParams().height;
        layoutParamsSub.width = (int)(subButtonWidth * 1.35);
        layoutParamsSub.height = (int)(subButtonHeight * 1.35);

        iconPlus.setLayoutParams(layoutParamsSub);
        // buttonRU and buttonTHAI, together with iconPlus, receive the single enlarged params
        // object taken from buttonRU. The remaining Asian buttons keep the builder's default size.
        buttonRU.setLayoutParams(layoutParamsSub);
        buttonTHAI.setLayoutParams(layoutParamsSub);

        //======================================================//
        //======================================================//
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonRU)
                .addSubActionView(buttonTHAI)
                .addSubActionView(buttonSINGAPORE)
                .addSubActionView(buttonINDIA)
                .addSubActionView(buttonJP)
                .addSubActionView(buttonPhilippines)
                .addSubActionView(buttonPlus)
                .setStartAngle(130)
                .setEndAngle(338)
                .attachTo(actionButton)
                .build();
        // Wiring happens after the menu is built, for the same reason as in the default menu.
        initializeFAButtonsAsia();
    }

    /**
     * Six country setters plus setFABplus, one per sub-view. All six Asian setters open their
     * results activity directly, and none of these countries has a case in getData.
     */
    private void initializeFAButtonsAsia() {
        setFABRussia();
        setFABThailand();
        setFABSingapore();
        setFABIndia();
        setFABJapan();
        setFABPhilippines();

        setFABplus(); // More countries
    }

    /**
     * Rebuilds the centre button with seven European flags and the plus button over the same
     * 280-degree arc as the default menu. Portugal, Spain, France, the United Kingdom and Germany
     * reuse the default menu's setters, which now bind to the newly built buttons.
     */
    private void setCircularFloatingActionMenuEurope() {
        //=====================Main Floating Action Button=================//

        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_launcher);
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(R.drawable.fab_selector)
                .build();
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startFABAnimation();
                return false;
            }
        });

        // Set the FAB at the center of the screen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        int width = actionButton.getLayoutParams().width;
        int height = actionButton.getLayoutParams().height;
        layoutParams.width = (int)(width * 1.5);
        layoutParams.height = (int)(height * 1.5);
        actionButton.setLayoutParams(layoutParams);
        //=================================================================//
        //===============Creating the Floating Sub-Action Menu=============//
        //=================================================================//
        //======================================================//
        ImageView iconPT = new ImageView(this);
        iconPT.setImageResource(R.drawable.pt);// Portugal
        //======================================================//
        ImageView iconES = new ImageView(this);
        iconES.setImageResource(R.drawable.es);// Spain
        //======================================================//
        ImageView iconFR = new ImageView(this);
        iconFR.setImageResource(R.drawable.fr);// France
        //======================================================//
        ImageView iconUK = new ImageView(this);
        iconUK.setImageResource(R.drawable.uk);// United Kingdom
        //=====================================================//
        ImageView iconDE = new ImageView(this);
        iconDE.setImageResource(R.drawable.de);// Germany
        //======================================================//
        ImageView iconIT = new ImageView(this);
        iconIT.setImageResource(R.drawable.it);// Italy
        //======================================================//
        ImageView iconGR = new ImageView(this);
        iconGR.setImageResource(R.drawable.gr);// Greece
        //======================================================//
        // "More countries" button
        ImageView iconPlus = new ImageView(this);
        iconPlus.setImageResource(R.drawable.plus_selector);
        //=====================================================//
        //====================Sub Action Buttons===============//
        //=====================================================//
        SubActionButton.Builder mainBuilder = new SubActionButton.Builder(this);
        buttonPT = mainBuilder.setContentView(iconPT).build();
        buttonES = mainBuilder.setContentView(iconES).build();
        buttonFR = mainBuilder.setContentView(iconFR).build();
        buttonUK = mainBuilder.setContentView(iconUK).build();
        buttonDE = mainBuilder.setContentView(iconDE).build();
        buttonIT = mainBuilder.setContentView(iconIT).build();
        buttonGR = mainBuilder.setContentView(iconGR).build();
        buttonPlus = mainBuilder.setContentView(iconPlus).build();

        //=====================================================//
        //=====================Layouts for the Icons===========//
        //=====================================================//
        FrameLayout.LayoutParams layoutParamsSubEurope = (FrameLayout.LayoutParams) buttonPT.getLayoutParams();
        int subButtonWidth = buttonPT.getLayoutParams().width;
        int subButtonHeight = buttonPT.getLayoutParams().height;
        layoutParamsSubEurope.width = (int)(subButtonWidth * 1.35);
        layoutParamsSubEurope.height = (int)(subButtonHeight * 1.35);

        iconPlus.setLayoutParams(layoutParamsSubEurope);
        // buttonPT and iconPlus share one enlarged params object, as in the default menu. The
        // other five flags keep the builder's default size.
        buttonPT.setLayoutParams(layoutParamsSubEurope);
        //======================================================//
        //======================================================//
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonPT)
                .addSubActionView(buttonES)
                .addSubActionView(buttonFR)
                .addSubActionView(buttonUK)
                .addSubActionView(buttonDE)
                .addSubActionView(buttonIT)
                .addSubActionView(buttonGR)
                .addSubActionView(buttonPlus)
                .setStartAngle(130)
                .setEndAngle(410)
                .attachTo(actionButton)
                .build();
        initializeFAButtonsEU();
    }

    /**
     * Every country setter here starts a fetch instead of opening a screen, and all seven names
     * have a case in getData.
     */
    private void initializeFAButtonsEU() {
        setFABpt();
        setFABes();
        setFABfr();
        setFABuk();
        setFABde();
        setFABit();
        setFABgr();
        setFABplus(); // More countries
    }

    /**
     * Builds the second European menu: three flags and the plus button on the 130 to 410 degree
     * arc, with the centre button recreated exactly as in the other builders.
     */
    private void setCircularFloatingActionMenuEuropeP2() {
        //=====================Main Floating Action Button=================//

        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_launcher);
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(R.drawable.fab_selector)
                .build();
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startFABAnimation();
                return false;
            }
        });

        // Set the FAB at the center of the screen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        int width = actionButton.getLayoutParams().width;
        int height = actionButton.getLayoutParams().height;
        layoutParams.width = (int)(width * 1.5);
        layoutParams.height = (int)(height * 1.5);
        actionButton.setLayoutParams(layoutParams);
        //=================================================================//
        //===============Creating the Floating Sub-Action Menu=============//
        //=================================================================//
        //======================================================//
        ImageView iconIRL = new ImageView(this);
        iconIRL.setImageResource(R.drawable.ie);// Ireland
        //======================================================//
        ImageView iconRomenia = new ImageView(this);
        iconRomenia.setImageResource(R.drawable.ro);// Romenia
        //======================================================//
        ImageView iconSwitzerland = new ImageView(this);
        iconSwitzerland.setImageResource(R.drawable.ch);// Switzerland
        //=====================================================//
        // "More countries" button
        ImageView iconPlus = new ImageView(this);
        iconPlus.setImageResource(R.drawable.plus_selector);
        //=====================================================//
        //====================Sub Action Buttons===============//
        //=====================================================//
        SubActionButton.Builder mainBuilder = new SubActionButton.Builder(this);
         buttonIRL = mainBuilder.setContentView(iconIRL).build();
         buttonRomenia = mainBuilder.setContentView(iconRomenia).build();
         buttonSwitzerland = mainBuilder.setContentView(iconSwitzerland).build();
         buttonPlus = mainBuilder.setContentView(iconPlus).build();

        //=====================================================//
        //=====================Layouts for the Icons===========//
        //=====================================================//
        FrameLayout.LayoutParams layoutParamsSubIRL = (FrameLayout.LayoutParams) buttonIRL.getLayoutParams();
        int subButtonWidth = buttonIRL.getLayoutParams().width;
        int subButtonHeight = buttonIRL.getLayoutParams().height;
        layoutParamsSubIRL.width = (int)(subButtonWidth * 1.35);
        layoutParamsSubIRL.height = (int)(subButtonHeight * 1.35);

        iconPlus.setLayoutParams(layoutParamsSubIRL);
        // Only buttonIRL and the plus image are enlarged, and both use the same params object.
        buttonIRL.setLayoutParams(layoutParamsSubIRL);
        //======================================================//
        //======================================================//
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonIRL)
                .addSubActionView(buttonRomenia)
                .addSubActionView(buttonSwitzerland)
                .addSubActionView(buttonPlus)
                .setStartAngle(130)
                .setEndAngle(410)
                .attachTo(actionButton)
                .build();
        initializeFAButtonsEUP2();
    }

    /**
     * All three country setters fetch html and are routed through the Ireland, Romenia and
     * Switzerland cases of getData. The names must match those case labels character for
     * character.
     */
    private void initializeFAButtonsEUP2() {
        setFABirl();
        setFABro();
        setFABSwitzerland();
        setFABplus(); // More countries
    }

    /**
     * Builds the African menu: six flags and the plus button, with an arc from 130 to 337 degrees,
     * a 207-degree sweep.
     */
    private void setCircularFloatingActionMenuAfrica() {
        //=====================Main Floating Action Button=================//

        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_launcher);
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(R.drawable.fab_selector)
                .build();
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startFABAnimation();
                return false;
            }
        });

        // Set the FAB at the center of the screen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        int width = actionButton.getLayoutParams().width;
        int height = actionButton.getLayoutParams().height;
        layoutParams.width = (int)(width * 1.5);
        layoutParams.height = (int)(height * 1.5);
        actionButton.setLayoutParams(layoutParams);
        //=================================================================//
        //===============Creating the Floating Sub-Action Menu=============//
        //=================================================================//
        //======================================================//
        ImageView iconAf = new ImageView(this);
        iconAf.setImageResource(R.drawable.za);// South Africa
        //======================================================//
        ImageView iconNiger = new ImageView(this);
        iconNiger.setImageResource(R.drawable.ng);// Nigeria
        //======================================================//
        ImageView iconTogo = new ImageView(this);
        iconTogo.setImageResource(R.drawable.tg);// TOGO
        //======================================================//
        ImageView iconMor = new ImageView(this);
        iconMor.setImageResource(R.drawable.ma);// Morocco
        //======================================================//
        ImageView iconBen = new ImageView(this);
        iconBen.setImageResource(R.drawable.bj);// Benin
        //======================================================//
        ImageView iconIvyCoast = new ImageView(this);
        iconIvyCoast.setImageResource(R.drawable.ic);// Ivory Coast
        //======================================================//
        // "More countries" button
        ImageView iconPlus = new ImageView(this);
        iconPlus.setImageResource(R.drawable.plus_selector);
        //=====================================================//
        //====================Sub Action Buttons===============//
        //=====================================================//
        SubActionButton.Builder mainBuilder = new SubActionButton.Builder(this);
        buttonAF = mainBuilder.setContentView(iconAf).build();
        buttonNIGER = mainBuilder.setContentView(iconNiger).build();
        buttonTOGO = mainBuilder.setContentView(iconTogo).build();
        buttonMOROCCO = mainBuilder.setContentView(iconMor).build();
        buttonBenin = mainBuilder.setContentView(iconBen).build();
        buttonIvoryCoast = mainBuilder.setContentView(iconIvyCoast).build();
        buttonPlus = mainBuilder.setContentView(iconPlus).build();

        //=====================================================//
        //=====================Layouts for the Icons===========//
        //=====================================================//
        FrameLayout.LayoutParams layoutParamsSubAf = (FrameLayout.LayoutParams) buttonAF.getLayoutParams();
        int subButtonWidth = buttonAF.getLayoutParams().width;
        int subButtonHeight = buttonAF.getLayoutParams().height;
        layoutParamsSubAf.width = (int)(subButtonWidth * 1.35);
        layoutParamsSubAf.height = (int)(subButtonHeight * 1.35);

        iconPlus.setLayoutParams(layoutParamsSubAf);
        // buttonAF and the plus image share the enlarged params. The other African flags keep the
        // builder's default size.
        buttonAF.setLayoutParams(layoutParamsSubAf);
        //======================================================//
        //======================================================//
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonAF)
                .addSubActionView(buttonNIGER)
                .addSubActionView(buttonTOGO)
                .addSubActionView(buttonMOROCCO)
                .addSubActionView(buttonBenin)
                .addSubActionView(buttonIvoryCoast)
                .addSubActionView(buttonPlus)
                .setStartAngle(130)
                .setEndAngle(337)
                .attachTo(actionButton)
                .build();
        initializeFAButtonsAfrica();
    }

    /**
     * All six African setters open their results activity directly, so these buttons never go
     * through getData.
     */
    private void initializeFAButtonsAfrica() {
        setFABAfrica();
        setFABNiger();
        setFABtogo();
        setFABmorocco();
        setFABbenin();
        setFABivorycoast();
        setFABplus(); // More countries
    }

    /**
     * Builds the American menu with four flags and the plus button on the 130 to 410 degree arc.
     * Canada is added first on the arc even though the US button is built first.
     */
    private void setCircularFloatingActionMenuAmerica() {
        //=====================Main Floating Action Button=================//

        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageResource(R.drawable.ic_launcher);
        actionButton = new FloatingActionButton.Builder(this)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(R.drawable.fab_selector)
                .build();
        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startFABAnimation();
                return false;
            }
        });

        // Set the FAB at the center of the screen
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        int width = actionButton.getLayoutParams().width;
        int height = actionButton.getLayoutParams().height;
        layoutParams.width = (int)(width * 1.5);
        layoutParams.height = (int)(height * 1.5);
        actionButton.setLayoutParams(layoutParams);
        //=================================================================//
        //===============Creating the Floating Sub-Action Menu=============//
        //=================================================================//
        //======================================================//
        ImageView iconUS = new ImageView(this);
        iconUS.setImageResource(R.drawable.us);// United States
        //======================================================//
        ImageView iconCanada = new ImageView(this);
        iconCanada.setImageResource(R.drawable.ca);// Canada
        //======================================================//
        ImageView iconStLucia = new ImageView(this);
        iconStLucia.setImageResource(R.drawable.lc);// St Lucia
        //=====================================================//
        //=====================================================//
        ImageView iconBrazil = new ImageView(this);
        iconBrazil.setImageResource(R.drawable.br);// Brazil
        //======================================================//
        ImageView iconPlus = new ImageView(this);
        iconPlus.setImageResource(R.drawable.plus_selector);
        //======================================================//
        //====================Sub Action Buttons===============//
        //=====================================================//
        SubActionButton.Builder mainBuilderAmerica = new SubActionButton.Builder(this);
        buttonUS = mainBuilderAmerica.setContentView(iconUS).build();
        buttonCANADA = mainBuilderAmerica.setContentView(iconCanada).build();
        buttonSTLucia = mainBuilderAmerica.setContentView(iconStLucia).build();
        buttonBrazil = mainBuilderAmerica.setContentView(iconBrazil).build();
        buttonPlus = mainBuilderAmerica.setContentView(iconPlus).build();

        //=====================================================//
        //=====================Layouts for the Icons===========//
        //=====================================================//
        FrameLayout.LayoutParams layoutParamsSubEurope = (FrameLayout.LayoutParams) buttonCANADA.getLayoutParams();
        int subButtonWidth = buttonCANADA.getLayoutParams().width;
        int subButtonHeight = buttonCANADA.getLayoutParams().height;
        layoutParamsSubEurope.width = (int)(subButtonWidth * 1.35);
        layoutParamsSubEurope.height = (int)(subButtonHeight * 1.35);

        iconPlus.setLayoutParams(layoutParamsSubEurope);
        // The enlarged params come from buttonCANADA here, and they are shared with the plus
        // image.
        buttonCANADA.setLayoutParams(layoutParamsSubEurope);
        //======================================================//
        //======================================================//
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonCANADA)
                .addSubActionView(buttonUS)
                .addSubActionView(buttonSTLucia)
                .addSubActionView(buttonBrazil)
                .addSubActionView(buttonPlus)
                .setStartAngle(130)
                .setEndAngle(410)
                .attachTo(actionButton)
                .build();
        initializeFAButtonsAmerica();
    }

    /**
     * Setter order differs from menu order but has no effect, since each setter touches a separate
     * field. setFABus shows a state picker, while the other three open their screen directly.
     */
    private void initializeFAButtonsAmerica() {
        setFABbrazil();
        setFABcanada();
        setFABus();
        setFABSTLucia();
        setFABplus(); // More countries
    }

    /**
     * The plus button opens a continent dialog. Its spinner writes state on each selection, and OK
     * reads state to choose which menu to rebuild. The us_states layout is reused as the dialog
     * body, so the spinner is found by the same id in both pickers.
     */
    private void setFABplus() {
        buttonPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inflated with a null parent because the dialog hosts the view. The inflater is
                // taken from the base context.
                final View Viewlayout = LayoutInflater.from(MyActivity.this.getBaseContext()).inflate(R.layout.us_states, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
                builder.setTitle("Select one Continent");
                builder.setMessage("Note: The default option brings the default button options.");
                builder.setView(Viewlayout);

                // Setting up the ListView Spinner.
                Spinner spinner = (Spinner) Viewlayout.findViewById(R.id.spinner);
                // Items come from the Continents array. OK matches them as exact text, so an entry
                // whose text matches none of the five labels falls to the default menu.
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getApplicationContext(),
                        R.array.Continents, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner reports its initial selection through this callback once it is
                        // laid out, so state usually holds the first item even if the user never
                        // touches the spinner. The field is shared with the US state picker, so
                        // whichever spinner selected last wins.
                        state = parent.getItemAtPosition(position).toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog1, int id) {
                        // The open menu is closed before its centre button is detached and
                        // replaced.
                        if(actionMenu.isOpen()){
                            actionMenu.close(true);
                        }
                        // Case-sensitive string switch. For example, "Europe p2" gives the
                        // three-flag menu, while "Europe P2" or any other unmatched text gives the
                        // default menu.
                        switch(state){
                            case "Asia":
                                // Each branch detaches the current centre button first, because
                                // the builder then assigns a new one to actionButton. Reversing
                                // the two calls would detach the new button instead of the old
                                // one.
                                actionButton.detach();
                                setCircularFloatingActionMenuAsia();
                                break;
                            case "Africa":
                                actionButton.detach();
                                setCircularFloatingActionMenuAfrica();
                                break;
                            case "America":
                                actionButton.detach();
                                setCircularFloatingActionMenuAmerica();
                                break;
                            case "Europe":
                                actionButton.detach();
                                setCircularFloatingActionMenuEurope();
                                break;
                            case "Europe p2":
                                actionButton.detach();
                                setCircularFloatingActionMenuEuropeP2();
                                break;
                            default:
                                actionButton.detach();
                                setCircularFloatingActionMenu();
                                break;
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog1, int id) {

                        // Cancel keeps the current region. It only dismisses the dialog and closes
                        // the menu if it is open.
                        dialog1.dismiss();
                        if(actionMenu.isOpen()){
                            actionMenu.close(true);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Fetching pattern: check the network, record the name in pais, build RetrieveHTMLData with
     * this activity, the name and 0, assign this activity as its myInterface, then execute with
     * the feed address. The name must equal one of the case labels in getData, which picks the
     * results screen by that name.
     */
    private void setFABpt() {
        buttonPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Portugal";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        // myInterface is assigned before execute is called, so the task already
                        // holds this activity as its MyInterface when it starts.
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception e) {
                        // Failures while building or starting the task are printed, and the tap
                        // then does nothing more. No dialog is shown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow as Portugal with the name "Spain", except that exceptions are swallowed without
     * printing.
     */
    private void setFABes() {
        buttonES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Spain";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Passes the literal "France" rather than pais. Both hold the same text here, so the France
     * case in getData is reached either way.
     */
    private void setFABfr() {
        buttonFR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "France";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, "France", 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * "United Kingdom" contains a space and must stay identical to the matching case label in
     * getData.
     */
    private void setFABuk() {
        buttonUK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "United Kingdom";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Same fetch flow with "Ireland", which is routed to showResultsIRELAND by getData. Exceptions
     * are printed.
     */
    private void setFABirl() {
        buttonIRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Ireland";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks for a US state before opening showResultsUS. OK sends the current state field under the
     * "state" extra, and Cancel sends an empty string under the same key. Both paths open the
     * results screen.
     */
    private void setFABus() {
        buttonUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "United States";

                    final View Viewlayout = LayoutInflater.from(MyActivity.this.getBaseContext()).inflate(R.layout.us_states, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
                    builder.setTitle("Select one state");
                    builder.setMessage("You can cancel state selection and still see general results.");
                    builder.setView(Viewlayout);

                    // Setting up the ListView Spinner.
                    String[] items = getResources().getStringArray(R.array.USStates);
                    Spinner spinner = (Spinner) Viewlayout.findViewById(R.id.spinner);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Writes the shared state field, the same one the continent picker
                            // uses, so OK sends whichever spinner wrote it last.
                            state = parent.getItemAtPosition(position).toString();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog1, int id) {
                            Intent intent = new Intent(MyActivity.this, showResultsUS.class);
                            intent.putExtra("state", state);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog1, int id) {

                            // Dismissing is followed by opening the results screen anyway. Cancel
                            // skips only the state choice, not the screen.
                            dialog1.dismiss();
                            Intent intent = new Intent(MyActivity.this, showResultsUS.class);
                            intent.putExtra("state", "");
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
            }
        });
    }


    /**
     * Direct-launch pattern: after the network check, the results activity starts with no extras.
     * pais is set, but nothing in this class reads it on this path.
     */
    private void setFABcanada() {
        buttonCANADA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Canada";
                    Intent intent = new Intent(MyActivity.this, showResultsCanada.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsSTLucia behind the network check, with no extras.
     */
    private void setFABSTLucia() {
        buttonSTLucia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "STLucia";
                    Intent intent = new Intent(MyActivity.this, showResultsSTLucia.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsBrazil behind the network check. getData has no Brazil case, so
     * no fetch is needed.
     */
    private void setFABbrazil() {
        buttonBrazil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Brazil";
                    Intent intent = new Intent(MyActivity.this, showResultsBrazil.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetch flow with "Germany", which getData routes to showResultsDE. Exceptions are swallowed.
     */
    private void setFABde() {
        buttonDE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Germany";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Fetch flow with "Italy", which getData routes to showResultsITALY. Exceptions are swallowed.
     */
    private void setFABit() {
        buttonIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Italy";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Fetch flow with "Greece", which getData routes to showResultsGreece. Exceptions are
     * swallowed.
     */
    private void setFABgr() {
        buttonGR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Greece";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Ghana is in the default menu but opens its screen directly instead of fetching.
     */
    private void setFABghana() {
        buttonGHANA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Ghana";
                    Intent intent = new Intent(MyActivity.this, showResultsGhana.class);
                    startActivity(intent);
                }
            }
        });
    }
/*---------------------------------- AFRICA --------------------------------------------------- */



    private void setFABtogo() {
        // Direct launch of showResultsTogo behind the network check.
        buttonTOGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Togo";
                    Intent intent = new Intent(MyActivity.this, showResultsTogo.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsMorocco behind the network check.
     */
    private void setFABmorocco() {
        buttonMOROCCO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Morocco";
                    Intent intent = new Intent(MyActivity.this, showResultsMorocco.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsBenin behind the network check.
     */
    private void setFABbenin() {
        buttonBenin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Benin";
                    Intent intent = new Intent(MyActivity.this, showResultsBenin.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsIvoryCoast behind the network check.
     */
    private void setFABivorycoast() {
        buttonIvoryCoast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Ivory Coast";
                    Intent intent = new Intent(MyActivity.this, showResultsIvoryCoast.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsRussia, the first button of the Asian menu.
     */
    private void setFABRussia() {
        buttonRU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Russia";
                    Intent intent = new Intent(MyActivity.this, showResultsRussia.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Bound to buttonAF, which carries the za flag and opens showResultsSouthAfrica.
     */
    private void setFABAfrica() {
        buttonAF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Africa";
                    Intent intent = new Intent(MyActivity.this, showResultsSouthAfrica.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens showResultsNigeria. The pais value set here is not read on this path.
     */
    private void setFABNiger() {
        buttonNIGER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Africa";
                    Intent intent = new Intent(MyActivity.this, showResultsNigeria.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsThailand behind the network check.
     */
    private void setFABThailand() {
        buttonTHAI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Thailand";
                    Intent intent = new Intent(MyActivity.this, showResultsThailand.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsSingapore behind the network check.
     */
    private void setFABSingapore() {
        buttonSINGAPORE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Singapore";
                    Intent intent = new Intent(MyActivity.this, showResultsSingapore.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens showResultsIndia with no extras, so no game choice is passed to that screen.
     */
    private void setFABIndia() {
        buttonINDIA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Singapore";
                    Intent intent = new Intent(MyActivity.this, showResultsIndia.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void setFABIndiaOLD() {
        buttonINDIA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Singapore";

                    final View Viewlayout = LayoutInflater.from(MyActivity.this.getBaseContext()).inflate(R.layout.us_states, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
                    builder.setTitle("Select one game");
                    builder.setMessage("You can cancel game selection and still see general results.");
                    builder.setView(Viewlayout);

                    // Setting up the ListView Spinner.
                    String[] items = getResources().getStringArray(R.array.IndianGames);
                    Spinner spinner = (Spinner) Viewlayout.findViewById(R.id.spinner);
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getBaseContext(),
                        R.array.IndianGames, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            state = parent.getItemAtPosition(position).toString();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog1, int id) {
                            Intent intent = new Intent(MyActivity.this, showResultsIndia.class);
                            intent.putExtra("state", state);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog1, int id) {

                            dialog1.dismiss();
                            Intent intent = new Intent(MyActivity.this, showResultsIndia.class);
                            intent.putExtra("state", "");
                            startActivity(intent);
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Direct launch of showResultsJapan behind the network check.
     */
    private void setFABJapan() {
        buttonJP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Japan";
                    Intent intent = new Intent(MyActivity.this, showResultsJapan.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Direct launch of showResultsPhilippines, the last Asian flag before the plus button.
     */
    private void setFABPhilippines() {
        buttonPhilippines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Philippines";
                    Intent intent = new Intent(MyActivity.this, showResultsPhilippines.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetch flow with "Romenia", spelled exactly as the case label in getData. Exceptions are
     * printed.
     */
    private void setFABro() {
        buttonRomenia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Romenia";
                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetch flow with "Switzerland", which getData routes to showResultsSwitzerland. Exceptions
     * are printed.
     */
    private void setFABSwitzerland() {
        buttonSwitzerland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    pais = "Switzerland";

                    try {
                        RetrieveHTMLData backgroundTask = new RetrieveHTMLData(MyActivity.this, pais, 0);
                        backgroundTask.myInterface = MyActivity.this;
                        backgroundTask.execute("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Inflates the my menu into the layout's toolbar and handles its clicks here. help_request
     * opens LotteryReport, customLottery opens CreateCustomLottery, and privacy_policy opens
     * Privacy_Policy.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.my);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                int id = menuItem.getItemId();

                if (id == R.id.help_request) {
                    Intent intent = new Intent(MyActivity.this, LotteryReport.class);
                    startActivity(intent);
                    return true;
                }
                if(id == R.id.customLottery){
                    Intent intent = new Intent(MyActivity.this, CreateCustomLottery.class);
                    startActivity(intent);
                    return true;
                }
                //noinspection SimplifiableIfStatement
                if (id == R.id.privacy_policy) {
                    Intent intent = new Intent(MyActivity.this, Privacy_Policy.class);
                    startActivity(intent);
                }

                // Returns true for every item, including one that matched none of the checks, so
                // no toolbar item is left unhandled.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);// Inflating the new menu with the "help_request" option
        // Returning true lets the inflated options menu be shown. It uses the same menu resource
        // as the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // help_request is consumed here without opening anything, because the toolbar listener
        // does the navigation. All other items go to the superclass.
        if (id == R.id.help_request) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

 /**
  * Returns true whenever getActiveNetworkInfo gives any object. On null it shows a non-cancelable
  * warning that only OK can close, then returns false. Callers simply do nothing on false, so that
  * dialog is the user's only feedback.
  */
 private boolean isNetworkConnected(){
        ConnectivityManager cm= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo()==null){
            AlertDialog.Builder network_errorDialog = new AlertDialog.Builder(
                    MyActivity.this);
            network_errorDialog.setTitle("Warning!");
            network_errorDialog.setIcon(R.drawable.warning_icon);
            network_errorDialog.setMessage("You are not connected to the internet...")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
            return false;
        }
        return true;
    }

@Override
    public void getData(String html, String country) {
        // Routes by exact country name. The ten names match the pais values set by the fetching
        // buttons, and each one starts a results activity with the html under the "html" extra. An
        // unknown name starts nothing. Example: the Spain button sends "Spain", which opens
        // showResultsSpain.
        switch (country) {
            case "Portugal":
                // Portugal passes the html argument straight into the intent. The other cases
                // first copy it into the html field and send that field.
                Intent intent = new Intent(MyActivity.this, showResults.class);
                intent.putExtra("html", html);
                startActivity(intent);
                break;
            case "Spain":
                this.html = html;
                Intent intentES = new Intent(MyActivity.this, showResultsSpain.class);
                intentES.putExtra("html", this.html);
                startActivity(intentES);
                break;
            case "France":
                this.html = html;
                Intent intentFR = new Intent(MyActivity.this, showResultsFrance.class);
                intentFR.putExtra("html", this.html);
                startActivity(intentFR);
                break;
            case "United Kingdom":
                this.html = html;
                Intent intentUK = new Intent(MyActivity.this, showResultsUK.class);
                intentUK.putExtra("html", this.html);
                startActivity(intentUK);
                break;
            case "Ireland":
                this.html = html;
                Intent intentIRL = new Intent(MyActivity.this, showResultsIRELAND.class);
                intentIRL.putExtra("html", this.html);
                startActivity(intentIRL);
                break;
            case "Germany":
                this.html = html;
                Intent intentDE = new Intent(MyActivity.this, showResultsDE.class);
                intentDE.putExtra("html", this.html);
                startActivity(intentDE);
                break;
            case "Italy":
                this.html = html;
                Intent intentIT = new Intent(MyActivity.this, showResultsITALY.class);
                intentIT.putExtra("html", this.html);
                startActivity(intentIT);
                break;
            case "Greece":
                this.html = html;
                Intent intentGR = new Intent(MyActivity.this, showResultsGreece.class);
                intentGR.putExtra("html", this.html);
                startActivity(intentGR);
                break;

            case "Romenia":
                this.html = html;
                Intent intentRomenia = new Intent(MyActivity.this, showResultsRomenia.class);
                intentRomenia.putExtra("html", this.html);
                startActivity(intentRomenia);
                break;

            case "Switzerland":
                this.html = html;
                Intent intentSZ = new Intent(MyActivity.this, showResultsSwitzerland.class);
                intentSZ.putExtra("html", this.html);
                startActivity(intentSZ);
                break;

        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
