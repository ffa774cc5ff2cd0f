/*
 * Shows Ghana lottery results in one activity: onCreate sets up consent-aware banner ads, then
 * starts one HTML fetch per game, each tagged with a game name. getData takes a fetched page with
 * its name, stores the page in the html field and dispatches on the name to a parser, which fills
 * the shared numeros array and htmlDate. A show method then inflates a result card into the
 * showResults layout, or a toast reports the failure. Parsers signal failure by setting
 * getDataError and nulling numeros, so each case clears numeros first and checks both afterwards.
 * Some failures start a second fetch under another name, and that page comes back through getData
 * again.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
 * Implements MyInterface so that each fetch started here can hand its page and game name back
 * through getData.
 */
public class showResultsGhana extends Activity implements MyInterface {
    /**
     * Holds only the most recently started fetch, because each getHtmlResults call replaces it.
     */
    private RetrieveHTMLData data;
    /**
     * Page text for the parse in progress. getData sets it before any parser runs, and every
     * parser reads it from here rather than taking it as a parameter.
     */
    private String html;
    /**
     * numeros is the scratch array that parsers fill and show methods read by index. It is reused
     * for every game, so its contents are valid only between one parse and the show call that
     * follows it.
     */
    private String[] numeros, data_valores;
    private String joker;
    /**
     * Set to false at the start of each parser and to true in its catch. Callers read it together
     * with a null check on numeros.
     */
    private boolean getDataError;
    /**
     * Draw date text from the last parser that reached it. It is not cleared between games, so a
     * parser that fails before setting it leaves the previous game's date in place.
     */
    private String htmlDate;
    /**
     * Holds either the AdMob request built in initAdvertisement or, after a no-fill, the
     * custom-event request built in startAppLovinAds.
     */
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Guards startAppLovinAds so that the fallback request is built and loaded at most once.
     * initializeVars resets it.
     */
    private boolean initAppLovin;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created and initialised in onCreate before initAdvertisement reads the consent state from
     * it.
     */
    private GdprHelper gdprHelper;

    /**
     * Bound to buttonClose in onCreate, and ending the activity is all it does.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Starts the AppLovin SDK with this activity as context. It runs at the end of
     * initAdvertisement, after the consent flag for AppLovin has been set in either branch.
     */
    private void initAppLovinAds(){
        AppLovinSdk.initializeSdk(this);
    }

    /**
     * The custom-event request is built and loaded once; a later no-fill loads nothing. It replaces
     * adRequest, so the AdMob request is not kept.
     */
    private void startAppLovinAds(){
        if(!initAppLovin) {
            initAppLovin = true;
            AdRequest.Builder customEventBuilder = new AdRequest.Builder();
            Bundle customEventExtras = new Bundle();
            // The zone id comes from string resources and reaches the custom event through this
            // extras bundle, which is registered under the custom event's class.
            customEventExtras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));

