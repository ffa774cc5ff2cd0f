/*
 * Downloads US lottery result pages and turns each draw into a result card inside the showResults
 * container. onCreate sets up ad consent and the banner, then getAllGames starts one fetch per
 * multi-state game, plus one for the state named in the "state" intent extra. Each fetch carries a
 * label, and getData uses that label to route the returned html to a parser. The parsers write the
 * shared fields numeros and htmlDate, and a display call reads them straight away, so each parse
 * must be followed at once by its display. State pages are read row by row, and a row's game
 * title, sometimes with a suffix added, picks the layout in showGameByName.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import java.util.Iterator;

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

/**
 * The activity hands itself to every fetch task as its MyInterface callback, so each downloaded
 * page comes back through getData together with the label it was fetched under.
 */
public class showResultsUS extends Activity implements MyInterface {

    /**
     * Banner view found in initAdvertisement; it carries the first AdMob request and, after a
     * no-fill, the single AppLovin fallback request.
     */
    private AdView adView;
    /**
     * Numbers of the draw being shown. Each parser replaces the array, and the next BallsLayouts
     * or show method reads it, so its length decides which ball slots exist. For example, a 5+1
     * layout reads indexes 0 to 5.
     */
    private String[] numeros;
    /**
     * Page html that the state-pack and getGameResults helpers parse. getData assigns it before
     * calling them, because they take no html argument.
     */
    private String html;
    /**
     * Set by the getGameResults helpers and the state-pack parsers when parsing throws. The 2by2,
     * Lotto America and Lucky For Life branches of getData clear it after a failure.
     */
    private boolean getDataError;
    /**
     * Draw date text paired with numeros; each parser overwrites it before the matching display
     * call.
     */
    private String htmlDate;
    /**
     * State name from the intent extra. It is compared against getLotteryFromState's cases, and
     * the state fetch passes it on as its label, so getData sees the same string.
     */
    private String state;
    private String gameTitle;
    /**
     * True once Mega Millions parsing hits a missing element; getData then shows a toast instead
     * of a card.
     */
    private boolean megamillionsError;
    /**
     * Task from the latest getHtmlResults call; each call replaces it, so it refers only to the
     * most recent fetch.
     */
    private RetrieveHTMLData data;
    /**
     * Current banner request, built in initAdvertisement and replaced by the fallback request in
     * startAppLovinAds.
     */
    private AdRequest adRequest;
    /**
     * Text of the Powerball list item with class "extra". It stays empty when there is none, and
     * getData adds it to the Powerball card only when it is non-empty.
     */
    private String lnExtraInformation;
    /**
     * Set when the Powerball page lacks its container or bonus marker; getData then adds no
     * Powerball card.
     */
    private boolean powerballError;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Guard that lets startAppLovinAds build and load its request only once per activity instance.
     */
    private boolean initAppLovin;
    /**
     * Consent state holder; onCreate creates and initialises it before initAdvertisement reads its
     * non-personalised flag and consent status.
     */
    private GdprHelper gdprHelper;

    /**
     * Listener for the close button wired in onCreate; it ends the activity.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Starts the AppLovin SDK; initAdvertisement calls it last, after the first AdMob request is
     * issued.
     */
    private void initAppLovinAds(){
        AppLovinSdk.initializeSdk( this );
    }

