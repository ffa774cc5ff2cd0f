/*
 * Displays Irish lottery results in an Activity, with a banner ad above or beside them. On
 * creation it parses EuroMillions numbers from a feed passed in the "html" intent extra. It then
 * starts two background downloads whose pages come back through getData, which picks a parser by
 * the game label. All parsers share the fields html, numeros, htmlDate and getDataError, and each
 * one overwrites them, so every BallsLayouts display is built right after its own parse and before
 * the next one runs. Ads go through AdMob first, with an AppLovin request as the fallback on a
 * no-fill.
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

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class showResultsIRELAND extends Activity implements MyInterface{
    private int maxGames;
    /**
     * Most recent download task started by getHtmlResults.
     */
    private RetrieveHTMLData data;
    private String html;
    private String htmlDate;
    /**
     * Result tokens from the latest parse, one string per ball; null before a parse and after a
     * parse that found nothing.
     */
    private String[] numeros;

    /**
     * Set by a parser's catch block; callers check it together with numeros before drawing
     * anything.
     */
    private boolean getDataError;
    private AdView adView;

    private String htmlAux;
    /**
     * Space-separated tokens of the EuroMillions pubDate; the first four go into the displayed
     * date line.
     */
    private String[] data_valores;
    /**
     * Draw label taken from the bold prefix of the EuroMillions description, with "Sorteio"
     * replaced by "Lottery".
     */
    private String sorteioNumero;
    private AdRequest adRequest;
    private GdprHelper gdprHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Guards startAppLovinAds so repeated no-fill callbacks do not issue more AppLovin requests.
     */
    private boolean initAppLovin;
    private void initAppLovinAds(){
        AppLovinSdk.initializeSdk(this);

    }
    private void startAppLovinAds(){
        // The AppLovin request is built and loaded once, not on later no-fills; it replaces
        // whatever AdMob request was built in initAdvertisement.
        if(!initAppLovin){
            initAppLovin = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
            adRequest = builder.build();
            adView.loadAd(adRequest);
        }


    }
    /**
     * Builds one of two AdMob requests depending on GDPR consent and sets AppLovin's consent flag
     * to match, so both networks receive the same choice.
     */
    private void initAdvertisement(){

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Gather adView and initalise it
        adView = (AdView) findViewById(R.id.adView);

        // Non-personalized ads are requested both when the user chose them and when consent is
        // still unknown; the "npa" extra set to "1" is what asks AdMob for them.
        if(gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN){

            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()

                    // Check the LogCat to get your device ID for testing purposes
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            AppLovinPrivacySettings.setHasUserConsent(false, this);

        }else{

            adRequest = new AdRequest.Builder()

                    // Check the LogCat to get your device ID for testing purposes
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A NoClassDefFoundError from loadAd is swallowed so the activity still opens; the
        // listener below is attached either way.
        try{
            adView.loadAd(adRequest);
        }catch (java.lang.NoClassDefFoundError e){

        }



        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only a no-fill triggers the AppLovin fallback; other load errors leave the
                // banner empty.
                if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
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
     * Resets the per-screen flags; sorteioNumero starts empty so the date line can still be
     * concatenated.
     */
    private void initializeVars(){
        getDataError = false;
        initAppLovin = false;
        sorteioNumero = "";
    }
    /**
     * Close button handler; finishing the activity returns to the previous screen.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        setContentView(R.layout.showresults);
        initAdvertisement();
        initializeVars();

        Button buttonClose = (Button) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(closethisActivity);

        // htmlAux keeps the original feed, while html is later overwritten by each downloaded page
        // in getData.
        htmlAux = html = getIntent().getStringExtra("html");

        getEuromilhoesResults();
        // The length checks guard the indexing below: at least seven numbers (five balls plus two
        // stars) and four date tokens. Example: a description ending "&gt;: 4 12 23 35 41 + 3 9"
        // becomes "4 12 23 35 41 3 9", which gives seven tokens.
        if(getDataError != true && numeros != null && numeros.length > 6 && data_valores.length > 3){
            htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
            BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
            h.show5ballsPlus2StarsResults("EuroMillions");
        }else{
            // Cleared so the flag does not carry over into the later parsers.
            getDataError = false;
            Toast toast = Toast.makeText(getApplicationContext(), "Error retrieving Euromillions results...", Toast.LENGTH_LONG);
            toast.show();
        }

        // Both downloads run independently; each result reaches getData with the label given here,
        // which must match a case in its switch or nothing is drawn.
        getHtmlResults("http://www.lotteryextreme.com/ireland/dailymillion-results", "Daily Million");
        getHtmlResults("http://www.lotteryextreme.com/ireland/lotto-results", "Lotto");

    }

    /**
     * Shows a modal warning that can be closed only with OK.
     */
    private void mshow(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Scans every item element of the feed for one titled "Euromilhões"; if several match, the
     * last one wins. Any exception, such as a missing marker in the description, sets
     * getDataError.
     */
    private void getEuromilhoesResults(){
        try{
            String data;
            Document doc = Jsoup.parse(html);
            Elements values;
            Elements items, tags;
            // Cleared first so a feed without a matching item leaves numeros null, which onCreate
            // treats as an error.
            numeros = null;
            data_valores = null;

            items = doc.select("item");
            for(Element e: items){
                tags = e.select("title");
                for(Element q: tags){
                    data = q.html();
                    if(data.equals("Euromilhões")){
                        tags = e.select("description");
                        data = tags.html();
                        // "&gt;:" is 5 characters, so +6 also skips the following space, and the
                        // slice starts at the first number.
                        data = data.substring(data.indexOf("&gt;:") + 6, data.length());
                        data = data.replace("+ ", "");

                        numeros = data.split(" ");
                        data = tags.html();
                        // The offset 9 is the length of the escaped "&lt;b&gt;" prefix. A missing
                        // "&lt;/b" gives index -1 and throws, which sets getDataError.
                        sorteioNumero = data.substring(9, data.indexOf("&lt;/b"));
                        sorteioNumero = sorteioNumero.replace("Sorteio", "Lottery");
                        values = e.select("pubDate");
                        data_valores = values.html().split(" ");
                    }
                }

            }

        }catch (Exception e){
            getDataError = true;
        }
    }

    /**
     * Reads the n-th table with class results2 as the numbers of one draw. The date comes from the
     * first lotterygame2 cell, so every table in the page gets the same date. An index past the
     * last table throws and sets getDataError.
     */
    private void getGameResults(int n){
        String data;

        getDataError = false;
        numeros = null;
        try{
            Document doc = Jsoup.parse(html);
            Elements td = doc.select("td.lotterygame2");
            Elements table = doc.select("table.results2");

            Element tableA = table.get(n);

            data = td.first().html();

            htmlDate = formatGameDateRemoveHTMLSpaces(data);
            data = "";

            for(Element e: tableA.select("td")){
                // e.select("td") includes e itself, so this skips exactly the cells marked xy.
                // Example: cells 3, 17, an xy cell and 22 give "3 17 22 ", which splits into three
                // tokens because split drops the trailing empty string.
                if(!e.select("td").hasClass("xy"))
                    data = data + e.text() + " ";
            }
            numeros = data.split(" ");

        }catch (Exception e){
            getDataError = true;
        }
    }

    private String formatGameDateRemoveHTMLSpaces(String data){
        return data.replace("&nbsp;", "");
    }

    /**
     * Works like getGameResults but reads tables with class results, the layout the Daily Million
     * page uses.
     */
    private void getDailyMillionGameResults(int n){
        String data;

        getDataError = false;
        numeros = null;
        try{
            Document doc = Jsoup.parse(html);
            Elements td = doc.select("td.lotterygame2");
            Elements table = doc.select("table.results");

            Element tableA = table.get(n);

            data = td.first().html();

            htmlDate = formatGameDateRemoveHTMLSpaces(data);
            data = "";

            for(Element e: tableA.select("td")){
                if(!e.select("td").hasClass("xy"))
                    data = data + e.text() + " ";
            }
            numeros = data.split(" ");

        }catch (Exception e){
            getDataError = true;
        }
    }

    /**
     * Collects the text of each span not marked lotterygame in the first okno table and turns it
     * into one token per character, so a raffle value of 4821 gives the four balls 4, 8, 2 and 1.
     */
    private void getRaffleResults(int n){
        String data;

        getDataError = false;
        numeros = null;
        try{
            Document doc = Jsoup.parse(html);
            Elements td = doc.select("td.lotterygame2");
            Elements table = doc.select("table.okno");

            Element tableA = table.first().select("table").first();

            data = td.first().html();

            htmlDate = formatGameDateRemoveHTMLSpaces(data);
            data = "";

            for(Element e: tableA.select("span")){
                if(!e.select("span").hasClass("lotterygame"))
                    data = data + e.text();
            }
            // split into single characters
            numeros = data.split("(?!^)");


        }catch (Exception e){
            getDataError = true;
        }
    }

    /**
     * Starts a RetrieveHTMLData task for the url and registers this activity as its callback; if
     * creating or starting the task throws, a warning dialog is shown instead.
     */
    private void getHtmlResults(String url, String lotteryGame){
        try{
            data = (RetrieveHTMLData) (new RetrieveHTMLData(this, lotteryGame, 1).execute(url));
            data.myInterface = this;


        }catch (Exception e){
            mshow("Error while reading data...");
        }
    }
    /**
     * Callback from RetrieveHTMLData: stores the page in html for the parsers, then draws each
     * game found in it. Each parse is followed at once by its display because the next parse
     * overwrites numeros and htmlDate.
     */
    @Override
    public void getData(String html, String lotteryGame){
        this.html = html;

        switch (lotteryGame){
            case "Lotto":
                // Tables 0, 1 and 2 hold the main Lotto draw and the two Plus draws, in that
                // order; a missing table skips only its own display.
                getGameResults(0);
                if(getDataError != true && numeros != null){
                    BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    h.show6BallsPlus1Results(lotteryGame);
                }

                getGameResults(1);
                if(getDataError != true && numeros != null){
                    BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    h.show6BallsPlus1Results(lotteryGame + " Plus 1");
                }

                getGameResults(2);
                if(getDataError != true && numeros != null){
                    BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    h.show6BallsPlus1Results(lotteryGame + " Plus 2");
                }

                // The raffle comes from a separate table and uses a four-ball layout.
                getRaffleResults(3);
                if(getDataError != true && numeros != null){
                    BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    h.show4BallsResults("Raffle");
                }
                break;


            case "Daily Million":
                // Tables 0 and 1 hold the main Daily Million draw and its Plus draw.
                getDailyMillionGameResults(0);
                if(getDataError != true && numeros != null){
                    BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    h.show6BallsPlus1Results(lotteryGame);
                }

                getDailyMillionGameResults(1);
                if(getDataError != true && numeros != null){
                    BallsLayouts h = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    h.show6BallsPlus1Results(lotteryGame + " Plus");
                }
                break;

        }
    }
}
