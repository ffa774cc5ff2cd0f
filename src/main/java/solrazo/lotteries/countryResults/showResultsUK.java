/*
 * Shows the latest UK lottery draws in an activity: Euromillions and a list of raffle codes are
 * read from a feed passed in the intent extra "html", and seven other games are fetched as web
 * pages whose text comes back through getData. onCreate sets up consent-aware banner ads and
 * resets state. getAllGames then parses the feed and starts one RetrieveHTMLData task per URL,
 * each tagged with a game name that getData uses to pick a Jsoup parser. Parsers write into shared
 * fields (numeros, htmlDate, data_valores, sorteioNumero, maxGames) and set getDataError on any
 * exception. Each getData branch reads those fields right after its parser fills them, then draws
 * the result with BallsLayouts or with rows inflated into the showResults layout.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
 * Implements MyInterface so that every RetrieveHTMLData task it starts reports back to getData
 * with the game name the task was created with.
 */
public class showResultsUK extends Activity implements MyInterface {

    /**
     * Ball values of the game parsed last. Each parser nulls or replaces it, so it must be read
     * straight after the parse that filled it.
     */
    private String numeros[];
    public String chuvaMilionariosHtmlData;
    private String sorteioNumero;
    /**
     * html holds the text being parsed: first the intent feed, then each fetched page set by
     * getData. htmlAux keeps the intent feed so it can be put back.
     */
    private String html,htmlAux;
    private RetrieveHTMLData data;
    /**
     * Number of raffle codes in the block being drawn. The show methods put the date only under
     * the row whose position equals maxGames - 1.
     */
    private int maxGames;

    String[][] millionaireMaker;
    /**
     * pubDate of the matched feed item split on spaces; the first four tokens form the shown date.
     */
    private String[]data_valores ;
    /**
     * Set by any parser that throws. Several parsers clear it at their start, and getAllGames
     * clears it after its error toast.
     */
    private boolean getDataError;
    /**
     * Guards startAppLovinAds so the AppLovin request is built only once.
     */
    private boolean initAppLovin;


    private FirebaseAnalytics mFirebaseAnalytics;

    private AdRequest adRequest;
    private AdView adView;
    /**
     * Date or title line that the last parser prepared for the layout it is about to show.
     */
    private String htmlDate;

    private GdprHelper gdprHelper;

