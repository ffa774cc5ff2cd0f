/*
 * Shows the Benin Star and Fortune draw results for a date the user picks. onCreate loads the
 * consent state, goes fullscreen, starts the banner ad and opens a date picker. The picker's
 * choice arrives in getSelectedDate, which starts a RetrieveHTMLData task for that date's page.
 * The task hands the page back through getData, which stores it in html and runs getGameResults to
 * parse it with Jsoup and pass each matching draw to BallsLayouts. The fields html, gameName,
 * numeros and myCustomDate carry data between these steps, and each new date overwrites them.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.SelectedDateInterface;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;
import solrazo.lotteries.ui.DatePickerFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Acts as both callbacks: SelectedDateInterface for the date picker and MyInterface for the
 * download task.
 */
public class showResultsBenin extends Activity implements MyInterface, SelectedDateInterface {
    private DatePickerFragment datePickerFragment;
    /**
     * Set true when getGameResults fails to parse a page, and cleared at the start of each parse.
     */
    private boolean getDataError;
    /**
     * Guards startAppLovinAds so the fallback request is built at most once per activity; onCreate
     * resets it to false.
     */
    private boolean initAppLovin;
    /**
     * Bound to the close button in onCreate; finishing the activity is its only effect.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Holds the latest ad request: the AdMob one from initAdvertisement, replaced by the AppLovin
     * one after a no-fill failure.
     */
    private AdRequest adRequest;
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Latest download task; getHtmlResults replaces it for each date picked.
     */
    private RetrieveHTMLData data;
    /**
     * html is the downloaded page, gameName the draw name parsed from it, and myCustomDate the
     * picked date, used both in the page address and as the label shown with the balls.
     */
    private String html, gameName, myCustomDate;
    /**
     * Ball values of the draw being parsed, split on '-' with leading zeros removed; set to null
     * when parsing fails.
     */
    private String[] numeros;
    private GdprHelper gdprHelper;

    /**
     * Called at the end of initAdvertisement, so the SDK is started before any no-fill failure
     * leads to startAppLovinAds.
     */
    private void initAppLovinAds() {
        AppLovinSdk.initializeSdk(this);
    }

