/*
 * Fetches two lottery result pages, parses them with Jsoup and fills inflated result layouts,
 * while showing a banner ad that can fall back to a second ad network. onCreate sets up consent,
 * fullscreen mode and ads, then starts two fetches. Their HTML comes back through getData with a
 * label, and the label picks the parser. Each parser writes the draw date to htmlDate and its
 * numbers to the shared numeros array, and a display method then reads that array. So each display
 * call must follow the parse that filled it and come before the next parse overwrites it. Parse
 * exceptions are caught and recorded in getDataError, and no message is shown.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import solrazo.lotteries.other.GdprHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Receives fetched HTML as the MyInterface callback target. One instance handles both the 4D/Toto
 * page and the Sweep page, one after the other, through the same fields.
 */
public class showResultsSingapore extends Activity implements MyInterface {
    /**
     * Working buffer shared by every parser and display method. Each parse replaces it and each
     * display reads it by fixed index, so its length must match what the target layout expects.
     */
    private String[] numeros;
    /**
     * Raw HTML of the page most recently delivered to getData. The parsers read it; they are not
     * handed it as an argument.
     */
    private String html;
    private String[] data_valores;
    /**
     * Attached to the close button in onCreate. Finishing the activity returns to whatever screen
     * started it.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();

        }
    };
    /**
     * Holds only the most recently started fetch, because getHtmlResults overwrites it on each
     * call.
     */
    private RetrieveHTMLData data;
    /**
     * Text shown in each result block's date view, built by the parser as two cells joined with "
     * - ".
     */
    private String htmlDate;
    /**
     * Set by the parsers and getHtmlResults. getData reads it to decide whether the Toto block is
     * added.
     */
    private boolean getDataError;

    private AdView adView;
    private AdRequest adRequest;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Guard so the fallback request is built and loaded at most once per activity, even if the
     * no-fill callback fires again.
     */
    private boolean initAppLovin;

    private GdprHelper gdprHelper;

    private void initAppLovinAds() {
        //  Initialise SDK
        AppLovinSdk.initializeSdk(this);
    }

    /**
     * Called only from the AdMob no-fill callback. It reuses the same AdView, loading a request
     * routed to the AppLovin custom banner class with the zone id taken from resources.
     */
    private void startAppLovinAds() {
        //  Build the AppLovin request only once, then load it
        if (!initAppLovin)  {
            initAppLovin = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
            adRequest = builder.build();
            this.adView.loadAd(adRequest);
        }
    }

    /**
     * Needs setContentView to have run, since it looks up the AdView, and needs gdprHelper
     * initialised, since it reads the consent state. The request differs only in the "npa" extra
     * and in the consent flag passed to AppLovin.
     */
    private void initAdvertisement() {

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        //  This initalises Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adView = (AdView) findViewById(R.id.adView);

        // Non-personalised ads are requested both when the user chose them and when consent is
        // still unknown. Only a known consent with personalised ads takes the else branch.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || (gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN)) {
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
        // A NoClassDefFoundError from the ads library is swallowed, so a missing ad class leaves
        // the banner empty instead of ending the activity.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
        }