    /**
     * Close button handler; finishing the activity is its only action.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }

    };

    /**
     * Starts the AppLovin SDK. It is called at the end of initAdvertisement, after the AdMob
     * listener is set.
     */
    private void initAppLovinAds(){
        // Initialize the AppLovin SDK.
        AppLovinSdk.initializeSdk(this);
    }
        private void startAppLovinAds(){
            // The AppLovin request is built and loaded once and then replaces adRequest; repeated
            // no-fill fallbacks load nothing.
            if(!initAppLovin) {
                initAppLovin=true;
                // Passes the zone id from resources to AppLovinCustomEventBanner as custom event
                // extras, so mediation serves the banner through that adapter.
                AdRequest.Builder builder= new AdRequest.Builder();
                Bundle extras = new Bundle();
                extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
                builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
                adRequest = builder.build();
                adView.loadAd(adRequest);
            }

        }
        /**
         * Builds the first banner request according to consent. If the helper asks for
         * non-personalized ads, or consent is still UNKNOWN, the request carries "npa" = "1" and
         * AppLovin is told there is no consent. Otherwise a plain request is sent and AppLovin
         * consent is set to true. A listener then routes no-fill failures to AppLovin.
         */
        private void initAdvertisement(){

        // MobileAds is initialized with the app id from resources before the AdView is asked to
        // load.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = findViewById(R.id.adView);


        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
            // Non-personalized ads only
            Bundle extras = new Bundle();
            // The AdMob adapter reads "npa" set to "1" as a request for non-personalized ads.
            extras.putString("npa", "1");

            // Requests from the listed test devices receive test ads.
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
        // A NoClassDefFoundError from loadAd is caught and ignored, so the screen still opens
        // without a banner.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {

        }

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to AppLovin when AdMob has no ad to show
                    if(errorCode==AdRequest.ERROR_CODE_NO_FILL){
                        // Only a no-fill error triggers the fallback; other error codes leave the
                        // banner empty.
                        startAppLovinAds();
                    }
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        initAppLovinAds();
    }

    /**
     * Clears the error flag, the AppLovin guard and sorteioNumero before any parsing starts.
     */
    private void initializeVars(){
        getDataError=false;
        initAppLovin=false;
        sorteioNumero="";
    }

    /**
     * Shows Euromillions straight from the intent feed, then starts the seven page fetches; their
     * results are handled in getData.
     */
    private void getAllGames() {

        //Get Euromilhoes
        getEuromilhoesResults();
        // Needs more than six values and more than three date tokens. A null numeros, which means
        // no matching feed item, also takes the error branch.
        if(!getDataError && numeros!=null && numeros.length > 6 && data_valores.length > 3) {
            // Date line: sorteioNumero, then the first four pubDate tokens joined by spaces.
            htmlDate=sorteioNumero+" - "+data_valores[0]+" "+data_valores[1]+" "+data_valores[2]+" "+data_valores[3];
            BallsLayouts ballsLayouts = new BallsLayouts(this,getApplicationContext(),numeros,htmlDate);
            ballsLayouts.show5ballsPlus2StarsResults("Euromillions");
        }else{
            // Cleared here so the next parser does not see this failure.
            getDataError=false;
            Toast.makeText(getApplicationContext(),"Error retrieving Euromillions results...",Toast.LENGTH_LONG).show();
        }

        //Get Millionaire Maker
        getHtmlResults("https://www.euro-millions.com/uk-millionaire-maker","uk-millionaire-maker");

        //Get 49s
        getHtmlResults("http://www.lotteryextreme.com/49s/results", "49s");

        //Get Thunderball
        getHtmlResults("http://www.lotteryextreme.com/uk_national_lottery/thunderball-results_history", "Thunderball");

        //Get Main Lotto
        getHtmlResults("http://www.lotteryextreme.com/uk_national_lottery/lotto-results_history", "Lotto");

        //Get HotPicks
        getHtmlResults("http://www.lotteryextreme.com/uk_national_lottery/lotto_hotpicks-results", "HotPicks");

        //Get Health Lottery
        getHtmlResults("https://www.lottery.co.uk/health-lottery/results", "Health Lottery");

        //Get Raffle Lottery
        getHtmlResults("https://www.lottery.co.uk/health-lottery/raffle-results", "Raffle");

        // Hides the system bars once the Euromillions rows have been added.
        fullscreen();
    }
    /**
     * Order matters here. gdprHelper must be initialised before initAdvertisement reads its
     * consent, the layout must be set before findViewById, and the intent feed must be stored
     * before getAllGames parses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();
        setContentView(R.layout.showresults);

        final Button button = (Button) findViewById(R.id.buttonClose);
        button.setOnClickListener(closethisActivity);

        Intent intent = getIntent();
        // The same feed text goes into three fields. html is later overwritten by each fetched
        // page, htmlAux lets getData put the feed back, and chuvaMilionariosHtmlData feeds the
        // raffle-code parser.
        html = intent.getStringExtra("html");
        htmlAux = html;
        chuvaMilionariosHtmlData = html;

        initAdvertisement();
        initializeVars();
        getAllGames();
    }

    /**
     * On API levels above GINGERBREAD_MR1 the decor view gets immersive system UI flags that hide
     * the status and navigation bars. Older levels only get the window FLAG_FULLSCREEN flag.
     */
    public void fullscreen(){
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar

        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)getWindow().getDecorView().setSystemUiVisibility(flags);
        else
        {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Reads the first thunderball block. The date comes from its first span.game_date, the
     * li.normal balls go into numeros from index 0, and the special ball goes into index 5. More
     * than six normal balls overflow the array and set getDataError.
     */
    private void getThunderballResults(){
        try{
            Document doc = Jsoup.parse(html);
            Elements page_db = doc.select("div.com.com_content_block.com_results_block.thunderball");
            htmlDate=page_db.select("span.game_date").first().html();

            Elements ele = page_db.select("ol.draw_numbers_list.clr");
            Elements normalBalls = ele.select("li.normal");
            numeros=new String[6];
            int i=0;
            for(Element e:normalBalls){
                numeros[i]=e.html();
                i++;
            }
            Element ele1 = ele.select("li.special.special_first.special_last").first();
            numeros[5]=ele1.html();
        }catch(Exception exception){
            getDataError=true;
        }
    }

    /**
     * Inflates one uk_millionaire row per raffle code. Characters 0-3 go to the four orange views
     * and characters 4-8 to the five blue views, so a code shorter than nine characters throws.
     * The title shows only on the first row (pos 0) and the date only on the last row (pos ==
     * maxGames - 1).
     */
    private void showChuvaMilionariosResults(String numers[],int pos){
        //Initalizing the Balls
        LinearLayout _parent= (LinearLayout) findViewById(R.id.showResults);
        LayoutInflater vi2 = getLayoutInflater();
        // Inflated without a parent and then added, so rows stack in showResults in the order of
        // the calls.
        View v2 = vi2.inflate(R.layout.uk_millionaire, null);
        _parent.addView(v2);

        TextView list = (TextView)v2.findViewById(R.id.textView);
        list.setText("European Millionaire Maker");
        if(pos>0){
            list.setVisibility(View.GONE);
        }

        TextView orangeball1 = (TextView)v2.findViewById(R.id.morangeballl);
        orangeball1.setText(numers[0]);

        TextView orangeball2 = (TextView)v2.findViewById(R.id.morangeball2);
        orangeball2.setText(numers[1]);

        TextView orangeball3 = (TextView)v2.findViewById(R.id.morangeball3);
        orangeball3.setText(numers[2]);

        TextView orangeball4 = (TextView)v2.findViewById(R.id.morangeball4);
        orangeball4.setText(numers[3]);

        TextView blueball1 = (TextView)v2.findViewById(R.id.mblueball1);
        blueball1.setText(numers[4]);

        TextView blueball2 = (TextView)v2.findViewById(R.id.mblueball2);
        blueball2.setText(numers[5]);

        TextView blueball3 = (TextView)v2.findViewById(R.id.mblueball3);
        blueball3.setText(numers[6]);

        TextView blueball4 = (TextView)v2.findViewById(R.id.mblueball4);
        blueball4.setText(numers[7]);

        TextView blueball5 = (TextView)v2.findViewById(R.id.mblueball5);
        blueball5.setText(numers[8]);

        TextView date = (TextView)v2.findViewById(R.id.mTextViewDate);
        if(pos==maxGames-1){
            date.setText(data_valores[0]+" "+data_valores[1]+" "+data_valores[2]+" "+data_valores[3]);
        }else{
            date.setVisibility(View.GONE);
        }

    }

    /**
     * Searches the intent feed for the item whose title equals nome and draws one row per
     * comma-separated code in its description. maxGames is set to the code count before drawing,
     * so the last row carries the date. Any exception sets getDataError and is printed; rows
     * already added stay on screen.
     */
    private void getChuvaMilionariosResults(String nome){
        try {
            Document doc = Jsoup.parse(chuvaMilionariosHtmlData);
            numeros = null;
            data_valores=null;

            Elements page_db = doc.select("item");
            for (Element div_element : page_db) {
                Elements page_div = div_element.select("title");
                for (Element table_div_element : page_div) {
                    String title = table_div_element.html();

                    if (title.equals(nome)) {

                        Elements table_div_element2 = div_element.select("description");
                        String desc = table_div_element2.html();

                        // Skips the five characters of the escaped marker "&gt;:" plus one more,
                        // strips every space and splits on commas, so each entry is one raffle
                        // code: "&gt;: AB123, CD456" gives ["AB123","CD456"].
                        String[] games = desc.substring(desc.indexOf("&gt;:") + 6, desc.length()).replace(" ", "").split(",");

                        sorteioNumero = table_div_element2.html();
                        // Keeps the description text from index 9 up to the escaped closing bold
                        // tag, so "&lt;b&gt;Title&lt;/b&gt;..." gives "Title".
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));

                        //getting data:
                        table_div_element2 = div_element.select("pubDate");
                        desc = table_div_element2.html();
                        // The row date uses the first four space-separated pubDate tokens.
                        data_valores = desc.split(" ");

                        maxGames=games.length;
                        int i=0;
                        for(String numbers:games) {
                            // The lookahead (?!^) splits between every pair of characters, so
                            // "AB123" gives ["A","B","1","2","3"].
                            String[] numeros2 = numbers.split("(?!^)");
                            showChuvaMilionariosResults(numeros2, i);
                            i++;
                        }
                    }
                }
            }
        }catch(Exception ex){
            getDataError=true;
            ex.printStackTrace();
        }
    }

    /**
     * Starts one RetrieveHTMLData task for url. gameName travels with the task and comes back as
     * the second argument of getData. The data field holds only the last task started. If creating
     * or starting the task throws, a modal warning is shown instead.
     */
    private void getHtmlResults(String url,String gameName){

        try {
            data = new RetrieveHTMLData(showResultsUK.this, gameName, 1);
            data = (RetrieveHTMLData) data.execute(url);
            data.myInterface = showResultsUK.this;

        }catch (Exception e) { mshow("Error while reading data..."); }

    }

    /**
     * Finds the feed item titled "Euromilhões" and fills three fields from it: numeros from its
     * description, sorteioNumero from its bold title with "Sorteio" replaced by "Lottery", and
     * data_valores from its pubDate. Both arrays are nulled first, so no matching item leaves them
     * null, which getAllGames treats as an error.
     */
    private void getEuromilhoesResults(){
        try {
            Document doc = Jsoup.parse(html);
            numeros = null;
            data_valores=null;
            Elements page_db = doc.select("item");
            for (Element div_element : page_db) {
                Elements page_div = div_element.select("title");
                for (Element table_div_element : page_div) {
                    String title = table_div_element.html();

                    if (title.equals("Euromilhões")) {

                        Elements table_div_element2 = div_element.select("description");
                        String desc = table_div_element2.html();

                        // Skips "&gt;:" and one more character, drops "+ " and splits on spaces,
                        // so "&gt;: 1 2 3 4 5 + 6 7" gives seven values.
                        numeros = desc.substring(desc.indexOf("&gt;:") + 6, desc.length()).replace("+ ", "").split(" ");

                        sorteioNumero = table_div_element2.html();
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));
                        sorteioNumero = sorteioNumero.replace("Sorteio","Lottery");
                        //getting data:
                        table_div_element2 = div_element.select("pubDate");
                        desc = table_div_element2.html();
                        data_valores = desc.split(" ");

                    }
                }
            }
        }catch(Exception ex){
            getDataError=true;
        }

    }

    /**
     * Inflates the euromilhoes layout and fills five ball views from numeros[0..4] and two star
     * views from numeros[5..6]. numeros therefore needs at least seven entries and data_valores at
     * least four.
     */
    private void showEuromilhoesResults(){

        //Initalizing the Blue Balls
        LinearLayout _parent= (LinearLayout) findViewById(R.id.showResults);
        LayoutInflater vi2 = getLayoutInflater();
        View v2 = vi2.inflate(R.layout.euromilhoes, null);
        _parent.addView(v2);

        TextView list = (TextView)v2.findViewById(R.id.textView);
        list.setText("EuroMillions");

        TextView blueball1 = (TextView)v2.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);

        TextView blueball2 = (TextView)v2.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);

        TextView blueball3 = (TextView)v2.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);

        TextView blueball4 = (TextView)v2.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);

        TextView blueball5 = (TextView)v2.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);

        //Initalizing the Stars
        TextView star1 = (TextView)v2.findViewById(R.id.star1);
        star1.setText(numeros[5]);

        TextView star2 = (TextView)v2.findViewById(R.id.star2);
        star2.setText(numeros[6]);

        TextView date = (TextView)v2.findViewById(R.id.TextViewDate);
        date.setText(sorteioNumero+" - "+data_valores[0]+" "+data_valores[1]+" "+data_valores[2]+" "+data_valores[3]);

    }

    /**
     * Parses the fetched page's table rows, starting at rowReference. While maxGames is 0 or less,
     * it counts div.millionaire-raffle entries in the current row and moves to the next row when
     * it finds none. maxGames must be 0 on entry for this search to run, and running out of rows
     * throws and sets getDataError. The date comes from the td.title cell at the same index, and
     * each raffle code is drawn as its own row.
     */
    private void getMillionaireMakerResults(int rowReference){
        try {
            Document doc = Jsoup.parse(html);
            Elements page_db = doc.select("table.table");

            Elements page_div = page_db.select("tr");
            Element rowElement = page_div.get(rowReference); //The nth game 0 to latest game

            // Skip rows until one with raffle codes is found
            while (maxGames <= 0) {
                Elements raffles = rowElement.select("div.millionaire-raffle");

                for (Element raffle_div : raffles) {
                    maxGames++;
                }
                if (maxGames == 0) {
                    rowReference++;
                    rowElement = page_div.get(rowReference); //The nth game 0 to latest game
                }
            }

            Elements table_description = page_db.select("td.title");

            // Takes the link text of the title cell at the row's index and keeps what follows the
            // first "<br>", so "X<br>Y" gives "Y". With no "<br>", indexOf returns -1 and the
            // first three characters are dropped.
            htmlDate=table_description.get(rowReference).getElementsByTag("a").html();
            htmlDate=htmlDate.substring(htmlDate.indexOf("<br>")+4,htmlDate.length());

            int i=0;
            page_div = page_db.select("tr");
            Element rowElement1 = page_div.get(rowReference); //The nth game 0 to latest game

            Elements raffles = rowElement1.select("div.millionaire-raffle");

            for (Element raffle_div : raffles) {
                // Each raffle div's text is split into one character per entry, as in the feed
                // path.
                String[] numeros2 = raffle_div.html().split("(?!^)");
                showMyMillionsResults(numeros2,i);
                i++;
            }

        }catch(Exception ex){
            getDataError=true;
        }
    }

    /**
     * Uses the same row layout as showChuvaMilionariosResults, but keeps the layout's own title
     * text and puts htmlDate, not pubDate tokens, under the last row.
     */
    private void showMyMillionsResults(String numers[],int pos){
        //Initalizing the Balls
        LinearLayout _parent= (LinearLayout) findViewById(R.id.showResults);
        LayoutInflater vi2 = getLayoutInflater();
        View v2 = vi2.inflate(R.layout.uk_millionaire, null);
        _parent.addView(v2);

        TextView list = (TextView)v2.findViewById(R.id.textView);
        if(pos>0){
            list.setVisibility(View.GONE);
        }

        TextView orangeball1 = (TextView)v2.findViewById(R.id.morangeballl);
        orangeball1.setText(numers[0]);

        TextView orangeball2 = (TextView)v2.findViewById(R.id.morangeball2);
        orangeball2.setText(numers[1]);

        TextView orangeball3 = (TextView)v2.findViewById(R.id.morangeball3);
        orangeball3.setText(numers[2]);

        TextView orangeball4 = (TextView)v2.findViewById(R.id.morangeball4);
        orangeball4.setText(numers[3]);

        TextView blueball1 = (TextView)v2.findViewById(R.id.mblueball1);
        blueball1.setText(numers[4]);

        TextView blueball2 = (TextView)v2.findViewById(R.id.mblueball2);
        blueball2.setText(numers[5]);

        TextView blueball3 = (TextView)v2.findViewById(R.id.mblueball3);
        blueball3.setText(numers[6]);

        TextView blueball4 = (TextView)v2.findViewById(R.id.mblueball4);
        blueball4.setText(numers[7]);

        TextView blueball5 = (TextView)v2.findViewById(R.id.mblueball5);
        blueball5.setText(numers[8]);

        TextView date = (TextView)v2.findViewById(R.id.mTextViewDate);
        if(pos==maxGames-1){
            date.setText(htmlDate);
        }else{
            date.setVisibility(View.GONE);
        }

    }

    /**
     * Pairs the rowNumber-th td.lotterygame2 cell (date text) with the rowNumber-th table.results2
     * table (numbers). Cell texts are joined with trailing spaces and split on spaces.
     * String.split drops the trailing empty string, so "1 2 3 " gives three values, while no cells
     * give one empty value rather than null.
     */
    private void get49sGameResults(int rowNumber){
        getDataError=false;
        numeros = null;
        try {
            Document doc = Jsoup.parse(html);
            Elements page_db = doc.select("td.lotterygame2");
            Element element = page_db.get(rowNumber);

            Elements page_dbResults = doc.select("table.results2");
            Element elementResults = page_dbResults.get(rowNumber);

            htmlDate=element.text();

            String numbers = "";
            Elements page_div = elementResults.select("td");
            for (Element numbers_div : page_div) {
                // select on the cell includes the cell itself, so a cell is skipped when it or any
                // td inside it has class "xy".
                if(!numbers_div.select("td").hasClass("xy")){
                    numbers+=numbers_div.text()+" ";
                }
            }
            numeros=numbers.split(" ");
        }catch(Exception tryException){
            getDataError=true;
        }

    }

    /**
     * Same parse as get49sGameResults, but the date comes from the cell's HTML cut by
     * formatGameDate.
     */
    private void getGameResults(int rowPosition){
        getDataError=false;
        numeros = null;
        try {
            Document doc = Jsoup.parse(html);
            Elements page_db = doc.select("td.lotterygame2");
            Element element = page_db.get(rowPosition);

            Elements page_dbResults = doc.select("table.results2");
            Element elementResults = page_dbResults.get(rowPosition);

            htmlDate=formatGameDate(element.html());

            String numbers = "";
            Elements page_div = elementResults.select("td");
            for (Element numbers_div : page_div) {
                if(!numbers_div.select("td").hasClass("xy")){
                    numbers+=numbers_div.text()+" ";
                }
            }
            numeros=numbers.split(" ");
        }catch(Exception tryException){
            getDataError=true;
        }

    }

    /**
     * Reads the numbers from the first div.resultBox and the date from the span.smallerHeading
     * text in the first div.latestHeader.health. A missing box or header throws; the catch sets
     * getDataError and shows its own toast, so getData then draws nothing.
     */
    private void getHealthLotteryResults(){
        getDataError=false;
        numeros = null;
        try {
            Document doc = Jsoup.parse(html);

            Element result_element = doc.select("div.resultBox").first();

            Element dateElement = doc.select("div.latestHeader.health").first();
            Elements dateElements = dateElement.select("span.smallerHeading");
            // Elements.text joins the texts of all matching spans with spaces.
            htmlDate=dateElements.text();

            String numbers = "";
            Elements page_div = result_element.select("div.paddedLight").select("div.result.floatLeft");
            for (Element numbers_div : page_div) {
                numbers+=numbers_div.text()+" ";
            }

            numeros=numbers.split(" ");

        }catch(Exception tryException){
            getDataError=true;
            Toast.makeText(getApplicationContext(),"Error in retrieving the results of Health Lottery...",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Draws one text row per tr.sub row of table.table.health while it parses, leaving numeros
     * null and nothing for getData to show afterwards. Only the first row gets the "Health Lottery
     * Raffle" title. If a row throws, the rows drawn before it stay on screen and a toast is
     * shown.
     */
    private void getRaffleLotteryResults(){
        getDataError=false;
        numeros = null;
        try {
            Document doc = Jsoup.parse(html);

            Elements result_elements = doc.select("table.table.health");
            Elements assocResultEle = result_elements.select("tr.sub");

            BallsLayouts ballsLayouts = new BallsLayouts(this,getApplicationContext());
            int index = 0;

            for (Element div_element : assocResultEle) {

                Element dateElem = div_element.select("td").first();
                // The first cell's text, plus a space, is the row's date.
                htmlDate=dateElem.text()+" ";

                Elements resultElements = div_element.select("span.health.raffle");
                String results = resultElements.text()+" ";

                if(index==0){
                    ballsLayouts.showTextGameResults("Health Lottery Raffle",results,htmlDate);
                }else{
                    ballsLayouts.showTextGameResults("",results,htmlDate);
                }
                index++;
            }
        }catch(Exception tryException){
            getDataError=true;
            Toast.makeText(getApplicationContext(),"Error in retrieving the results of Raffle Lottery...",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Callback for every page fetch. html is replaced by the page text, then the game name selects
     * the parser and layout. Each branch draws only when its parser left getDataError false and
     * numeros non-null. A name that matches no branch shows the feed's raffle codes again when the
     * feed is not empty.
     */
    @Override
    public void getData(String result,String nome){
        html=result;
        if (nome.equals("uk-millionaire-maker")) {
            getMillionaireMakerResults(0);
            // Puts the intent feed back into html once the page has been parsed.
            html=htmlAux;
            // After the page's codes, so that parse still starts with maxGames at 0.
            getChuvaMilionariosResults("Chuva de Milionários");
        }else
        if (nome.equals("49s")) {
            // Rows 0 and 1 of the page are shown as two separate 49s draws.
            get49sGameResults(0);

            if(!getDataError) {
                if(numeros!=null) {
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show6BallsPlus1Results("49s");
                }
            }

            // get49sGameResults resets getDataError and numeros, so a failure on row 0 does not
            // stop row 1.
            get49sGameResults(1);

            if(!getDataError) {
                if(numeros!=null) {
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show6BallsPlus1Results(nome);
                }
            }
        }else
        if (nome.equals("Thunderball")) {
            getGameResults(0);

            if(!getDataError) {
                if(numeros!=null) {
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show5plus1GameResults(nome);
                }
            }
        }else
        if (nome.equals("Lotto")) {
            getGameResults(0);

            if(!getDataError) {
                if(numeros!=null) {
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show6BallsPlus1Results(nome);
                }
            }
        }else
        if (nome.equals("HotPicks")) {
            getGameResults(0);

            if(!getDataError) {
                if(numeros!=null) {
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show6BallsResults(nome);
                }
            }
        }else
        if (nome.equals("Health Lottery")) {
            getHealthLotteryResults();

            if(!getDataError) {
                if(numeros!=null) {
                    BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    ballsLayouts.show5plus1GameResults("Health Lottery");
                }
            }
        }else
        if (nome.equals("Raffle")) {
            // Raffle results are shown while parsing
            getRaffleLotteryResults();
        }else
        if(!chuvaMilionariosHtmlData.equals("")){
            getChuvaMilionariosResults("Chuva de Milionários");
        }

    }


    private String formatGameDate(String date){
        // Cuts at the first "<a" and drops "&nbsp;" entities, so "ab&nbsp;cd<a href=...>" gives
        // "abcd". With no "<a", indexOf is -1 and substring throws; both callers catch this as
        // getDataError.
        date  = date.substring(0,date.indexOf("<a"));
        date =date.replace("&nbsp;","");
        return date;
    }

    /**
     * Drops a leading zero from values of two or more characters by keeping only the second
     * character, so "07" gives "7".
     */
    private void removeZeros(){
        for(int i=0;i<numeros.length;i++){
            if(numeros[i].length()>1 && numeros[i].charAt(0)=='0'){
                numeros[i]=Character.toString(numeros[i].charAt(1));
            }
        }
    }

    /**
     * Shows a modal warning that cannot be cancelled; only its OK button closes it.
     */
    private void mshow(String texto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(texto)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                }).show();
    }
}