    private void startAppLovinAds(){

        // The fallback request is built and loaded once and replaces the AdMob request in
        // adRequest. Later no-fills load nothing.
        if(!initAppLovin){
            initAppLovin = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            // The zone id comes from string resources and travels in a custom event extras bundle
            // keyed to AppLovinCustomEventBanner, the class that receives these extras when the
            // custom event runs.
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
            adRequest = builder.build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Sets up the banner: initialises Mobile Ads with the app id from resources, gets the
     * analytics instance, builds a request that respects the consent state, loads it, and attaches
     * a listener that switches to AppLovin on no-fill.
     */
    private void initAdvertisement() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = findViewById(R.id.adView);

        // Non-personalised ads are used both when the helper asks for them and when consent is
        // still unknown. Personalised requests need a consent status other than UNKNOWN and the
        // non-personalised flag off.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            // An AdMob network extra of "npa" = "1" asks for non-personalised ads; it is attached
            // only in this branch.
            extras.putString("npa", "1");
            // Both branches register the same test device list, so those devices get test ads
            // whichever consent branch runs.
            adRequest = new AdRequest.Builder().
                    addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            // The AppLovin consent flag follows the same branch, so both networks see no consent
            // when AdMob gets non-personalised requests.
            AppLovinPrivacySettings.setHasUserConsent(false, this);
        } else {
            adRequest = new AdRequest.Builder().
                    addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01").build();

            // Personalised branch: AppLovin is told that consent was given, matching the request
            // without the npa extra.
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A NoClassDefFoundError from loading is swallowed. The banner then stays empty, but the
        // listener below is still attached and AppLovin is still initialised.
        try{
            adView.loadAd(adRequest);
        }catch (NoClassDefFoundError e){
        }

        // The listener is attached after loadAd; only the failure callback does anything.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only ERROR_CODE_NO_FILL triggers the fallback; network, internal and
                // invalid-request errors leave the banner empty.
                if(errorCode==AdRequest.ERROR_CODE_NO_FILL){
                    startAppLovinAds();//AppLovin
                }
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

        // AppLovin is initialised after the AdMob request has been issued, so a later no-fill
        // finds the SDK already started.
        initAppLovinAds();
    }

    /**
     * Resets the error flags, the AppLovin guard and the text fields to empty strings. onCreate
     * calls it before reading the state extra, because calling it afterwards would blank state and
     * skip the state fetch.
     */
    private void initializeVars() {
        megamillionsError = false;
        powerballError = false;
        initAppLovin = false;
        html = "";
        htmlDate = "";
        state = "";
        gameTitle = "";
        lnExtraInformation = "";
    }

    /**
     * Starts five fetches for the multi-state games, each labelled with the game name that getData
     * tests, then the state page if one was chosen. Cards appear in the order that getData
     * receives pages, not in call order.
     */
    private void getAllGames(){
        getHtmlResults("https://www.illinoislottery.com/dbg/results/megamillions", "Mega Millions");
        getHtmlResults("https://www.lotteryusa.com/powerball/", "Powerball");
        getHtmlResults("https://www.lotteryusa.com/2by2/", "2by2");
        getHtmlResults("https://www.lotteryusa.com/lotto-america/", "Lotto America");
        getHtmlResults("https://www.lotteryusa.com/lucky-for-life/", "Lucky For Life");
        // The intent extra may be missing, in which case getStringExtra gives null. The null check
        // also keeps the switch in getLotteryFromState from being handed a null string.
        if(state!=null && !state.equals("")){
            getLotteryFromState(state);
        }
        // Runs once, right after the fetches start; it does not wait for any result.
        fullscreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the helper must exist before initAdvertisement reads it, the layout must
        // be set before any findViewById, and initializeVars must run before state is read.
        super.onCreate(savedInstanceState);

        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        setContentView(R.layout.showresults);
        Button closeActivity = (Button) findViewById(R.id.buttonClose);
        closeActivity.setOnClickListener(closethisActivity);

        // Needs the content view and gdprHelper, which are set up just above.
        initAdvertisement();
        initializeVars();

        // Read after initializeVars so the empty default does not overwrite it. It is null when
        // the caller sent no extra.
        state = getIntent().getStringExtra("state");
        getAllGames();
    }

    /**
     * API levels above 10 get immersive fullscreen through system UI flags on the decor view,
     * hiding both the status and navigation bars. API level 10 and below fall back to the window
     * FLAG_FULLSCREEN flag.
     */
    public void fullscreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            View decorView = getWindow().getDecorView();
            int uiOptions =  View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Maps a state name to its fetch method. The match is exact and case-sensitive, and a name
     * with no case fetches nothing. For example, "New York" calls getNewYorkResults, which later
     * shows results through getData.
     */
    private void getLotteryFromState(String state){
        switch(state){
            case "Arizona":
                getArizonaResults();
                break;
            case "Arkansas":
                getArkansasResults();
                break;
            case "California":
                getCaliforniaResults();
                break;
            case "Colorado":
                getColoradoResults();
                break;
            case "Connecticut":
                getConnecticutResults();
                break;
            case "Delaware":
                getDelawareResults();
                break;
            case "District of Columbia":
                getColumbiaResults();
                break;
            case "Florida":
                getFloridaResults();
                break;
            case "Georgia":
                getGeorgiaResults();
                break;
            case "Idaho":
                getIdahoResults();
                break;
            case "Illinois":
                getIllinoisResults();
                break;
            case "Indiana":
                getIndianaResults();
                break;
            case "Iowa":
                getIowaResults();
                break;
            case "Kansas":
                getKansasResults();
                break;
            case "Kentucky":
                getKentuckyResults();
                break;
            case "Louisiana":
                getLouisianaResults();
                break;
            case "Maine":
                getMaineResults();
                break;
            case "Maryland":
                getMarylandResults();
                break;
            case "New York":
                getNewYorkResults();
                break;
            case "Massachusetts":
                getMassachusettsResults();
                break;
            case "Michigan":
                getMichiganResults();
                break;
            case "Minnesota":
                getMinnesotaResults();
                break;
            case "Missouri":
                getMissouriResults();
                break;
            case "Montana":
                getMontanaResults();
                break;
            case "Nebraska":
                getNebraskaResults();
                break;
            case "New Hampshire":
                getNewHampshireResults();
                break;
            case "New Jersey":
                getNewJerseyResults();
                break;
            case "New Mexico":
                getNewMexicoResults();
                break;
            case "North Carolina":
                getNorthCarolinaResults();
                break;
            case "North Dakota":
                getNorthDakotaResults();
                break;
            case "Ohio":
                getOhioResults();
                break;
            case "Oklahoma":
                getOklahomaResults();
                break;
            case "Oregon":
                getOregonResults();
                break;
            case "Pennsylvania":
                getPennsylvaniaResults();
                break;
            case "Puerto Rico":
                getPuertoRicoResults();
                break;
            case "Rhode Island":
                getRhodeIslandResults();
                break;
            case "South Carolina":
                getSouthCarolinaResults();
                break;
            case "South Dakota":
                getSouthDakotaResults();
                break;
            case "Tennessee":
                getTennesseeResults();
                break;
            case "Texas":
                getTexasResults();
                break;
            case "Vermont":
                getVermontResults();
                break;
            case "Virginia":
                getVirginiaResults();
                break;
            case "Washington":
                getWashingtonResults();
                break;
            case "West Virginia":
                getWestVirginiaResults();
                break;
            case "Wisconsin":
                getWisconsinResults();
                break;
            case "Wyoming":
                getWyomingResults();
                break;
        }
    }

    /**
     * Each per-state method fetches that state's results page with the state field as the label,
     * so getData receives the same name that chose the method here, for example "Arizona".
     */
    private void getArizonaResults(){
        getHtmlResults("https://www.lotteryusa.com/arizona/", state);
    }

    private void getArkansasResults(){
        getHtmlResults("https://www.lotteryusa.com/arkansas/", state);
    }

    private void getCaliforniaResults(){
        getHtmlResults("https://www.lotteryusa.com/california/", state);
    }

    private void getColoradoResults(){
        getHtmlResults("https://www.lotteryusa.com/colorado/", state);
    }

    private void getConnecticutResults(){
        getHtmlResults("https://www.lotteryusa.com/connecticut/", state);
    }

    private void getDelawareResults(){
        getHtmlResults("https://www.lotteryusa.com/delaware/", state);
    }

    /**
     * The label is "District of Columbia", the exact string getData matches before using the
     * default pack.
     */
    private void getColumbiaResults(){
        getHtmlResults("https://www.lotteryusa.com/district-of-columbia/", state);
    }

    private void getFloridaResults(){
        getHtmlResults("https://www.lotteryusa.com/florida/", state);
    }

    private void getGeorgiaResults(){
        getHtmlResults("https://www.lotteryusa.com/georgia/", state);
    }

    private void getIdahoResults(){
        getHtmlResults("https://www.lotteryusa.com/idaho/", state);
    }

    private void getIllinoisResults(){
        getHtmlResults("https://www.lotteryusa.com/illinois/", state);
    }

    private void getIndianaResults(){
        getHtmlResults("https://www.lotteryusa.com/indiana/", state);
    }

    private void getIowaResults(){
        getHtmlResults("https://www.lotteryusa.com/iowa/", state);
    }

    private void getKansasResults(){
        getHtmlResults("https://www.lotteryusa.com/kansas/", state);
    }

    private void getKentuckyResults(){
        getHtmlResults("https://www.lotteryusa.com/kentucky/", state);
    }

    private void getLouisianaResults(){
        getHtmlResults("https://www.lotteryusa.com/louisiana/", state);
    }

    private void getMaineResults(){
        getHtmlResults("https://www.lotteryusa.com/maine/", state);
    }

    private void getMarylandResults(){
        getHtmlResults("https://www.lotteryusa.com/maryland/", state);
    }

    private void getNewYorkResults(){
        getHtmlResults("https://www.lotteryusa.com/new-york/", state);
    }

    private void getMassachusettsResults(){
        getHtmlResults("https://www.lotteryusa.com/massachusetts/", state);
    }

    private void getMichiganResults(){
        getHtmlResults("https://www.lotteryusa.com/michigan/", state);
    }

    private void getMinnesotaResults(){
        getHtmlResults("https://www.lotteryusa.com/minnesota/", state);
    }

    private void getMissouriResults(){
        getHtmlResults("https://www.lotteryusa.com/missouri/", state);
    }

    private void getMontanaResults(){
        getHtmlResults("https://www.lotteryusa.com/montana/", state);
    }

    private void getNebraskaResults(){
        getHtmlResults("https://www.lotteryusa.com/nebraska/", state);
    }

    private void getNewHampshireResults(){
        getHtmlResults("https://www.lotteryusa.com/new-hampshire/", state);
    }

    private void getNewJerseyResults(){
        getHtmlResults("https://www.lotteryusa.com/new-jersey/", state);
    }

    private void getNewMexicoResults(){
        getHtmlResults("https://www.lotteryusa.com/new-mexico/", state);
    }

    private void getNorthCarolinaResults(){
        getHtmlResults("https://www.lotteryusa.com/north-carolina/", state);
    }

    private void getNorthDakotaResults(){
        getHtmlResults("https://www.lotteryusa.com/north-dakota/", state);
    }

    private void getOhioResults(){
        getHtmlResults("https://www.lotteryusa.com/ohio/", state);
    }

    private void getOklahomaResults(){
        getHtmlResults("https://www.lotteryusa.com/oklahoma/", state);
    }

    private void getOregonResults(){
        getHtmlResults("https://www.lotteryusa.com/oregon/", state);
    }

    private void getPennsylvaniaResults(){
        getHtmlResults("https://www.lotteryusa.com/pennsylvania/", state);
    }

    private void getPuertoRicoResults(){
        getHtmlResults("https://www.lotteryusa.com/puerto-rico/", state);
    }

    private void getRhodeIslandResults(){
        getHtmlResults("https://www.lotteryusa.com/rhode-island/", state);
    }

    private void getSouthCarolinaResults(){
        getHtmlResults("https://www.lotteryusa.com/south-carolina/", state);
    }

    private void getSouthDakotaResults(){
        getHtmlResults("https://www.lotteryusa.com/south-dakota/", state);
    }

    private void getTennesseeResults(){
        getHtmlResults("https://www.lotteryusa.com/tennessee/", state);
    }

    private void getTexasResults(){
        getHtmlResults("https://www.lotteryusa.com/texas/", state);
    }

    private void getVermontResults(){
        getHtmlResults("https://www.lotteryusa.com/vermont/", state);
    }

    private void getVirginiaResults(){
        getHtmlResults("https://www.lotteryusa.com/virginia/", state);
    }

    private void getWashingtonResults(){
        getHtmlResults("http://www.lotteryusa.com/washington/", state);
    }

    private void getWestVirginiaResults(){
        getHtmlResults("https://www.lotteryusa.com/west-virginia/", state);
    }

    private void getWisconsinResults(){
        getHtmlResults("https://www.lotteryusa.com/wisconsin/", state);
    }

    private void getWyomingResults(){
        getHtmlResults("https://www.lotteryusa.com/wyoming/", state);
    }

    /**
     * Starts a RetrieveHTMLData task for url under label g and registers this activity as its
     * callback. getData later compares g against its game and state names, so the label must match
     * one of them exactly.
     */
    private void getHtmlResults(String url, String g){
        try{
            // The task is built with this activity, the label and 0, then execute is called with
            // the url. myInterface is assigned after the task starts.
            data = (RetrieveHTMLData) new RetrieveHTMLData(showResultsUS.this,g, 0).execute(url);
            data.myInterface = showResultsUS.this;
        }catch(Exception ex){
            // A failure to start marks only the two games with their own error flags. For any
            // other label the exception is dropped and no card appears.
            if(g.equals("Mega Millions")){
                megamillionsError = true;
            }else if(g.equals("Powerball")){
                powerballError = true;
            }
        }
    }

    /**
     * Reads Powerball from the results page: the date from the first state-results table inside
     * the first main container, five main numbers, the bonus number and any extra line. The result
     * is a six-entry numeros.
     */
    private void getPowerBallResults(String html) {
        Element ul;
        try{
            Document doc = Jsoup.parse(html);
            // first() gives null when the selector matches nothing, and the next select then
            // throws the NullPointerException caught below.
            Element mainContainer = doc.select("div.main-container").first();
            Element stateResults = mainContainer.select("table.state-results").first();
            // html() of all time tags in the table is used as the date text.
            htmlDate = stateResults.getElementsByTag("time").html();

            int contador = 0;
            // Fixed size of six: indexes 0 to 4 for the main numbers and 5 for the bonus number.
            numeros = new String[6];
            Element mainResults = doc.select("td.result").first();
            Elements uls = mainResults.select("ul");

            for(Iterator<Element> h = uls.iterator(); h.hasNext();){
                ul = h.next();
                // The class attribute must equal this exact string, including class order; lists
                // whose classes differ in any way are skipped.
                if(ul.attr("class")!=null && ul.attr("class").equals("draw-result list-unstyled list-inline")){
                    for(Element li : ul.getElementsByTag("li")){
                        // contador counts across all matching lists, so only the first five items
                        // overall fill the main slots. After that, only items with class "bonus
                        // powerball" are used, and they go to index 5.
                        if(contador < 5){
                            numeros[contador] = li.html();
                            contador++;
                        }else if(li.attr("class")!=null && li.attr("class").equals("bonus powerball")){
                            // Keeps only the text before " <span>". For example, "26
                            // <span>PB</span>" becomes "26". If the marker is absent, indexOf
                            // returns -1 and substring throws, which marks the game as failed.
                            numeros[5] = li.html().substring(0,li.html().indexOf(" <span>"));
                        }

                        // Checked for every item, so an "extra" item is captured whether or not it
                        // also filled a slot above.
                        if(li.attr("class")!=null && li.attr("class").equals("extra")){
                            lnExtraInformation =li.text();
                        }
                    }
                }
            }

        } catch (NullPointerException | StringIndexOutOfBoundsException ex) {
            // A missing container or bonus marker marks the whole game as failed.
            powerballError = true;
        }
    }

    /**
     * Reads Mega Millions from a differently laid out page. The primary ball divs, the first
     * secondary ball and the first multiplier are joined with spaces and then split. For example,
     * "4 8 15 16 23" plus "7" plus "2" gives seven entries, which getData shows with
     * show5ballsPlus2Results.
     */
    private void getMegaMillionsResults(String html) {
        try {
            Document doc = Jsoup.parse(html);
            // The primary results line is picked by its classes and the data-test-id attribute. If
            // nothing matches, first() gives null and the later select throws, which sets
            // megamillionsError.
            Element divPrimaryResults = doc.select("div.result-line.dbg-results__result-line[data-test-id=results-line-numbers-primary-1]").first();
            Element dateContainer = doc.select("div.dbg-results__dates-container").first();
            // The date is the day text and the date text joined by one space.
            htmlDate = dateContainer.select("span.dbg-results__day-info").text() + " " + dateContainer.select("span.dbg-results__date-info").text();
            String numbersResults = "";
            for(Element object: divPrimaryResults.select("div.grid-ball.grid-ball-megamillions-primary.grid-ball--megamillions-primary--selected")){
                numbersResults += object.text() + " ";
            }
            // first() gives null when the secondary ball or the multiplier is missing, and text()
            // then throws the NullPointerException that marks the game as failed.
            numbersResults += divPrimaryResults.select("div.grid-ball.grid-ball-megamillions-secondary.grid-ball--megamillions-secondary--selected").first().text() + " ";
            numbersResults += divPrimaryResults.select("span.result-line__multiplier").first().text();
            // A ball text that contains a space splits into extra entries and shifts every later
            // index.
            numeros = numbersResults.split(" ");
        } catch (NullPointerException ex) {
            megamillionsError = true;
        }
    }

    /**
     * Reads an older widget layout: white balls fill numeros from index 0 and the mega ball goes
     * to index 5. Only a NullPointerException becomes megamillionsError; any other exception
     * reaches the caller.
     */
    private void getMegaMillionsResultsOLD(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Element megaMillionsDate = doc.getElementsByClass("home-mini-widget-date").first();
            Element lotteryResults = doc.getElementsByClass("home-mini-winning-numbers-widget").first();
            int contador = 0;
            // The date is the widget html before " WINN". If that marker is absent, indexOf gives
            // -1 and substring throws a StringIndexOutOfBoundsException, which is not caught here.
            htmlDate = megaMillionsDate.html().substring(0, megaMillionsDate.html().indexOf(" WINN"));
            numeros = new String[6];

            for (Element object : lotteryResults.getElementsByClass("home-mini-widget-whiteball")) {
                numeros[contador] = object.html();
                contador++;
            }

            // html() of all elements with the megaball class is joined into this single entry.
            numeros[5] = lotteryResults.getElementsByClass("home-mini-widget-megaball").html();

        } catch (NullPointerException ex) {
            megamillionsError = true;
        }
    }