            customEventBuilder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, customEventExtras);
            adRequest = customEventBuilder.build();
            // Loads into the same banner view, so the listener attached in initAdvertisement stays
            // in place. A further no-fill reaches startAppLovinAds again, where the flag stops it.
            adView.loadAd(adRequest);
        }
    }

    /**
     * Builds the first banner request from the stored consent state, loads it, then attaches the
     * no-fill fallback and starts AppLovin. gdprHelper must already be initialised and the layout
     * already set, because this reads consent and looks up adView.
     */
    private void initAdvertisement(){
        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);

        // Check for consent status
        if(gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN){
            // Use non-personalized AdMob targeting
            Bundle extras = new Bundle();
            // The npa extra set to "1" asks AdMob for non-personalized ads. It is used when the
            // user chose non-personalized ads or when consent is still UNKNOWN, so an undecided
            // user gets the same request as one who declined.
            extras.putString("npa", "1");

            // Both branches use the same test device list. Only the network extras bundle differs
            // between the two requests.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            // Notify AppLovin with user consent
            AppLovinPrivacySettings.setHasUserConsent(false, this);
        }
        else {
            // Use personalized AdMob targeting
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();

            // Notify AppLovin with user consent
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A NoClassDefFoundError from loading is swallowed so that the activity still opens, and
        // the listener and AppLovin setup below run either way.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {}

        // Fall back to AppLovin when AdMob has no ad to serve
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only a no-fill switches to the AppLovin request. Any other error code leaves the
                // banner empty.
                switch(errorCode){
                    case AdRequest.ERROR_CODE_NO_FILL:
                        startAppLovinAds();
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
        };

        adView.setAdListener(adListener);
        // AppLovin is initialised after setHasUserConsent has been called in whichever branch ran,
        // so the SDK starts with the consent flag already given.
        initAppLovinAds();
    }

    /**
     * Resets both flags. It runs after initAdvertisement and before getAllGames, so the first
     * parser starts with getDataError false.
     */
    private void initializeVars(){
        getDataError = false;
        initAppLovin = false;
    }

    /**
     * Starts one fetch per game. The second argument is the name getData switches on, so it must
     * match a case label there exactly, or the page is handed to getGamesResults instead.
     */
    private void getAllGames(){
        getHtmlResults("https://www.ghanayello.com/lottery/results/super6","Super 6");
        getHtmlResults("http://lotteryspy.com/statistics/page/friday.bonanza","Friday Bonanza");
        getHtmlResults("http://www.nla.com.gh/","5/90");
        getHtmlResults("https://www.ghanayello.com/lottery/results/national-weekly","National Weekly Lotto");
        getHtmlResults("https://www.ghanayello.com/lottery/results/vag-lotto","VAG Lotto");
        getHtmlResults("https://www.ghanayello.com/lottery/results/daywa","DAYWA");
        getHtmlResults("https://www.ghanayello.com/lottery/results/fortune-thursday","Fortune Thursday");
        getHtmlResults("https://www.ghanayello.com/lottery/results/mid-week","MidWeek Lotto");
        getHtmlResults("https://www.ghanayello.com/lottery/results/lucky-tuesday","Lucky Tuesday Lotto");
        getHtmlResults("https://www.ghanayello.com/lottery/results/monday-special","Monday Special Lotto");

        // fullscreen runs once here, right after the fetches have been started.
        fullscreen();
    }

    /**
     * The order matters here. Consent is initialised before initAdvertisement reads it, the layout
     * is set before adView and the close button are looked up, and initializeVars runs before
     * getAllGames so the flags are reset before any page is parsed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Initialize GDPR Helper, use it to determine consent
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        setContentView(R.layout.showresults);

        initAdvertisement();
        initializeVars();
        getAllGames();

        Button button = (Button) findViewById(R.id.buttonClose);
        button.setOnClickListener(closethisActivity);
    }

    /**
     * Versions above GINGERBREAD_MR1 get system UI flags that hide the status and navigation bars
     * and lay content out beneath them. Older versions only get the window fullscreen flag.
     */
    public void fullscreen(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Starts one fetch of urlWeb tagged with gameType. Any exception while creating or starting it
     * shows a warning dialog, unless the activity is already finishing, and the stack trace is
     * printed either way.
     */
    private void getHtmlResults(String urlWeb, String gameType){
        try {
            data = new RetrieveHTMLData(this, gameType, 0);

            data.execute(urlWeb);
            // Sets this activity as the request's myInterface; getData below is the MyInterface
            // method that takes a page and its game name.
            data.myInterface = this;
        }catch(Exception e) {
        	if(!isFinishing())
        		mshow("Error while reading data...");
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the game name that comes with each page. The html field is assigned first
     * because every parser reads the page from it. Names without a case go to getGamesResults,
     * which reads several games from one page.
     */
    @Override
    public void getData(String html, String nomeJogo) {
        this.html = html;

        switch(nomeJogo){
            case "Super 6" :
                numeros = null;
                // The data-numbers attribute holds the draw as hyphen-separated numbers. For
                // example, "3-17-22-40-51-88" splits into six entries for the six-ball card.
                getGhanaYelloResultsAttr("data-numbers");

                // A failed parse both nulls numeros and sets getDataError. Either condition sends
                // the case to the toast.
                if(numeros!=null && !getDataError){
                    new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show6BallsResults(nomeJogo);
                }else{
                    Toast.makeText(getApplicationContext(), "Error retrieving Super 6 results...", Toast.LENGTH_LONG).show();
                }

                break;
            case "VAG Lotto" :
                numeros = null;
                getGhanaYelloResultsAttr("data-numbers");

                if(numeros!=null && !getDataError){
                    new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show5BallsGameResults(nomeJogo);
                }else{
                    Toast.makeText(getApplicationContext(), "Error retrieving VAG Lotto results...", Toast.LENGTH_LONG).show();
                }

                break;
            case "DAYWA" :
                numeros = null;
                getGhanaYelloResultsAttr("data-numbers");

                if(numeros!=null && !getDataError){
                    new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show5BallsGameResults(nomeJogo);
                }else{
                    Toast.makeText(getApplicationContext(), "Error retrieving DAYWA Lotto results...", Toast.LENGTH_LONG).show();
                }

                break;
            // Reads the winningNo list out of an inline script and shows ten balls under the label
            // "10/90 Ghana".
            case "10/90-Ghana" :
                numeros = null;
                get10_90GhanaResults();

                if(numeros!=null && !getDataError){
                    new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show10BallsResults("10/90 Ghana");
                }else{
                    Toast.makeText(getApplicationContext(), "Error retrieving 10/90 Ghana results...", Toast.LENGTH_LONG).show();
                }

                break;
            // get5_90IndoorResults adds its own cards, so this case shows nothing itself. A failed
            // parse leaves only getDataError set, with no toast.
            case "5/90-Indoor" :
                numeros = null;
                get5_90IndoorResults("5/90 Indoor");

                break;
            // Reads Friday Bonanza from the first source. If that fails, a second fetch is started
            // under Retry-Friday-Bonanza, and its page later reaches the retry case by name.
            case "Friday Bonanza" :
                numeros = null;
                getFridayBonanzaResults();
                if(numeros!=null && !getDataError){
                    showFridayBonanzaResults();
                }else
                    getHtmlResults("https://www.ghanayello.com/lottery/results/friday-bonanza","Retry-Friday-Bonanza");

                // falls through to the retry parsing
            case "Retry-Friday-Bonanza" :
                // Whether the retry case is reached by name or from the case above, the card is
                // titled Friday Bonanza. It is added only when the page yields more than nine
                // numbers.
                numeros = null;
                getFridayBonanzaResults2("Friday Bonanza");
                break;
            // These games are read by one parser for the same page layout, and each card is titled
            // with nomeJogo.
            case "National Weekly Lotto" :
            case "Monday Special Lotto" :
            case "MidWeek Lotto" :
            case "Lucky Tuesday Lotto" :
            case "Fortune Thursday" :
                numeros = null;
                getFridayBonanzaResults2(nomeJogo);

                break;
            // The 5/90 page is read as two winning_numbers blocks: the first gives the winning
            // draw and the second gives the machine numbers. If the first read fails, a fetch from
            // another source is started under 5/90 winlot, while the machine read below still runs
            // on this page.
            case "5/90" :
                numeros = null;
                get5_90Results();

                if(numeros!=null && !getDataError){
                    show5_90Results();
                }else{
                    Toast.makeText(getApplicationContext(), "Error retrieving 5/90 winning results...", Toast.LENGTH_LONG).show();
                    getHtmlResults("http://www.winlotlotto.com/5-90-ghana-result","5/90 winlot");
                }

                // numeros is not cleared here, because the parser below either replaces it with a
                // new array or nulls it on failure.
                get5_90MachineNumbersResults();

                if(numeros!=null && !getDataError){
                    show5_90MachineNumbersResults();
                }else{
                    Toast.makeText(getApplicationContext(), "Error retrieving 5/90 machine results...", Toast.LENGTH_LONG).show();
                }

                break;
            case "5/90 winlot" :
                numeros = null;
                // The second 5/90 source is parsed like the indoor page, and its cards are titled
                // 5/90 Ghana.
                get5_90IndoorResults("5/90 Ghana");

                break;
            default :
                getGamesResults();
        }
    }

    /**
     * Shows the inner HTML of the results table in a warning dialog. It fills no numbers and
     * leaves numeros untouched on success.
     */
    private void getMondaySpecialGhanaResults(){
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);

            mshow(doc.select("table.forum_list.Table.Table-hover").html());
        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * The date is the text of the first option in the draws select. If no option exists, j is null
     * and j.text() throws into the catch. Every script is scanned, and the last one that contains
     * winningNo decides numeros.
     */
    private void get10_90GhanaResults(){
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            Elements z = doc.select("div.col-xs-12.col-sm-12.col-md-12.selectTopMainArea");
            Elements drawsElement = z.select("select#draws");
            Element j = drawsElement.select("option").first();
            htmlDate = j.text();

            Elements e = doc.getElementsByTag("script");
            for (Element m : e) {
                String valor = m.dataNodes().toString();
                if (valor.contains("winningNo")) {
                    // The slice starts 13 characters after the index of bonusNo = "";, which is
                    // the length of that marker, and ends at .split(. For example, bonusNo = "";
                    // winningNo = "4,9,21";winningNo.split(",") slices to  winningNo =
                    // "4,9,21";winningNo. Removing winningNo and then the characters in
                    // removeChars leaves 4,9,21, which splits into three entries.
                    numeros = removeChars(valor.substring(valor.indexOf("bonusNo = \"\";") + 13, valor.indexOf(".split("))
                            .replace("winningNo", "")).split(",");
                }
            }
        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Uses the same date and winning-number extraction as get10_90GhanaResults, then reads machine
     * numbers from a second slice. Each list gets its own five-ball card. The winning card gets an
     * empty date, and only the machine card shows htmlDate.
     */
    private void get5_90IndoorResults(String register_name){
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            Elements z = doc.select("div.col-xs-12.col-sm-12.col-md-12.selectTopMainArea");
            Elements drawsElement = z.select("select#draws");
            Element j = drawsElement.select("option").first();
            htmlDate = j.text();

            Elements e = doc.getElementsByTag("script");
            for (Element m : e) {
                String valor = m.dataNodes().toString();
                if (valor.contains("winningNo")) {
                    numeros = removeChars(valor.substring(valor.indexOf("bonusNo = \"\";") + 13, valor.indexOf(".split(")).replace("winningNo", "")).split(",");
                    if (numeros.length > 0) {
                        new BallsLayouts(this, getApplicationContext(), numeros, "").show5BallsGameResults(register_name+" Winning Numbers");
                    }

                    numeros = null;
                    // The slice runs from the first machineNo to machineNo.split(. For example,
                    // machineNo = "1,2,3";machineNo.split( gives machineNo = "1,2,3"; and then
                    // 1,2,3 once the name and punctuation are removed.
                    numeros = removeChars(valor.substring(valor.indexOf("machineNo"), valor.indexOf("machineNo.split("))
                            .replace("machineNo", "")).split(",");
                    if (numeros.length > 0) {

                        new BallsLayouts(this, getApplicationContext(), numeros, htmlDate).show5BallsGameResults(register_name+" Machine Numbers");
                    }
                }
            }
        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Strips equals signs, semicolons, spaces, double quotes and tabs, leaving the digits and
     * commas of a script assignment. For example,  = "4,9,21"; becomes 4,9,21. replaceAll takes
     * regular expressions, but none of these characters is special in one.
     */
    private String removeChars(String valor){
        return valor.replaceAll("=","").replaceAll(";","").replaceAll(" ","").replaceAll("\"","").replaceAll("\t","");
    }

    /**
     * Reads the first winning_numbers block. The date is the h4 text followed by the h3#dates
     * text, with National Weekly replaced by a dash separator. The numbers are the text of each
     * div.wow.zoomIn, in document order.
     */
    private void get5_90Results(){
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            Elements e = doc.getElementsByClass("winning_numbers");

            // first() returns null when no block matches, so the next select throws and the catch
            // records the error.
            Element k = e.first();

            Elements f = k.select("h3#dates");
            htmlDate = f.text();
            htmlDate = htmlDate.replace("National Weekly",	" - ");
            Elements g = k.select("h4");
            htmlDate = g.text() + " " + htmlDate;

            // Six slots are allocated. Fewer matches leave the trailing slots null, and a seventh
            // match throws inside the try, which ends as an error.
            numeros = new String[6];

            int i=0;
            Elements j = k.select("div.wow.zoomIn");
            for(Element n:j){
                numeros[i] = n.text();
                i++;
            }

        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Adds a totoloto card to showResults with numeros[0] to numeros[4] as the balls. The orange
     * ball and the date view are hidden, so this card shows no date.
     */
    private void show5_90Results(){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.totoloto, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.textView);
        myTextView.setText("NLA 5/90 Winning Numbers");

        myTextView = (TextView) add_view.findViewById(R.id.tblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball5);
        myTextView.setText(numeros[4]);
        TextView torangeball = (TextView) add_view.findViewById(R.id.torangeball);
        torangeball.setVisibility(View.GONE);
        myTextView = (TextView) add_view.findViewById(R.id.tTextViewDate);
        myTextView.setVisibility(View.GONE);
    }

    /**
     * Runs the same loop as get5_90Results over the second winning_numbers block. e.get(1) throws
     * when the page has fewer than two blocks, which ends as an error. htmlDate is left as
     * get5_90Results set it.
     */
    private void get5_90MachineNumbersResults(){
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            Elements e = doc.getElementsByClass("winning_numbers");

            Element k = e.get(1);

            numeros = new String[6];

            int i=0;
            Elements j = k.select("div.wow.zoomIn");
            for(Element n:j){
                numeros[i] = n.text();
                i++;
            }

        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Builds the same card as show5_90Results, but titled for machine numbers and with htmlDate
     * shown.
     */
    private void show5_90MachineNumbersResults(){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.totoloto, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.textView);
        myTextView.setText("NLA 5/90 Machine Numbers");

        myTextView = (TextView) add_view.findViewById(R.id.tblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball5);
        myTextView.setText(numeros[4]);
        TextView torangeball = (TextView) add_view.findViewById(R.id.torangeball);
        torangeball.setVisibility(View.GONE);

        myTextView = (TextView) add_view.findViewById(R.id.tTextViewDate);
        myTextView.setText(htmlDate);
    }

    /**
     * Reads the last ul.ulContent inside the sandbox element, with the date taken as the inner
     * HTML of its listcontentsqDate items. A null sandbox or an empty list throws into the catch.
     */
    private void getFridayBonanzaResults(){
        getDataError = false;
        try {
            int j=0;

            Document doc = Jsoup.parse(html);
            Element k = doc.getElementById("sandbox");

            Elements i = k.select("ul.ulContent");
            Element y = i.last();
            i = y.select("li.listcontentsqDate");
            htmlDate = i.html();

            // Matching items are stored in order. showFridayBonanzaResults reads them as five
            // winning balls, the winning total, five machine balls and the machine total. A
            // thirteenth matching item throws, which ends as an error.
            numeros = new String[12];
            for(Element m: y.select("li")){
                // An item is kept only if its HTML has no hyphen and does not start with GH, and
                // its class contains neither listcontentsqEvent nor tooltip.
                if((!m.html().contains("-"))&& (!m.html().startsWith("GH"))&&(!m.attr("class").contains("listcontentsqEvent"))&&(!m.attr("class").contains("tooltip"))){
                    numeros[j]=m.html();
                    j++;
                }
            }
        }catch(Exception e) {
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * The date comes from the first lotto_title inside lotto_con. The lotto_no_r texts of only the
     * first two lotto_numbers blocks are joined with spaces. For example, blocks holding 1 2 3 4 5
     * and 6 7 8 9 10 give "1 2 3 4 5 6 7 8 9 10 ", and split drops the trailing empty entry,
     * leaving ten.
     */
    private void getFridayBonanzaResults2(String resultado){
        int j=0;
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            Element i = doc.select("div.lotto_con").select("div.lotto_title.ekiela").first();
            htmlDate = i.text();
            String win = "";
            for(Element y: doc.select("div.lotto_numbers")){
                // j counts the blocks taken so far. Later blocks are still visited by the loop but
                // contribute nothing.
                if(j<=1){
                    for(Element z:y.select("div.lotto_no_r"))
                        win+=z.text()+" ";
                    j++;
                }
            }

            numeros = win.split(" ");

            // The retry panel reads indices 0 to 9, five winning and then five machine. With nine
            // or fewer entries nothing is shown and getDataError stays false.
            if(numeros.length>9)
                showFridayBonanzaRetryResults(resultado);

        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * The date comes as in getFridayBonanzaResults2, and the numbers come from the named attribute
     * of the div.fleft2 elements. Jsoup's Elements.attr returns the value from the first element
     * that has the attribute, or an empty string, so a missing attribute splits into a single
     * empty entry.
     */
    private void getGhanaYelloResultsAttr(String atribValue){
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            // first() is null when no title exists, so i.text() throws and the catch sets
            // getDataError.
            Element i = doc.select("div.lotto_con").select("div.lotto_title.ekiela").first();
            htmlDate = i.text();

            String numb = doc.select("div.lotto_numbers").select("div.fleft2").attr(atribValue);

            numeros = numb.split("-");
        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Collects numbers the same way as getFridayBonanzaResults2, but shows the joined text in a
     * warning dialog before splitting it, and adds no card.
     */
    private void getGhanaYelloResults(){
        int j=0;
        getDataError = false;
        try {
            Document doc = Jsoup.parse(html);
            Element i = doc.select("div.lotto_con").select("div.lotto_title.ekiela").first();
            htmlDate = i.text();
            String win = "";
            for(Element y: doc.select("div.lotto_numbers")){
                if(j<=1){
                    for(Element z:y.select("div.lotto_no_r"))
                        win+=z.text()+" ";
                    j++;
                }
            }
            mshow(win);

            numeros = win.split(" ");
        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Parses a page that lists several games, one div.side-module-1 each. Each module gives its
     * date from its span, its name from its h1, and its numbers, and the name chooses the card.
     * Modules with other names are skipped. An exception outside the inner try blocks ends the
     * loop, so later modules are not shown, and sets getDataError.
     */
    private void getGamesResults(){
        try {
            Document doc = Jsoup.parse(html);

            //Organize all numbers related to each lotto (Pick 3, Super 6, etc)
            Elements z = doc.select("div.c75r.right");
            for(Element y: z.select("div.side-module-1")){
                htmlDate = y.select("span").html();
                Elements h= y.select("h1");
                String gameName = h.html();
                // Cuts the name at " results", so "Super 6 results" becomes "Super 6". indexOf
                // returns -1 when the text is absent, and substring(0,-1) then throws into the
                // outer catch.
                gameName = gameName.substring(0,gameName.indexOf(" results"));

                // Jsoup's select includes the module element itself at index 0, so get(1) and
                // get(2) are the first two div elements inside it. Their HTML is joined with a
                // comma.
                Elements div = y.select("div");
                String numbers = div.get(1).html();
                String bNumbers = div.get(2).html();
                numbers = numbers+","+bNumbers;

                if(gameName.equals("Lotto")){
                    getNumbersfromString(numbers);
                    showLottoResults();
                }else if(gameName.equals("Super 6")){
                    getNumbersfromString(numbers);
                    showSuper6Results();
                }else if(gameName.equals("Daily Pick 3")){
                    try{
                        // A string of six characters or fewer gets blank slots added, so the
                        // card's six fields can be filled. For example, "1,2,3," becomes "1,2,3, ,
                        // , ", which splits into six entries with three blanks.
                        if(numbers.length()<=6)
                            numbers+=" , , ";

						getNumbersfromString(numbers);
                    	showDailyPick3Results();
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }else if(gameName.contains("Daily Cash")){
                    // Matched with contains, so any name holding Daily Cash gets this card. Its
                    // show method reads eight slots, numeros[0] to numeros[7].
                    try{
                        if(numbers.length()<=6)
                            numbers+=" , , ";

                        getNumbersfromString(numbers);
                        showDailyCash3Results(gameName);
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }

                }else if(gameName.equals("Play Way") || gameName.equals("Play way")){
                    // The pattern " - " is replaced before the bare hyphen, and spaces are then
                    // dropped. For example, "7 - 12-30 - 4" becomes "7,12,30,4".
                    String playwayNumbers = numbers.replace(" - ",",").replace("-",",");

                    if(playwayNumbers.indexOf(" ")>=0)
                        playwayNumbers = playwayNumbers.replace(" ", "");

                    try{
                        getNumbersfromString(playwayNumbers);
                        showPlayWayResults();
                    }catch(Exception e1){
                        e1.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            getDataError = true;
        }
    }

    /**
     * split drops trailing empty strings, so "1,2,3,," gives three entries.
     */
    private void getNumbersfromString(String txt){
        numeros = txt.split(",");
    }

    /**
     * Reads all twelve slots filled by getFridayBonanzaResults: 0 to 4 are winning balls, 5 is the
     * winning total, 6 to 10 are machine balls and 11 is the machine total.
     */
    private void showFridayBonanzaResults(){

        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.friday_bonanza, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.wblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball5);
        myTextView.setText(numeros[4]);
        myTextView = (TextView) add_view.findViewById(R.id.wTotal);
        myTextView.setText(numeros[5]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball1);
        myTextView.setText(numeros[6]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball2);
        myTextView.setText(numeros[7]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball3);
        myTextView.setText(numeros[8]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball4);
        myTextView.setText(numeros[9]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball5);
        myTextView.setText(numeros[10]);
        myTextView = (TextView) add_view.findViewById(R.id.mTotal);
        myTextView.setText(numeros[11]);

        myTextView = (TextView) add_view.findViewById(R.id.frTextViewDate);
        if(htmlDate!=null)
            myTextView.setText(htmlDate);
        else
            myTextView.setText("Error reading date");
    }

    /**
     * Reads ten slots, 0 to 4 winning and 5 to 9 machine. The totals and their labels are hidden
     * because the retry parser collects no totals, and the card is titled register_name.
     */
    private void showFridayBonanzaRetryResults(String register_name){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.friday_bonanza, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.textView);
        myTextView.setText(register_name);

        myTextView = (TextView) add_view.findViewById(R.id.wblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.wblueball5);
        myTextView.setText(numeros[4]);
        myTextView = (TextView) add_view.findViewById(R.id.wTotal);
        myTextView.setVisibility(View.GONE);

        myTextView = (TextView) add_view.findViewById(R.id.mblueball1);
        myTextView.setText(numeros[5]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball2);
        myTextView.setText(numeros[6]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball3);
        myTextView.setText(numeros[7]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball4);
        myTextView.setText(numeros[8]);
        myTextView = (TextView) add_view.findViewById(R.id.mblueball5);
        myTextView.setText(numeros[9]);

        myTextView = (TextView) add_view.findViewById(R.id.mTotal);
        myTextView.setVisibility(View.GONE);

        TextView wtotallbl = (TextView) add_view.findViewById(R.id.wTotalLabel);
        wtotallbl.setVisibility(View.GONE);

        TextView mtotallbl = (TextView) add_view.findViewById(R.id.mTotalLabel);
        mtotallbl.setVisibility(View.GONE);

        myTextView = (TextView) add_view.findViewById(R.id.frTextViewDate);
        if(htmlDate!=null)
            myTextView.setText(htmlDate);
        else
            myTextView.setText("Error reading date");
    }

    /**
     * Shows six numbers on a totoloto card, with the sixth in the orange ball, followed by the
     * date.
     */
    private void showLottoResults(){

        LinearLayout ll = (LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1 = getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.totoloto, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.textView);
        myTextView.setText("Lotto");

        myTextView = (TextView) add_view.findViewById(R.id.tblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.tblueball5);
        myTextView.setText(numeros[4]);
        myTextView = (TextView) add_view.findViewById(R.id.torangeball);
        myTextView.setText(numeros[5]);

        myTextView = (TextView) add_view.findViewById(R.id.tTextViewDate);
        myTextView.setText(htmlDate);
    }

    /**
     * Reads seven slots. The seventh number goes into jblueball7, which is given the orange ball
     * background here.
     */
    private void showSuper6Results(){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);
        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.joker, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.textView);
        myTextView.setText("Super 6");

        myTextView = (TextView) add_view.findViewById(R.id.jblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.jblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.jblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.jblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.jblueball5);
        myTextView.setText(numeros[4]);
        myTextView = (TextView) add_view.findViewById(R.id.jblueball6);
        myTextView.setText(numeros[5]);

        myTextView = (TextView) add_view.findViewById(R.id.jblueball7);
        myTextView.setBackgroundResource(R.drawable.orange_ball);
        myTextView.setText(numeros[6]);

        myTextView = (TextView) add_view.findViewById(R.id.jTextViewDate);
        myTextView.setText(htmlDate);
    }

    /**
     * Fills six balls from numeros[0] to numeros[5] on a dailypick card, followed by the date.
     */
    private void showDailyPick3Results(){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.dailypick, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.ltblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball4);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball5);
        myTextView.setText(numeros[4]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball6);
        myTextView.setText(numeros[5]);

        myTextView = (TextView) add_view.findViewById(R.id.TextViewDate);
        myTextView.setText(htmlDate);
    }

    /**
     * Reuses the dailypick card for eight numbers. Slots 0 to 2 go to balls 1 to 3, slot 3 to ball
     * 7, slots 4 to 6 to balls 4 to 6, and slot 7 to ball 8. Balls 7 and 8 are made visible here,
     * which showDailyPick3Results does not do.
     */
    private void showDailyCash3Results(String titulo){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.dailypick, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.titleLotery);
        myTextView.setText(titulo);

        myTextView = (TextView) add_view.findViewById(R.id.ltblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball3);
        myTextView.setText(numeros[2]);

        myTextView = (TextView) add_view.findViewById(R.id.ltblueball7);
        myTextView.setVisibility(View.VISIBLE);
        myTextView.setText(numeros[3]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball4);
        myTextView.setText(numeros[4]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball5);
        myTextView.setText(numeros[5]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball6);
        myTextView.setText(numeros[6]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball8);
        myTextView.setVisibility(View.VISIBLE);
        myTextView.setText(numeros[7]);

        myTextView = (TextView) add_view.findViewById(R.id.TextViewDate);
        myTextView.setText(htmlDate);
    }

    /**
     * Fills four balls from numeros[0] to numeros[3] on a playway card, followed by the date.
     */
    private void showPlayWayResults(){
        LinearLayout ll=(LinearLayout) findViewById(R.id.showResults);

        LayoutInflater inflater1= getLayoutInflater();  //read xml content/layout
        View add_view = inflater1.inflate(R.layout.playway, null);

        ll.addView(add_view);

        TextView myTextView = (TextView) add_view.findViewById(R.id.ltblueball1);
        myTextView.setText(numeros[0]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball2);
        myTextView.setText(numeros[1]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball3);
        myTextView.setText(numeros[2]);
        myTextView = (TextView) add_view.findViewById(R.id.ltblueball4);
        myTextView.setText(numeros[3]);

        myTextView = (TextView) add_view.findViewById(R.id.TextViewDate);
        myTextView.setText(htmlDate);
    }

    /**
     * Shows a warning dialog that cannot be cancelled, so only OK closes it. It needs a live
     * activity window, which is why getHtmlResults checks isFinishing before calling it.
     */
    private void mshow(String str){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

        dlgAlert.setTitle("Warning!");
        dlgAlert.setIcon(R.drawable.warning_icon);
        dlgAlert.setMessage(str)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