        // The listener is attached after loadAd has been called. Only the no-fill error triggers
        // the fallback; every other error code, and every other event, does nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    startAppLovinAds();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        // The AppLovin SDK is initialised after the AdMob load has started, so it is ready if the
        // no-fill fallback runs.
        initAppLovinAds();

    }

    /**
     * Public, so the bars can be hidden from outside as well as from onCreate.
     */
    public void fullscreen() {
        // API 11 and above hides the bars with system UI flags; older versions only set
        // FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

    }

    /**
     * Runs after initAdvertisement in onCreate. It clears the error flag and the fallback guard
     * before the fetches start.
     */
    private void initializeVars() {
        getDataError = false;
        initAppLovin = false;
    }

    /**
     * Order matters here: consent is read inside initAdvertisement, and findViewById needs the
     * content view set first. The two fetches are only started here. Their results arrive later
     * through getData, which keys on the exact label strings passed below.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        setContentView(R.layout.showresults);

        fullscreen();

        initAdvertisement();

        initializeVars();

        // The label "4D and Toto" must match the string getData compares against, or the page is
        // ignored.
        getHtmlResults("https://www.check4d.com/singapore-4d-results/", "4D and Toto");

        getHtmlResults("https://4dinsingapore.com/sweep/", "Sweep");

        //sirve para cerrar el activity y salir al anterior
        Button closethisActivity1 = (Button) findViewById(R.id.buttonClose);
        closethisActivity1.setOnClickListener(closethisActivity);

    }

    /**
     * Starts a fetch and tells it to report back through getData, passing the given text through
     * as the label. If creating or starting the fetcher throws, the error flag is set and nothing
     * is displayed for that page.
     */
    private void getHtmlResults(String url, String text) {

        try {
            data = (RetrieveHTMLData) new RetrieveHTMLData(this, text, 0).execute(url);
            data.myInterface = this;
        } catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /**
     * Drops the trailing "-" separator the parsers append, for example "1234-5678-" becomes
     * "1234-5678". An empty input throws StringIndexOutOfBoundsException, which the calling parser
     * catches and turns into getDataError.
     */
    private String removeLastCharFromString(String stringInput) {
        return stringInput.substring(0, stringInput.length() - 1);
    }

    /**
     * Code 0 inflates a new 4D block and fills its twelve single-digit views from numeros[0..11]
     * plus the date. Any other code fills twenty views (ten special, ten consolation) from
     * numeros[0..19] in the block already on screen.
     */
    private void show4DGameResults(int code) {

        if (code==0) {
            LinearLayout mLinear = (LinearLayout) findViewById(R.id.showResults);
            // LayoutInflater from the MainActivity
            LayoutInflater inflater = getLayoutInflater();
            View addView = inflater.inflate(R.layout.singapore_4d, null);
            mLinear.addView(addView);

            TextView textViewBlueBall1 = (TextView) addView.findViewById(R.id.blueball1);
            textViewBlueBall1.setText(numeros[0]);
            TextView textViewBlueBall2 = (TextView) addView.findViewById(R.id.blueball2);
            textViewBlueBall2.setText(numeros[1]);
            TextView textViewBlueBall3 = (TextView) addView.findViewById(R.id.blueball3);
            textViewBlueBall3.setText(numeros[2]);
            TextView textViewBlueBall4 = (TextView) addView.findViewById(R.id.blueball4);
            textViewBlueBall4.setText(numeros[3]);
            TextView textViewBlueBall5 = (TextView) addView.findViewById(R.id.blueball5);
            textViewBlueBall5.setText(numeros[4]);
            TextView textViewBlueBall6 = (TextView) addView.findViewById(R.id.blueball6);
            textViewBlueBall6.setText(numeros[5]);
            TextView textViewBlueBall7 = (TextView) addView.findViewById(R.id.blueball7);
            textViewBlueBall7.setText(numeros[6]);
            TextView textViewBlueBall8 = (TextView) addView.findViewById(R.id.blueball8);
            textViewBlueBall8.setText(numeros[7]);
            TextView textViewBlueBall9 = (TextView) addView.findViewById(R.id.blueball9);
            textViewBlueBall9.setText(numeros[8]);
            TextView textViewBlueBall10 = (TextView) addView.findViewById(R.id.blueball10);
            textViewBlueBall10.setText(numeros[9]);
            TextView textViewBlueBall11 = (TextView) addView.findViewById(R.id.blueball11);
            textViewBlueBall11.setText(numeros[10]);
            TextView textViewBlueBall12 = (TextView) addView.findViewById(R.id.blueball12);
            textViewBlueBall12.setText(numeros[11]);
            TextView htmlDateText = (TextView) addView.findViewById(R.id.TextViewDate);
            htmlDateText.setText(htmlDate);
        } else {
            // The view is looked up in the whole activity, so this branch expects the code 0 call
            // to have added the 4D layout first.
            View singaporeSpecial = (View) findViewById(R.id.singapore_4d);

            TextView textViewSpecial1 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial1);
            textViewSpecial1.setText(numeros[0]);
            TextView textViewSpecial2 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial2);
            textViewSpecial2.setText(numeros[1]);
            TextView textViewSpecial3 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial3);
            textViewSpecial3.setText(numeros[2]);
            TextView textViewSpecial4 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial4);
            textViewSpecial4.setText(numeros[3]);
            TextView textViewSpecial5 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial5);
            textViewSpecial5.setText(numeros[4]);
            TextView textViewSpecial6 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial6);
            textViewSpecial6.setText(numeros[5]);
            TextView textViewSpecial7 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial7);
            textViewSpecial7.setText(numeros[6]);
            TextView textViewSpecial8 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial8);
            textViewSpecial8.setText(numeros[7]);
            TextView textViewSpecial9 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial9);
            textViewSpecial9.setText(numeros[8]);
            TextView textViewSpecial10 = (TextView) singaporeSpecial.findViewById(R.id.textViewSpecial10);
            textViewSpecial10.setText(numeros[9]);
            TextView textViewConsolation1 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation1);
            textViewConsolation1.setText(numeros[10]);
            TextView textViewConsolation2 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation2);
            textViewConsolation2.setText(numeros[11]);
            TextView textViewConsolation3 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation3);
            textViewConsolation3.setText(numeros[12]);
            TextView textViewConsolation4 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation4);
            textViewConsolation4.setText(numeros[13]);
            TextView textViewConsolation5 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation5);
            textViewConsolation5.setText(numeros[14]);
            TextView textViewConsolation6 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation6);
            textViewConsolation6.setText(numeros[15]);
            TextView textViewConsolation7 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation7);
            textViewConsolation7.setText(numeros[16]);
            TextView textViewConsolation8 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation8);
            textViewConsolation8.setText(numeros[17]);
            TextView textViewConsolation9 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation9);
            textViewConsolation9.setText(numeros[18]);
            TextView textViewConsolation10 = (TextView) singaporeSpecial.findViewById(R.id.textViewConsolation10);
            textViewConsolation10.setText(numeros[19]);
        }

    }

    /**
     * Adds a Toto block using a layout shared with another lottery and retitles it. It reads
     * numeros[0..6], so the Toto parser must have produced at least seven entries.
     */
    private void showTotoResults() {
        LinearLayout mLinear = (LinearLayout) findViewById(R.id.showResults);
        // LayoutInflater from the MainActivity
        LayoutInflater inflater = getLayoutInflater();
        View addView = inflater.inflate(R.layout.lottoaus49, null);
        mLinear.addView(addView);

        TextView textViewTitle = (TextView) addView.findViewById(R.id.textView);
        textViewTitle.setText("SINGAPORE TOTO");

        textViewTitle.setTypeface(null, Typeface.BOLD);
        TextView textViewBlueBall1 = (TextView) addView.findViewById(R.id.jblueball1);
        textViewBlueBall1.setText(numeros[0]);
        TextView textViewBlueBall2 = (TextView) addView.findViewById(R.id.jblueball2);
        textViewBlueBall2.setText(numeros[1]);
        TextView textViewBlueBall3 = (TextView) addView.findViewById(R.id.jblueball3);
        textViewBlueBall3.setText(numeros[2]);
        TextView textViewBlueBall4 = (TextView) addView.findViewById(R.id.jblueball4);
        textViewBlueBall4.setText(numeros[3]);
        TextView textViewBlueBall5 = (TextView) addView.findViewById(R.id.jblueball5);
        textViewBlueBall5.setText(numeros[4]);
        TextView textViewBlueBall6 = (TextView) addView.findViewById(R.id.jblueball6);
        textViewBlueBall6.setText(numeros[5]);
        TextView textViewBlueBall7 = (TextView) addView.findViewById(R.id.jblueball7);
        textViewBlueBall7.setText(numeros[6]);
        // The date view is searched from the results container rather than from the newly inflated
        // block.
        TextView htmlDateText = (TextView) mLinear.findViewById(R.id.jTextViewDate);
        htmlDateText.setText(htmlDate);
    }

    /**
     * Code 0 inflates a Sweep block and fills three prize views from numeros[0..2]. Any other code
     * fills the existing block's views tagged "value_1" up to "value_N", where N is the length of
     * numeros. A missing tag gives null, and the resulting exception propagates to the caller's
     * catch.
     */
    private void showSweepGameResults(int code) {
        if (code==0) {
            LinearLayout mLinear = (LinearLayout) findViewById(R.id.showResults);
            // LayoutInflater from the MainActivity
            LayoutInflater inflater = getLayoutInflater();
            View addView = inflater.inflate(R.layout.singapore_sweep, null);
            mLinear.addView(addView);

            TextView textViewSweep1 = (TextView) addView.findViewById(R.id.Prize1);
            textViewSweep1.setText(numeros[0]);
            TextView textViewSweep2 = (TextView) addView.findViewById(R.id.Prize2);
            textViewSweep2.setText(numeros[1]);
            TextView textViewSweep3 = (TextView) addView.findViewById(R.id.Prize3);
            textViewSweep3.setText(numeros[2]);
            TextView htmlDateText = (TextView) addView.findViewById(R.id.TextViewDate);
            htmlDateText.setText(htmlDate);
        } else {
            View singaporeSweep = (View) findViewById(R.id.singapore_sweep);

            // Number views are tagged "value_1", "value_2", ...
            for (int i = 1; i<=numeros.length; i++){
                TextView SweepNumber = (TextView) singaporeSweep.findViewWithTag("value_" + i);
                SweepNumber.setText(numeros[i-1]);
            }
        }
    }

    /**
     * Parses the first "outerbox" section. The top prizes come first, as single characters, and
     * are shown with code 0. The special and consolation numbers follow, joined with "-", and are
     * shown with code 1. Both passes must succeed in order, because the code 1 view lookup depends
     * on the code 0 block having been added.
     */
    private void get4DGameResults() {

        getDataError = false;

        try {
            org.jsoup.nodes.Element fourDGame_document = Jsoup.parse(html);

            fourDGame_document = fourDGame_document.select("div.outerbox").first();

            // The second date cell comes before the first: cells "Sat 01" and "Draw 123" become
            // "Draw 123 - Sat 01".
            htmlDate = fourDGame_document.select("td.resultdrawdate").get(1).text() + " - " +
                    fourDGame_document.select("td.resultdrawdate").get(0).text();

            Elements fourDGameResultsList = fourDGame_document.select("table.resultTable2");

            String numbers = "";

            // The top cells are concatenated without separators. For example "1234", "5678" and
            // "9012" become "123456789012".
            for (org.jsoup.nodes.Element list : fourDGame_document.select("td.resulttop")) {
                numbers += list.text();
            }

            // Split into single characters
            numeros = numbers.split("(?!^)");

            // The tag selects the branch in show4DGameResults: 0 adds and fills the top-prize
            // block.
            int tag = 0;
            show4DGameResults(tag);

            numeros = null; //Reset the string for each occurrence

            numbers = "";

            // Each bottom cell is followed by "-", so "1111" and "2222" become "1111-2222-".
            // removeLastCharFromString then trims this before splitting.
            for (org.jsoup.nodes.Element list : fourDGame_document.select("td.resultbottom")) {
                numbers += list.text() + '-';
            }

            numeros = removeLastCharFromString(numbers).split("-");

            tag = 1;
            show4DGameResults(tag);

        } catch (Exception e) {
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Parses the second "outerbox" section into numeros but displays nothing itself. getData calls
     * showTotoResults afterwards if no error was recorded. The flag is reset at the start, so a
     * failure in the preceding 4D parse does not block the Toto display.
     */
    private void getTOTOGameResults() {

        getDataError = false;

        numeros = null;

        try {
            org.jsoup.nodes.Element totoGame_document = Jsoup.parse(html);

            totoGame_document = totoGame_document.select("div.outerbox").get(1);

            htmlDate = totoGame_document.select("td.resultdrawdate").get(1).text() + " - " +
                    totoGame_document.select("td.resultdrawdate").get(0).text();

            String numbers = "";

            Elements totoGameResultsList = totoGame_document.select("table.resultTable2");

            for (org.jsoup.nodes.Element list : totoGame_document.select("td.resultbottomtoto2")) {
                // Cells whose inner HTML is exactly "+" are skipped, so only number cells enter
                // the list. For example "3", "+", "17" gives "3-17-".
                if (!list.html().equals("+")) {
                    numbers += list.text() + '-';
                }
            }

            numeros = removeLastCharFromString(numbers).split("-");

        } catch (Exception e) {
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Sweep prizes are taken from the td cells of the second table inside the "aj-tables-wrap"
     * blocks and shown with code 0. The additional numbers are gathered from tables with no class
     * attribute and shown with code 1, where one view is filled per collected number.
     */
    private void getSweepGameResults() {

        getDataError = false;

        numeros = null; //Reset the string for each occurrence

        try {

            Element sweepGame_document = Jsoup.parse(html);

            Elements sweepGameResultsList = sweepGame_document.select("div.aj-tables-wrap");
            //Prizes Section
            Element prizesSection = sweepGameResultsList.select("table.aj-heading").first();

            // Joins the draw number and the draw date, e.g. "4567 - 01 Jan". If several heading
            // cells match, select().text() joins their texts with spaces.
            htmlDate = prizesSection.select("th.aj_drawNumber").text() + " - " +
                    prizesSection.select("th.aj_drawDate").text();

            Elements prizesSectionResultsList = sweepGameResultsList.select("table").get(1)
                    .select("td");

            String numbers = "";

            for (org.jsoup.nodes.Element list : prizesSectionResultsList) {
                numbers += list.text() + '-';
            }

            numeros = removeLastCharFromString(numbers).split("-");
            int tag = 0;
            showSweepGameResults(tag);

            //Bottom Section - Consolation
            Elements bottomSectionResultsList = sweepGameResultsList.select("table");
            numbers = "";

            // Tables whose class attribute is empty or absent are the only ones searched for
            // additional numbers. This skips the classed heading table.
            for (org.jsoup.nodes.Element list : bottomSectionResultsList) {
                if (list.className().equals("")) {
                    for (org.jsoup.nodes.Element row : list.select("td.aj_additional_no")) {
                        numbers += row.text() + '-';
                    }
                }
            }

            numeros = removeLastCharFromString(numbers).split("-");
            tag = 1;
            showSweepGameResults(tag);

        } catch (Exception e) {
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Parses a differently structured Sweep page, with the same output contract as
     * getSweepGameResults: prizes go to code 0 and bottom numbers to code 1. If no header matches,
     * selectedElement stays null, and the resulting NullPointerException is caught as a data
     * error.
     */
    private void getSweepGameResultsOLD() {

        getDataError = false;

        numeros = null; //Reset the string for each occurrence

        try {
            org.jsoup.nodes.Element sweepGame_document = Jsoup.parse(html);

            //Select the proper div that contains the sweep section
            Elements tableBorderList = sweepGame_document.select("div.table-border.full-content");
            int index = 0;
            Element selectedElement = null;
            // The header's position in the list is used as the position of its div, which lines up
            // only when each matching div contains exactly one such header. If several headers
            // match, the last match wins.
            for (Element list : tableBorderList.select("span.ui.header.small.col-xs-6")) {
                if (list.html().equals("SINGAPORE SWEEP RESULTS")) {
                    selectedElement = tableBorderList.select("div.table-border.full-content")
                            .get(index);
                }
                index ++;
            }

            //Date data
            htmlDate = selectedElement.select("span.col-xs-6.ui.header.tiny.text-center").text();

            //Prizes Panel
            Elements prizesList = selectedElement.select("div.box-padding.col-xs-12")
                    .select("span.ui.header.small.prize-number.text-center.col-lg-4.col-md-4" +
                            ".col-sm-4.col-xs-6");

            String numbers = "";

            for (org.jsoup.nodes.Element list : prizesList) {
                numbers += list.text() + '-';
            }

            numeros = removeLastCharFromString(numbers).split("-");
            int tag = 0;
            showSweepGameResults(tag);

            //Bottom Panel
            Elements bottomPanelList = sweepGame_document.select("div.card.col-xs-12.first" +
                    ".odd");
            numeros = null;
            numbers = "";

            // Cells are collected table by table, in document order, so the "value_N" tags are
            // filled in that same order.
            for (Element list : bottomPanelList.select("div.column-5-table.table")) {
                for (org.jsoup.nodes.Element row : list.select("div.column-5.table-cell.text" +
                        "-center.col-xs-6.col-sm-6.col-md-4-5.col-lg-1-5")) {
                    numbers += row.text() + '-';
                }
            }

            numeros = removeLastCharFromString(numbers).split("-");
            tag = 1;
            showSweepGameResults(tag);

        } catch (Exception e) {
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Callback from the fetcher; text is the label passed to getHtmlResults. A null body is
     * ignored, and an unrecognised label stores the HTML without parsing it. For "4D and Toto" the
     * 4D parse displays its own blocks, while the Toto block is added only when the Toto parse
     * left getDataError false.
     */
    @Override
    public void getData(String data, String text) {

        if (data != null) {
            html = data;
            if (text.equals("4D and Toto")) {
                get4DGameResults();
                getTOTOGameResults();
                if (!getDataError) {
                    showTotoResults();
                }
            } else if (text.equals("Sweep")) {
                getSweepGameResults();
            }

        }
    }

    /**
     * Shows a non-cancellable warning dialog with the given message. It can only be closed with
     * its OK button, which dismisses it.
     */
    private void mshow(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Warning!");
        alert.setIcon(R.drawable.warning_icon);
        alert.setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .show();
    }
}