    /**
     * AppLovin fallback. The custom-event request is built only on the first call and replaces the
     * AdMob request in adRequest. Later calls load nothing.
     */
    private void startAppLovinAds() {
        if (!initAppLovin) {
            initAppLovin = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);

            adRequest = builder.build();
            adView.loadAd(adRequest);
        }

    }

    private void initAdvertisementOLD() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to AppLovin when AdMob has no ad to serve.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
                    startAppLovinAds();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        adRequest = new AdRequest.Builder()
                .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                .build();
        try {

            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError err) {
        }
        initAppLovinAds();
    }

    /**
     * Builds the AdMob banner request according to the stored consent, loads it and registers the
     * no-fill fallback. gdprHelper is created and initialised in onCreate before this runs, so its
     * consent answers are available here.
     */
    private void initAdvertisement() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);

        // Create an extras bundle to be passed to the AdMob adapter.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            AppLovinPrivacySettings.setHasUserConsent(false, this);
        } else {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A NoClassDefFoundError from the ad library is swallowed so the screen still opens, just
        // without a banner.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError err) {
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to AppLovin when AdMob has no ad to serve.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
                    startAppLovinAds();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        initAppLovinAds();
    }

    /**
     * Order matters: gdprHelper must exist before initAdvertisement reads it, and setContentView
     * must come before findViewById for the ad view and the close button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();
        setContentView(R.layout.showresults);

        initAppLovin = false;
        fullscreen();
        initAdvertisement();
        // Nothing is fetched until the user picks a date in this picker.
        setSelectedDate();

        final Button xButtonclose = (Button) findViewById(R.id.buttonClose);
        xButtonclose.setOnClickListener(closethisActivity);
    }

    /**
     * On SDK_INT above 10 this hides the status and navigation bars through system UI flags. On 10
     * and below it sets FLAG_FULLSCREEN instead.
     */
    public void fullscreen() {

        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
            final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);

        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * A new picker is created on each call. Its callback is assigned right after show, which only
     * schedules the fragment transaction, so the callback is in place before the user can choose.
     */
    private void setSelectedDate() {

        datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getFragmentManager(), "Date Picker");
        datePickerFragment.selectedDateInterface = this;
    }

    /**
     * numSorteio is passed through to the task and handed back to getData, which ignores it here.
     * If starting the task throws, a warning dialog is shown and the stack trace is printed.
     */
    private void getHtmlResults(String href, String numSorteio) {
        try {

            data = (RetrieveHTMLData) new RetrieveHTMLData(this, numSorteio, 0).execute(href);
            data.myInterface = this;
        } catch (Exception err) {
            mshow("Error while reading data...");
            err.printStackTrace();
        }
    }

    /**
     * If the picker is still showing when the activity resumes, it is dismissed and a fresh one is
     * shown with this activity as its callback. datePickerFragment is set in onCreate, which runs
     * before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (datePickerFragment.isVisible()) {
            datePickerFragment.dismiss();
            setSelectedDate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Non-cancelable warning: only the OK button closes it.
     */
    private void mshow(String msg) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("Warning!");
        build.setIcon(R.drawable.warning_icon);
        build.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Each matching post block is parsed and displayed in turn. Any exception from the selectors
     * or helpers ends the whole loop in the catch, so blocks after the failing one are not shown.
     */
    private void getGameResults() {
        getDataError = false;
        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(html);
            Elements elements = doc.select("div.entry-content.twp-entry-content.twp-post-fullwidth");
            // Only the Benin "Star" and "Fortune" draws are shown
            for (Element element : elements) {
                // Takes the block's second link; a block with fewer than two links throws here.
                Element aTag = element.select("a").get(1);
                if (aTag.text().contains("Benin")) {
                    gameName = getGameName(aTag.html());
                    numeros = getNumeros(element.select("p").text()).split("-");
                    removeZeros();
                    // The name filter comes after the numbers are parsed, so any Benin draw is
                    // split and stripped before it is skipped.
                    if (!(gameName.equals("Star") || gameName.equals("Fortune"))) continue;
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, myCustomDate);
                    // Five or fewer values use the plain layout; more, such as 6 values with a
                    // bonus ball, use the 5+1 layout.
                    if (numeros.length <= 5)
                        ballsLayouts.show5BallsGameResults(gameName);
                    else
                        ballsLayouts.show5plus1GameResults(gameName);
                }
            }
        } catch (Exception ignored) {
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Returns the text between the first ") " and the next " (". For "3) Star (Benin)", pos is 1,
     * aux is "Star (Benin)" and the result is "Star". Without " (" the final substring throws,
     * which getGameResults catches.
     */
    private String getGameName(String str) {
        int pos = str.indexOf(") ");
        String aux = str.substring(pos + 2, str.length());
        pos = aux.indexOf(" (");
        return aux.substring(0, pos);
    }

    /**
     * Keeps the text from the first "WIN", strips the tags and markers, and turns "Bonus" into a
     * separator. For "WIN: 05-12-33-40-71 Bonus: 09" the result is "05-12-33-40-71-09", which
     * splits into six values. Without "WIN", pos is -1 and substring throws.
     */
    private String getNumeros(String infoData) {
        int pos = infoData.indexOf("WIN");
        return infoData.substring(pos, infoData.length()).replace("#Benin", "").replace("#Fortune", "").replace("#Star", "").replace("WIN", "").replace(":", "").replace("*", "").replace("(", "").replace("bnk)", "").replace("Bonus", "-").replace(":", "").replace(" ", "");
    }

    /**
     * A value longer than one character that starts with '0' is replaced by its second character
     * alone: "05" becomes "5", while "0" and "12" stay as they are.
     */
    private void removeZeros() {
        for (int x = 0; x < numeros.length; x++)
            if (numeros[x].length() > 1 && numeros[x].charAt(0) == '0')
                numeros[x] = Character.toString(numeros[x].charAt(1));
    }

    /**
     * Called by the download task with the page; sorteioNum is not used here.
     */
    @Override
    public void getData(String htm, String sorteioNum) {
        html = htm;
        getGameResults();
    }

    /**
     * Stores the picked date for the result labels, then fetches the page whose address ends with
     * that date and a slash.
     */
    @Override
    public void getSelectedDate(String myCustomDate, int datePickerFragmentDate) {

        this.myCustomDate = myCustomDate;
        getHtmlResults("http://one2ninety.org/" + myCustomDate + "/", "1");
    }

}
