/*
 * Fetches one lotteryextreme country page, parses every game on it with Jsoup and adds a result
 * card per game, while an AdMob banner runs alongside. onCreate sets up consent, then ads, then
 * starts the fetch through RetrieveHTMLData; getData, the MyInterface callback, walks the games in
 * page order. For each row, getGameResults fills numeros, gameName, htmlDate and getDataError,
 * which showGameResults or the error toast then read, so the two must run in that order for each
 * row. A no-fill from AdMob switches the same AdView, once, to the AppLovinCustomEventBanner
 * custom event.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Shows every game of one country's lotteryextreme page, whose URL and name the subclass gives.
 * Each game is a "td.lotterygame2" header (name, then date) paired by order with a
 * "table.results2" of numbers, one card per game.
 */
public abstract class showResultsLotteryExtreme extends Activity implements MyInterface {
    /** The date starts at the first weekday word after the game name, as in "Lotto 6/49 Wednesday, January 8, 2020". */
    private static final Pattern WEEKDAY = Pattern.compile("\\b(Mon|Tues?|Wed(nes)?|Thu(rs)?|Fri|Sat(ur)?|Sun)(day)?\\b");

    /**
     * Set by the subclass constructor: country is handed to RetrieveHTMLData as its source, and
     * pageUrl is the page fetched.
     */
    private final String country, pageUrl;
    /**
     * Scratch state for the current game row, overwritten by every getGameResults call.
     */
    private String[] numeros;
    private String htmlDate, gameName;
    private boolean getDataError;
    /**
     * Set by the first no-fill fallback, so the AppLovin request is made at most once per screen.
     */
    private boolean initAppLovin;
    private AdView adView;
    /**
     * Replaced by startAppLovinAds with the fallback request.
     */
    private AdRequest adRequest;
    private RetrieveHTMLData data;
    private GdprHelper gdprHelper;
    private FirebaseAnalytics mFirebaseAnalytics;