    /**
     * Appends a text card to the showResults container. It shows g as the title, numeros[0] as the
     * result and htmlDate, so numeros needs at least one entry.
     */
    private void showSimpleTextResults(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.simple_text_game, null);
        LL.addView(juegos);
        TextView textView = juegos.findViewById(R.id.textView);
        textView.setText(g);
        TextView tvresult = juegos.findViewById(R.id.tvGame);
        tvresult.setText(numeros[0]);
        TextView TextViewDate= juegos.findViewById(R.id.TextViewDate);
        TextViewDate.setText(htmlDate);
    }

    /**
     * Uses the dailypick layout with its icon and second row hidden and fills three balls. It
     * needs at least three numeros entries, otherwise an ArrayIndexOutOfBoundsException is thrown
     * after the card has been added.
     */
    private void show3BallResults(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.dailypick, null);
        LL.addView(juegos);
        TextView titleLotery = juegos.findViewById(R.id.titleLotery);
        titleLotery.setText(g);
        ImageView tvSun = juegos.findViewById(R.id.tvSun);
        tvSun.setVisibility(View.GONE);
        LinearLayout lnSecondRow = juegos.findViewById(R.id.lnSecondRow);
        lnSecondRow.setVisibility(View.GONE);
        TextView ltblueball1 = juegos.findViewById(R.id.ltblueball1);
        ltblueball1.setText(numeros[0]);
        TextView ltblueball2 = juegos.findViewById(R.id.ltblueball2);
        ltblueball2.setText(numeros[1]);
        TextView ltblueball3 = juegos.findViewById(R.id.ltblueball3);
        ltblueball3.setText(numeros[2]);
        TextView TextViewDate= juegos.findViewById(R.id.TextViewDate);
        TextViewDate.setText(htmlDate);
    }

    /**
     * Same card as the three-ball one, plus the layout's seventh ball made visible to hold
     * numeros[3]; at least four entries are needed.
     */
    private void show4BallResults(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.dailypick, null);
        LL.addView(juegos);
        TextView titleLotery = juegos.findViewById(R.id.titleLotery);
        titleLotery.setText(g);
        ImageView tvSun = juegos.findViewById(R.id.tvSun);
        tvSun.setVisibility(View.GONE);
        LinearLayout lnSecondRow = juegos.findViewById(R.id.lnSecondRow);
        lnSecondRow.setVisibility(View.GONE);
        TextView ltblueball1 = juegos.findViewById(R.id.ltblueball1);
        ltblueball1.setText(numeros[0]);
        TextView ltblueball2 = juegos.findViewById(R.id.ltblueball2);
        ltblueball2.setText(numeros[1]);
        TextView ltblueball3 = juegos.findViewById(R.id.ltblueball3);
        ltblueball3.setText(numeros[2]);
        TextView ltblueball7 = juegos.findViewById(R.id.ltblueball7);
        // The ball is made visible before its text is set. The layout presumably hides it by
        // default, since the three-ball card never shows it.
        ltblueball7.setVisibility(View.VISIBLE);
        ltblueball7.setText(numeros[3]);
        TextView TextViewDate= juegos.findViewById(R.id.TextViewDate);
        TextViewDate.setText(htmlDate);
    }

    /**
     * Uses the lotto layout with six blue balls taken from numeros[0..5].
     */
    private void show6BallResults(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.lotto, null);
        LL.addView(juegos);
        TextView textView = juegos.findViewById(R.id.textView);
        textView.setText(g);
        TextView blueball1 = juegos.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2 = juegos.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3 = juegos.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4 = juegos.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5 = juegos.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6 = juegos.findViewById(R.id.blueball6);
        blueball6.setText(numeros[5]);
        TextView TextViewDate= juegos.findViewById(R.id.TextViewDate);
        TextViewDate.setText(htmlDate);
    }

    /**
     * Lotto layout with six blue balls plus the orange ball made visible for numeros[6]; at least
     * seven entries are needed.
     */
    private void show6plus1ExtraResults(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.lotto, null);
        LL.addView(juegos);
        TextView textView = juegos.findViewById(R.id.textView);
        textView.setText(g);
        TextView blueball1 = juegos.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2 = juegos.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3 = juegos.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4 = juegos.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5 = juegos.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6 = juegos.findViewById(R.id.blueball6);
        blueball6.setText(numeros[5]);
        TextView orangeball1 = juegos.findViewById(R.id.orangeball1);
        orangeball1.setVisibility(View.VISIBLE);
        orangeball1.setText(numeros[6]);
        TextView TextViewDate= juegos.findViewById(R.id.TextViewDate);
        TextViewDate.setText(htmlDate);
    }

    /**
     * Totoloto layout with five blue balls; the orange ball is hidden, so only numeros[0..4] are
     * read.
     */
    private void show5BallResults(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.totoloto, null);
        LL.addView(juegos);
        TextView textView = juegos.findViewById(R.id.textView);
        textView.setText(g);
        TextView blueball1 = juegos.findViewById(R.id.tblueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2 = juegos.findViewById(R.id.tblueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3 = juegos.findViewById(R.id.tblueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4 = juegos.findViewById(R.id.tblueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5 = juegos.findViewById(R.id.tblueball5);
        blueball5.setText(numeros[4]);
        TextView orangeball1 = juegos.findViewById(R.id.torangeball);
        orangeball1.setVisibility(View.GONE);
        TextView tTextViewDate= juegos.findViewById(R.id.tTextViewDate);
        tTextViewDate.setText(htmlDate);
    }

    /**
     * Totoloto layout with five blue balls and the orange ball showing numeros[5]; at least six
     * entries are needed.
     */
    private void show5plus1Results(String g){
        LinearLayout LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.totoloto, null);
        LL.addView(juegos);
        TextView textView = juegos.findViewById(R.id.textView);
        textView.setText(g);
        TextView blueball1 = juegos.findViewById(R.id.tblueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2 = juegos.findViewById(R.id.tblueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3 = juegos.findViewById(R.id.tblueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4 = juegos.findViewById(R.id.tblueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5 = juegos.findViewById(R.id.tblueball5);
        blueball5.setText(numeros[4]);
        TextView orangeball1 = juegos.findViewById(R.id.torangeball);
        orangeball1.setText(numeros[5]);
        TextView tTextViewDate= juegos.findViewById(R.id.tTextViewDate);
        tTextViewDate.setText(htmlDate);
    }

    /**
     * Lotaria layout turned into a 20-ball grid: the four row labels are hidden, the last-prize
     * block is shown, and numeros[0..19] fill the balls, so twenty entries are needed.
     */
    private void show20BallResults(String g){
        LinearLayout LL;
        TextView blueball;
        LL = findViewById(R.id.showResults);
        View juegos = getLayoutInflater().inflate(R.layout.lotaria, null);
        LL.addView(juegos);

        TextView titleLotery = juegos.findViewById(R.id.titleLotery);
        titleLotery.setText(g);

        TextView tv1row = juegos.findViewById(R.id.tv1row);
        tv1row.setVisibility(View.GONE);
        TextView tv2row = juegos.findViewById(R.id.tv2row);
        tv2row.setVisibility(View.GONE);
        TextView tv3row = juegos.findViewById(R.id.tv3row);
        tv3row.setVisibility(View.GONE);
        TextView tv4row = juegos.findViewById(R.id.tv4row);
        tv4row.setVisibility(View.GONE);
        // This block is made visible here, so the layout presumably hides it by default.
        LinearLayout lnLayoutLastPrize = juegos.findViewById(R.id.lnLayoutLastPrize);
        lnLayoutLastPrize.setVisibility(View.VISIBLE);

        blueball = juegos.findViewById(R.id.ltblueball1);
        blueball.setText(numeros[0]);
        blueball = juegos.findViewById(R.id.ltblueball2);
        blueball.setText(numeros[1]);
        blueball = juegos.findViewById(R.id.ltblueball3);
        blueball.setText(numeros[2]);
        blueball = juegos.findViewById(R.id.ltblueball4);
        blueball.setText(numeros[3]);
        blueball = juegos.findViewById(R.id.ltblueball5);
        blueball.setText(numeros[4]);
        blueball = juegos.findViewById(R.id.ltblueball6);
        blueball.setText(numeros[5]);
        blueball = juegos.findViewById(R.id.ltblueball7);
        blueball.setText(numeros[6]);
        blueball = juegos.findViewById(R.id.ltblueball8);
        blueball.setText(numeros[7]);
        blueball = juegos.findViewById(R.id.ltblueball9);
        blueball.setText(numeros[8]);
        blueball = juegos.findViewById(R.id.ltblueball10);
        blueball.setText(numeros[9]);
        blueball = juegos.findViewById(R.id.ltblueball11);
        blueball.setText(numeros[10]);
        blueball = juegos.findViewById(R.id.ltblueball12);
        blueball.setText(numeros[11]);
        blueball = juegos.findViewById(R.id.ltblueball13);
        blueball.setText(numeros[12]);
        blueball = juegos.findViewById(R.id.ltblueball14);
        blueball.setText(numeros[13]);
        blueball = juegos.findViewById(R.id.ltblueball15);
        blueball.setText(numeros[14]);
        blueball = juegos.findViewById(R.id.ltblueball16);
        blueball.setText(numeros[15]);
        blueball = juegos.findViewById(R.id.ltblueball17);
        blueball.setText(numeros[16]);
        blueball = juegos.findViewById(R.id.ltblueball18);
        blueball.setText(numeros[17]);
        blueball = juegos.findViewById(R.id.ltblueball19);
        blueball.setText(numeros[18]);
        blueball = juegos.findViewById(R.id.ltblueball20);
        blueball.setText(numeros[19]);

        TextView tvDate = juegos.findViewById(R.id.TextViewDate);
        tvDate.setText(htmlDate);
    }

    /**
     * Parses html for the draw at position contadorOlotro among all state-results tables: its
     * date, plus the item html of its result list joined by commas and then split. Any failure
     * sets getDataError.
     */
    private void getGameResults(int contadorOlotro) {
        try {
            Document doc = Jsoup.parse(html);
            Elements divMainContainer = doc.select("table.state-results");
            gameTitle = divMainContainer.select("div.game-title").text();
            // get throws IndexOutOfBoundsException when fewer time tags exist than the index asks
            // for; the catch below turns that into getDataError.
            htmlDate = divMainContainer.select("time").get(contadorOlotro).html();
            Element divMainResults = divMainContainer.select("ul.draw-result.list-unstyled.list-inline").get(contadorOlotro);
            String startResult = "";
            for (Element object : divMainResults.select("li")) {
                startResult = startResult + object.html() + ",";
            }
            // Everything from the first "<span>" onward is dropped. For example,
            // "3,17,9<span>x</span>," becomes "3,17,9" and splits to three entries. A span at
            // index 0 is not cut because the test is > 0.
            if(startResult.indexOf("<span>") > 0) {
                startResult = startResult.substring(0, startResult.indexOf("<span>"));
            }
            // Without a span the string ends with a comma; split drops the trailing empty entry,
            // so "3,17,9," still gives three entries.
            numeros = startResult.split(",");
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Like getGameResults, but it joins the items of apareciones consecutive result lists starting
     * at contadorOlotro, and takes the date only from list contadorOlotro. For example, (1, 2)
     * reads lists 1 and 2.
     */
    private void getGameResultsExtended(int contadorOlotro, int apareciones) {
        try {
            Document doc = Jsoup.parse(html);
            Elements divMainContainer = doc.select("table.state-results");
            htmlDate = divMainContainer.select("time").get(contadorOlotro).html();
            String startResult = "";
            // Each list is looked up by index, so the index range must stay within the number of
            // matching lists or the catch sets getDataError.
            for( int i = contadorOlotro; i < contadorOlotro + apareciones; i++) {
                Element divMainResults = divMainContainer.select("ul.draw-result.list-unstyled.list-inline").get(i);
                for (Element object : divMainResults.select("li")) {
                    startResult += object.html() + ",";
                }
            }
            // Span tags are removed instead of cut, so their inner text stays as part of its
            // entry. For example, "9<span>x</span>" becomes "9x".
            startResult = startResult.replace("<span>","").replace("</span>","");
            numeros = startResult.split(",");
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Takes the date and a single text result from separate indexes, because a page's time tags
     * and string-result spans need not line up. numeros becomes one entry holding the span's html.
     */
    private void getGameResultsFromSpan(int contadorOlotro, int contadorDate) {
        try {
            Document doc = Jsoup.parse(html);
            Elements divMainContainer = doc.select("table.state-results");
            htmlDate = divMainContainer.select("time").get(contadorDate).html();
            Element stringResults = divMainContainer.select("span.string-results").get(contadorOlotro);
            numeros = new String[1];
            numeros[0] = stringResults.html();
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Reads a text result from one table row: all its time text and all its string-result span
     * text, each joined by Jsoup into one string. A row without such spans gives an empty string
     * rather than an error.
     */
    private void getGameResultsFromTableTagSpan(Element table) {
        try {
            htmlDate = table.select("time").text();
            Elements stringResults = table.select("span.string-results");
            numeros = new String[1];
            numeros[0] = stringResults.text();
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Picks a BallsLayouts display method by exact game title. Some cases pass a shorter display
     * title, so suffixed names added by the state packs choose a layout variant but show the plain
     * name. A title with no case, including the empty title of a row without one, shows nothing.
     */
    private void showGameByName(String g) {
        // Captures numeros and htmlDate as they are now, so the caller must set both before
        // calling.
        BallsLayouts ballsLayouts = new BallsLayouts(showResultsUS.this, getApplicationContext(), numeros, htmlDate);
        switch (g) {
            case "All or Nothing Evening":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Badger 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Cash 25":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Gopher 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Lotto+":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Megabucks":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Natural State Jackpot":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Morning Cash 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Morning Cash 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Midday Lucky Links":
                ballsLayouts.show8BallsResults(g);
                break;
            case "Lotto Texas":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Wild Money":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Pega 2":
                ballsLayouts.show2BallsResults(g);
                break;
            case "Pega 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Pega 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Pick 2":
                ballsLayouts.show2BallsResults(g);
                break;
            case "Pick 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Pick 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Pick 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Pick 6":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Cash 3 Evening":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Play 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Play 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Pick 5 Midday":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "All or Nothing Day":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Midday Quick Draw":
                ballsLayouts.show20BallsPlus1Results(g);
                break;
            case "Take 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Match 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Match 6":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Jackpot Triple Play":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Lotto PLUS":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Daily 4 Evening":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Rolling Cash 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Lotto+ PLUS":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Bonus Match 5":
                ballsLayouts.show5plus1GameResults(g);
                break;
            // The " +1" suffix only selects the 5+1 layout; the card shows "Cash 5". New Jersey
            // adds this suffix, so its Cash 5 gets a bonus ball while a plain "Cash 5" row gets
            // five balls.
            case "Cash 5 +1":
                ballsLayouts.show5plus1GameResults("Cash 5");
                break;
            case "Midday 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Midday 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Cash4Life":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "All or Nothing":
                ballsLayouts.show11BallsResults(g);
                break;
            case "Pick 4 1pm":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Pick 4 4pm":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Pick 4 7pm":
                ballsLayouts.show4BallsResults(g);
                break;
            case "DC Lucky Numbers":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Poker Pick":
                ballsLayouts.showTextGameResults(g);
                break;
            case "Tennessee Cash":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Midday Georgia FIVE":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Daily 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Daily 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Classic Lotto":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Evening All or Nothing":
                ballsLayouts.show12BallsResults(g);
                break;
            case "midday Pick 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Dakota Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Pick 3 Midday":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Super Lotto PLUS":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "5 Card Cash":
                ballsLayouts.showTextGameResults(g);
                break;
            case "Weekly Grand":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Montana Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Classic Lotto 47":
                ballsLayouts.show6BallsResults(g);
                break;
            // Florida and New York rows titled "Lotto" arrive as "Lotto Florida" and are shown as
            // six balls plus one, titled "Lotto". A plain "Lotto" gets six balls.
            case "Lotto Florida":
                ballsLayouts.show6BallsPlus1Results("Lotto");
                break;
            // Massachusetts, Rhode Island and Oregon rename "Megabucks" to this, which gives six
            // balls, while a plain "Megabucks" gets five plus one.
            case "Megabucks Massachusetts":
                ballsLayouts.show6BallsResults("Megabucks");
                break;
            // Illinois adds " +1" to Daily 3, so it shows three balls plus one under the title
            // "Daily 3"; a plain "Daily 3" gets three balls.
            case "Daily 3 +1":
                ballsLayouts.show3BallsPlus1Results("Daily 3");
                break;
            case "Daily 4 +1":
                ballsLayouts.show4BallsPlus1GameResults("Daily 4");
                break;
            case "Big Sky Bonus":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Triple Twist":
                ballsLayouts.show6BallsResults(g);
                break;
            case "DC Lucky Midday":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Lotto 5+1":
                ballsLayouts.show5plus1GameResults("Lotto");
                break;
            case "Morning Pick 3 +1":
                ballsLayouts.show3BallsPlus1Results("Morning Pick 3");
                break;
            case "Lucky Lines":
                ballsLayouts.show8BallsResults(g);
                break;
            case "Midday Cash 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Midday Cash 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Midday Cash 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Quick Draw":
                ballsLayouts.show20BallsPlus1Results(g);
                break;
            case "Northstar Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Classic Lotto 47 Double Drawing":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Night All or Nothing":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Night Lucky Links":
                ballsLayouts.show8BallsResults(g);
                break;
            // The Washington pack renames Keno to this name to get a 20-ball layout titled "Keno";
            // any other Keno row uses the 22-ball layout below.
            case "Keno 20Balls":
                ballsLayouts.show20BallsResults("Keno");
                break;
            case "Evening Pick 3 +1":
                ballsLayouts.show3BallsPlus1Results("Evening Pick 3");
                break;
            case "Fantasy 5 Double Drawing":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Numbers":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Midday Pega 2":
                ballsLayouts.show2BallsResults(g);
                break;
            case "Midday Pega 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Midday Pega 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Midday Pick 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Midday Pick 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Midday Pick 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Texas Two Step":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Hot Lotto":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Revancha":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Georgia FIVE":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Daily 4 Day":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Multi Match":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Daily Derby":
                ballsLayouts.showTextGameResults(g);
                break;
            case "Midday Numbers Massachusetts":
                ballsLayouts.show4BallsResults("Midday Numbers");
                break;
            case "DC 2":
                ballsLayouts.show2BallsResults(g);
                break;
            case "DC 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "DC 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Keno":
                ballsLayouts.show22BallsResults(g);
                break;
            case "Daily":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Hit 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Lotto":
                ballsLayouts.show6BallsResults(g);
                break;
            case "MyDay":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Win 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Cashball":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Play 3 Midday":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Midday Pick 2 +1":
                ballsLayouts.show2BallsPlus1Results("Midday Pick 2");
                break;
            case "Midday Pick 3 +1":
                ballsLayouts.show3BallsPlus1Results("Midday Pick 3");
                break;
            case "Midday Pick 4 +1":
                ballsLayouts.show4BallsPlus1GameResults("Midday Pick 4");
                break;
            case "Midday Pick 5 +1":
                ballsLayouts.show5plus1GameResults("Midday Pick 5");
                break;
            case "Super Cash":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Quick Bucks":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "All or Nothing Morning":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Pick 2 +1":
                ballsLayouts.show2BallsPlus1Results("Pick 2");
                break;
            case "Pick 3 +1":
                ballsLayouts.show3BallsPlus1Results("Pick 3");
                break;
            case "Pick 4 +1":
                ballsLayouts.show4BallsPlus1GameResults("Pick 4");
                break;
            case "Pick 5 +1":
                ballsLayouts.show5plus1GameResults("Pick 5");
                break;
            case "World Poker Tour":
                ballsLayouts.showTextGameResults(g);
                break;
            case "Cash 4 Evening":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Idaho Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Poker Lotto":
                ballsLayouts.showTextGameResults(g);
                break;
            case "Midday DC5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Daily 4 Morning":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Super Kansas Cash":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Lucky Day Lotto Evening":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Night Pick 3 +1":
                ballsLayouts.show3BallsPlus1Results("Night Pick 3");
                break;
            case "Very Own Megabucks":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Road Runner Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Pick 10":
                ballsLayouts.show20BallsResults(g);
                break;
            case "The Pick":
                ballsLayouts.show6BallsResults(g);
                break;
            case "DC 4 Midday":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Day All or Nothing":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Win For Life":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Jumbo Bucks Lotto":
                ballsLayouts.show6BallsResults(g);
                break;
            case "Palmetto Cash 5":
                ballsLayouts.show5plus1GameResults(g);
                break;
            case "Treasure Hunt":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "5 Star Draw":
                ballsLayouts.show5BallsGameResults(g);
                break;
            // Massachusetts-style numbers show four balls under "Numbers", while a plain "Numbers"
            // row uses three balls.
            case "Numbers Massachusetts":
                ballsLayouts.show4BallsResults("Numbers");
                break;
            case "Midday Win 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "All or Nothing Night":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Cowboy Draw":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Midday 3 +1":
                ballsLayouts.show3BallsPlus1Results("Midday 3");
                break;
            case "Midday 4 +1":
                ballsLayouts.show4BallsPlus1GameResults("Midday 4");
                break;
            case "Pick 2 Midday":
                ballsLayouts.show2BallsResults(g);
                break;
            case "Morning All or Nothing":
                ballsLayouts.show12BallsResults(g);
                break;
            case "Gimme 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Show Me Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Fantasy 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Daily 4 Night":
                ballsLayouts.show4BallsPlus1GameResults(g);
                break;
            case "Play 4 Midday":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Pick 4 10pm":
                ballsLayouts.show4BallsResults(g);
                break;
            case "DC 2 Midday":
                ballsLayouts.show2BallsResults(g);
                break;
            case "Cash 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Cash 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Cash 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Daily Pick 3":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Daily Pick 4":
                ballsLayouts.show4BallsResults(g);
                break;
            case "Midday Numbers":
                ballsLayouts.show3BallsResults(g);
                break;
            case "Bank a Million":
                ballsLayouts.show6BallsPlus1Results(g);
                break;
            case "Easy 5":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Mass Cash":
                ballsLayouts.show5BallsGameResults(g);
                break;
            case "Midday Lucky Day Lotto":
                ballsLayouts.show5BallsGameResults(g);
                break;
        }
    }

    /**
     * Shared parser for most states. For each table row, it takes the game title, the date span
     * and the text of every list item in the row's result cell, joined by spaces and split, then
     * shows the row by name. Rows titled 2by2 are skipped; getAllGames fetches 2by2 on its own.
     */
    private void showDefaultUSLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            // Every tr in the page is visited, including header or spacer rows. They give an empty
            // title, which matches no case in showGameByName, so they add nothing.
            Elements tableRows = doc.select("tr");
            for(Element table : tableRows){
                String currentGame = table.select("div.game-title").text();
                if(!currentGame.equals("2by2")) {
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    // For example, item texts "5", "12", "33" give "5 12 33 ", which splits to
                    // three entries. A row with no items gives one empty entry.
                    numeros = startResult.split(" ");
                    // Each row's card is added immediately, so cards appear in page order.
                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            // An exception ends the loop: rows already shown keep their cards, later rows are not
            // shown, and the flag stays set.
            getDataError = true;
        }
    }

    /**
     * Same row loop as the default pack but without the 2by2 skip, so a 2by2 row reaches
     * showGameByName, which has no case for it.
     */
    private void showArkansasLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for(Element table : tableRows){
                String currentGame = table.select("div.game-title").text();
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                String startResult = "";
                for (Element object : elements.select("li")) {
                    startResult += object.text() + " ";
                }
                numeros = startResult.split(" ");

                showGameByName(currentGame);
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, except that Daily Derby rows take their date and text result from the
     * row's string-results span and are shown as a text card.
     */
    private void showCaliforniaLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for(Element table : tableRows){
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("Daily Derby")){
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                }else{
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, except for Lotto+: each list in its result cell becomes its own card,
     * and "PLUS" items are dropped from the numbers.
     */
    private void showColoradoLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                // The date is read before the branch and shared by every card the row produces.
                if (currentGame.equals("Lotto+")) {
                    for(Element object: elements.select("ul")) {
                        String startResult = "";
                        for (Element li: object.select("li")){
                            if(!li.text().equals("PLUS")) {
                                startResult += li.text() + " ";
                            }
                        }
                        numeros = startResult.split(" ");

                        showGameByName(currentGame);
                        // After the first list the name becomes "Lotto+ PLUS", which
                        // showGameByName also shows with six balls. A third list would become
                        // "Lotto+ PLUS PLUS", which matches no case.
                        currentGame += " PLUS";
                    }
                } else {
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but a "Lotto" title becomes "Lotto Florida" so it is shown as six balls
     * plus one. getData also uses this pack for New York.
     */
    private void showFloridaLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("Lotto")){
                    currentGame += " Florida";
                }
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                String startResult = "";
                for (Element object : elements.select("li")) {
                    startResult += object.text() + " ";
                }
                numeros = startResult.split(" ");

                showGameByName(currentGame);
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing. Daily 3, Daily 4, Midday 3 and Midday 4 get " +1" so showGameByName
     * picks the bonus-ball layouts; for example "Midday 4" becomes "Midday 4 +1", which gives four
     * balls plus one titled "Midday 4".
     */
    private void showIllinoisLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if(currentGame.equals("Daily 3") || currentGame.equals("Daily 4") || currentGame.equals("Midday 3") || currentGame.equals("Midday 4")){
                    currentGame += " +1";
                }
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                String startResult = "";
                for (Element object : elements.select("li")) {
                    startResult += object.text() + " ";
                }
                numeros = startResult.split(" ");

                showGameByName(currentGame);
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Like the Colorado pack, but the split row is "Lotto": its first list shows as "Lotto", the
     * second as "Lotto PLUS", and "+PLUS" items are dropped. Daily Derby rows are shown as text.
     */
    private void showIndianaLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                // htmlDate was already set from the date span; getGameResultsFromTableTagSpan
                // overwrites it with the row's time text.
                if (currentGame.equals("Daily Derby")){
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                } else if (currentGame.equals("Lotto")) {
                    for(Element object: elements.select("ul")) {
                        String startResult = "";
                        for (Element li: object.select("li")){
                            if(!li.text().equals("+PLUS")) {
                                startResult += li.text() + " ";
                            }
                        }
                        numeros = startResult.split(" ");

                        showGameByName(currentGame);
                        currentGame += " PLUS";
                    }
                } else {
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but 5 Card Cash is read as a text result from the row's span. getData
     * also uses this pack for Maryland.
     */
    private void showKentuckyLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("5 Card Cash")) {
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                } else {
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but World Poker Tour is read as a text result and shown as a text card.
     */
    private void showMaineLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("World Poker Tour")) {
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                } else {
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Renames Megabucks, Numbers and Midday Numbers with " Massachusetts" to pick six-ball or
     * four-ball layouts titled with the plain name. For example, "Numbers" shows four balls here,
     * not three. getData also uses this pack for Rhode Island.
     */
    private void showMassachusettsLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("Megabucks")){
                    currentGame += " Massachusetts";
                }
                if(currentGame.equals("Numbers")){
                    currentGame+= " Massachusetts";
                }
                if(currentGame.equals("Midday Numbers")){
                    currentGame+= " Massachusetts";
                }
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                String startResult = "";
                for (Element object : elements.select("li")) {
                    startResult += object.text() + " ";
                }
                numeros = startResult.split(" ");

                showGameByName(currentGame);
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Poker Lotto becomes a text card. Classic Lotto 47 and Fantasy 5 give one card per list: the
     * second list becomes "... Double Drawing", and the "Double Drawing" item text is dropped from
     * the numbers.
     */
    private void showMichiganLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                if (currentGame.equals("Poker Lotto")) {
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                } else if(currentGame.equals("Classic Lotto 47") || currentGame.equals("Fantasy 5")){
                    for(Element object: elements.select("ul")) {
                        String startResult = "";
                        for (Element li: object.select("li")){
                            if(!li.text().equals("Double Drawing")) {
                                startResult += li.text() + " ";
                            }
                        }
                        numeros = startResult.split(" ");

                        showGameByName(currentGame);
                        currentGame += " Double Drawing";
                    }
                }else{
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }

            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but 5 Card Cash is shown as text. Cash 5 and the Pick 3 and Pick 4
     * rows, with and without Midday, get " +1" to reach bonus-ball layouts titled without the
     * suffix.
     */
    private void showNewJerseyLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("5 Card Cash")) {
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                } else {
                    if(currentGame.equals("Cash 5") || currentGame.equals("Midday Pick 3") || currentGame.equals("Midday Pick 4") || currentGame.equals("Pick 3") || currentGame.equals("Pick 4")){
                        currentGame += " +1";
                    }
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but Poker Pick is read from the row's string-results span and shown as
     * a text card.
     */
    private void showOklahomaLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if (currentGame.equals("Poker Pick")) {
                    getGameResultsFromTableTagSpan(table);
                    showGameByName(currentGame);
                } else {
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing with the 2by2 skip. Megabucks is renamed "Megabucks Massachusetts", so
     * it shows six balls titled "Megabucks".
     */
    private void showOregonLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if(currentGame.equals("Megabucks")) {
                    currentGame+=" Massachusetts";
                }
                if (!currentGame.equals("2by2")) {
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Midday and regular Pick 2 to Pick 5 get " +1" for the bonus-ball layouts. For example, "Pick
     * 2" gives two balls plus one titled "Pick 2". 2by2 rows are skipped.
     */
    private void showPennsylvaniaLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if(currentGame.equals("Midday Pick 2") || currentGame.equals("Midday Pick 3") || currentGame.equals("Midday Pick 4") || currentGame.equals("Midday Pick 5") || currentGame.equals("Pick 2") || currentGame.equals("Pick 3") || currentGame.equals("Pick 4") || currentGame.equals("Pick 5")){
                    currentGame+= " +1";
                }
                if (!currentGame.equals("2by2")) {
                    Elements elements = table.select("td.result");
                    htmlDate = elements.select("span.date").text();
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but "Lotto" becomes "Lotto 5+1", which shows five balls plus one titled
     * "Lotto".
     */
    private void showPuertoRicoLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if(currentGame.equals("Lotto")){
                    currentGame += " 5+1";
                }
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                String startResult = "";
                for (Element object : elements.select("li")) {
                    startResult += object.text() + " ";
                }
                numeros = startResult.split(" ");

                showGameByName(currentGame);
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, except that the Pick 3 row is split into four cards, each named from
     * its own strong heading.
     */
    private void showTexasLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                if(currentGame.equals("Pick 3")) {
                    Elements results = elements.select("td.result");
                    // The Pick 3 row holds four draws, each with its own title, date and numbers
                    for(int contador = 0; contador < 4; contador++) {
                        // The strong text plus " +1" picks a three-plus-one layout. For example,
                        // "Morning Pick 3" becomes "Morning Pick 3 +1", which showGameByName shows
                        // under "Morning Pick 3". A row with fewer than four headings, dates or
                        // lists throws and ends parsing through getDataError.
                        currentGame = results.select("strong").get(contador).text() + " +1";
                        // Each draw takes its own date by the same index, replacing the row date
                        // read above.
                        htmlDate = elements.select("span.date").get(contador).text();
                        String startResult = "";
                        Element ul = elements.select("ul").get(contador);
                        for (Element obj : ul.select("li")) {
                            startResult += obj.text() + " ";
                        }
                        numeros = startResult.split(" ");

                        showGameByName(currentGame);
                    }
                } else {
                    String startResult = "";
                    for (Element object : elements.select("li")) {
                        startResult += object.text() + " ";
                    }
                    numeros = startResult.split(" ");

                    showGameByName(currentGame);
                }
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Default row parsing, but Keno becomes "Keno 20Balls", which shows a 20-ball card titled
     * "Keno".
     */
    private void showWashingtonLotteryPack() {
        try {
            Document doc = Jsoup.parse(html);
            Elements tableRows = doc.select("tr");
            for (Element table : tableRows) {
                String currentGame = table.select("div.game-title").text();
                if(currentGame.equals("Keno")) {
                    currentGame += " 20Balls";
                }
                Elements elements = table.select("td.result");
                htmlDate = elements.select("span.date").text();
                String startResult = "";
                for (Element object : elements.select("li")) {
                    startResult += object.text() + " ";
                }
                numeros = startResult.split(" ");

                showGameByName(currentGame);
            }
        } catch (Exception ex) {
            getDataError = true;
        }
    }

    /**
     * Shows a modal warning with mess as its text; it cannot be cancelled by back or outside taps,
     * and only OK dismisses it.
     */
    private void mshow(String mess) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(showResultsUS.this);
        dialog.setTitle("Warning!");
        dialog.setIcon(R.drawable.warning_icon);
        dialog.setMessage(mess)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //Función para obtener los datos de la página web
    @Override
    public void getData(String result, String g) {
        // The label decides the path: the five multi-state games are parsed and shown here, and a
        // state label falls through to the matching state pack below. Each branch parses first and
        // then builds BallsLayouts from the fresh numeros and htmlDate.
        if (g.equals("Mega Millions")) {
            getMegaMillionsResults(result);
            // The flag is checked right after this parse. Once set it is never cleared here, so
            // any later Mega Millions page in the same activity would also toast.
            if (!megamillionsError) {
                BallsLayouts ballsLayouts = new BallsLayouts(showResultsUS.this, getApplicationContext(), numeros, htmlDate);
                ballsLayouts.show5ballsPlus2Results(g); // Cargamos Mega Millions con los datos obtenidos
            } else {
                Toast.makeText(getApplicationContext(), "Error retrieving Mega Millions results...", Toast.LENGTH_LONG).show();
            }
        } else if (g.equals("Powerball")) {
                // Unlike Mega Millions, a Powerball failure adds no card and shows no message.
                getPowerBallResults(result);
                if (!powerballError) {
                    BallsLayouts ballsLayouts = new BallsLayouts(showResultsUS.this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show5plus1GameResults(g); // Cargamos Powerball
                    // The extra line goes into the card just created, taken through
                    // getCurrentView.
                    if(!lnExtraInformation.equals("")){
                        ballsLayouts.showExtraInformation(ballsLayouts.getCurrentView(), lnExtraInformation);
                    }
                }

        } else if (g.equals("2by2")) {
            // The getGameResults helpers read the html field, so it must be assigned before
            // parsing.
            html = result;
            getGameResultsFromSpan(0, 0);
            if (!getDataError) {
                try {
                    BallsLayouts ballsLayouts = new BallsLayouts(showResultsUS.this, getApplicationContext());
                    ballsLayouts.showTextGameResults(g, numeros[0], htmlDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Clearing the flag after a failure keeps one game's error from hiding the next
                // game's card.
                getDataError = false;
            }
        } else if (g.equals("Lotto America")) {
            // Lotto America uses the first state-results draw of its page, shown as five balls
            // plus one.
            html = result;
            getGameResults(0);
            if (!getDataError) {
                try {
                    BallsLayouts ballsLayouts = new BallsLayouts(showResultsUS.this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show5plus1GameResults(g);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                getDataError = false;
            }
        } else if (g.equals("Lucky For Life")) {
            html = result;
            getGameResults(0);
            if (!getDataError) {
                try {
                    BallsLayouts ballsLayouts = new BallsLayouts(showResultsUS.this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show5plus1GameResults(g);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                getDataError = false;
            }
        }

        // Set again for every label, so the state packs below parse this page. For game labels no
        // state branch matches, and this assignment has no further effect.
        html = result;

        // The chain compares against the same strings as getLotteryFromState. A state handled
        // there but missing here would be fetched and never shown.
        if (g.equals("Arizona")) {
            showDefaultUSLotteryPack();
        } else if(g.equals("Arkansas")){
            showDefaultUSLotteryPack();
        } else if (g.equals("California")) {
            showCaliforniaLotteryPack();
        } else if (g.equals("Colorado")) {
            showColoradoLotteryPack();
        } else if (g.equals("Connecticut")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Delaware")) {
            showDefaultUSLotteryPack();
        } else if(g.equals("District of Columbia")){
            showDefaultUSLotteryPack();
        } else if (g.equals("Florida")) {
            showFloridaLotteryPack();
        } else if (g.equals("Georgia")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Idaho")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Illinois")) {
            showIllinoisLotteryPack();
        } else if (g.equals("Indiana")) {
            showIndianaLotteryPack();
        } else if (g.equals("Iowa")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Kansas")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Kentucky")) {
            showKentuckyLotteryPack();
        } else if (g.equals("Louisiana")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Maine")) {
            showMaineLotteryPack();
        } else if (g.equals("Maryland")) {
            // Maryland reuses the Kentucky parser, so its 5 Card Cash row is also read as text.
            showKentuckyLotteryPack();
        } else if (g.equals("New York")) {
            // New York reuses the Florida parser, so a "Lotto" row here is shown as six balls plus
            // one.
            showFloridaLotteryPack();
        } else if (g.equals("Massachusetts")) {
            showMassachusettsLotteryPack();
        } else if (g.equals("Michigan")) {
            showMichiganLotteryPack();
        } else if (g.equals("Minnesota")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Missouri")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Montana")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Nebraska")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("New Hampshire")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("New Jersey")) {
            showNewJerseyLotteryPack();
        } else if (g.equals("New Mexico")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("North Carolina")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("North Dakota")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Ohio")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Oklahoma")) {
            showOklahomaLotteryPack();
        } else if (g.equals("Oregon")) {
            showOregonLotteryPack();
        } else if (g.equals("Pennsylvania")) {
            showPennsylvaniaLotteryPack();
        } else if (g.equals("Puerto Rico")) {
            showPuertoRicoLotteryPack();
        } else if (g.equals("Rhode Island")) {
            // Rhode Island reuses the Massachusetts parser and gets the same renames for Megabucks
            // and Numbers.
            showMassachusettsLotteryPack();
        } else if (g.equals("South Carolina")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("South Dakota")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Tennessee")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Texas")) {
            showTexasLotteryPack();
        } else if (g.equals("Vermont")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Virginia")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Washington")) {
            showWashingtonLotteryPack();
        } else if (g.equals("West Virginia")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Wisconsin")) {
            showDefaultUSLotteryPack();
        } else if (g.equals("Wyoming")) {
            showDefaultUSLotteryPack();
        }
    }
}