    protected showResultsLotteryExtreme(String country, String pageUrl) {
        this.country = country;
        this.pageUrl = pageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initAdvertisement, which reads the consent state.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();
        setContentView(R.layout.showresults);
        initAdvertisement();
        getDataError = false;
        initAppLovin = false;

        Button buttonClose = (Button) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(closethisActivity);

        // The fetch starts last, after the layout and the ads exist.
        getHtmlResults(pageUrl, country);
    }

    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initAdvertisement() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);

        // Non-personalized ads ("npa" = "1") when the user chose them or consent is still unknown.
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
            // AppLovin is told there is no consent whenever AdMob is asked for non-personalized
            // ads, and that there is consent otherwise, so both networks follow the same choice.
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
        try {
            // A NoClassDefFoundError from loadAd is swallowed, so the screen still opens without
            // the banner.
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError ignored) {
        }

        // Attached to this same AdView, so the fallback request in startAppLovinAds loads into
        // this banner.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only a no-fill falls back to AppLovin.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
                    startAppLovinAds();
            }
        });
        AppLovinSdk.initializeSdk(this);
    }

    private void startAppLovinAds() {
        if (!initAppLovin) {
            initAppLovin = true;
            // The fallback request carries only the custom event extras, with no "npa" bundle and
            // no test devices; AppLovinCustomEventBanner.requestBannerAd reads the zone from the
            // "zone_id" key.
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
            adRequest = builder.build();
            adView.loadAd(adRequest);
        }
    }

    private void mshow(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        // Not cancelable, so only OK closes it.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    protected void showError(String game) {
        Toast.makeText(getApplicationContext(), "Error retrieving " + game + " results...", Toast.LENGTH_LONG).show();
    }

    private void getHtmlResults(String url, String source) {
        try {
            // RetrieveHTMLData is given this activity and the country; myInterface is set just
            // after execute, and getData is the method this class offers through it. Any exception
            // while starting shows the warning dialog instead.
            data = (RetrieveHTMLData) new RetrieveHTMLData(this, source, 0).execute(url);
            data.myInterface = this;
        } catch (Exception e) {
            mshow("Error while reading data...");
        }
    }

    /** As showResultsCanada.formatGameDate: the text after the game name, without "&nbsp;". */
    private String formatGameDate(String sign, String text) {
        // Returns everything after the first occurrence of sign. For the class comment's example
        // with gameName "Lotto 6/49", the result is " Wednesday, January 8, 2020", leading space
        // kept; with no weekday match, gameName is the whole text and the result is empty.
        int index = text.indexOf(sign) + sign.length();
        return text.substring(index, text.length()).replace("&nbsp;", "");
    }

    /**
     * Pairs the row-th "td.lotterygame2" header with the row-th "table.results2", as
     * showResultsCanada.getGameResults does. A missing table sets getDataError.
     */
    private void getGameResults(Document doc, int row) {
        // Reset first, so a row that throws part way leaves numeros null and getDataError true,
        // and getData shows the error toast for it.
        numeros = null;
        getDataError = false;
        try {
            // Non-breaking spaces become plain spaces before the weekday search and the name trim.
            String text = doc.select("td.lotterygame2").get(row).text().replace('\u00a0', ' ');
            Matcher date = WEEKDAY.matcher(text);
            gameName = (date.find() ? text.substring(0, date.start()) : text).trim();
            // The row-th table; fewer tables than headers makes get throw, which is caught below.
            Element table = doc.select("table.results2").get(row);
            htmlDate = formatGameDate(gameName, text);
            String numeros2 = "";
            for (Element el : table.select("td")) {
                // select includes the cell itself, so cells of class "xy" are left out.
                if (!el.select("td").hasClass("xy"))
                    numeros2 += el.text() + " ";
            }
            // split drops the trailing empty string: cells "5", "12" and "33" give "5 12 33 " and
            // three entries, so show3BallsResults. A cell holding spaces adds one entry per word,
            // and a table with no kept cells gives one empty entry and the text card.
            numeros = numeros2.split(" ");
        } catch (Exception e) {
            getDataError = true;
        }
    }

    /** One card per game, with the ball layout for its count, or a text card when none fits. */
    private void showGameResults() {
        BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
        // Counts 13, 14, 16 to 19, 21, 23, 24 and anything above 25 have no ball layout and fall
        // to the text card.
        switch (numeros.length) {
            case 2: h.show2BallsResults(gameName); break;
            case 3: h.show3BallsResults(gameName); break;
            case 4: h.show4BallsResults(gameName); break;
            case 5: h.show5BallsGameResults(gameName); break;
            case 6: h.show6BallsResults(gameName); break;
            case 7: h.show7BallsResults(gameName); break;
            case 8: h.show8BallsResults(gameName); break;
            case 9: h.show9BallsResults3x3x3(gameName); break;
            case 10: h.show10BallsResults(gameName); break;
            case 11: h.show11BallsResults(gameName); break;
            case 12: h.show12BallsResults(gameName); break;
            case 15: h.show15BallsResults(gameName); break;
            case 20: h.show20BallsResults(gameName); break;
            case 22: h.show22BallsResults(gameName); break;
            case 25: h.show25BallsResults(gameName); break;
            default: h.showTextGameResults(gameName, String.join(" ", numeros), htmlDate);
        }
    }

    @Override
    public void getData(String response, String source) {
        // The whole page is parsed once, and each row selects again from this document.
        Document doc = Jsoup.parse(response);
        int games = doc.select("td.lotterygame2").size();
        // With no game headers at all there is one error toast naming the source, and the loop
        // below does nothing.
        if (games == 0)
            showError(source);
        for (int row = 0; row < games; row++) {
            getGameResults(doc, row);
            // Each game is shown or reported on its own, so one bad row does not stop the rest; a
            // missing table still has this row's gameName for the toast.
            if (!getDataError && numeros != null)
                showGameResults();
            else
                showError(gameName);
        }
    }
}
