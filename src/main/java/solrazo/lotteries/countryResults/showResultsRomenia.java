/*
 * Shows Euromillions and Romanian lottery draws on a full-screen screen with a banner ad. onCreate
 * reads input from the launching intent's "html" extra, parses the Euromilhões item with Jsoup,
 * and shows five numbers plus two stars. It then starts a RetrieveHTMLData load of the loto.ro
 * results page. That page comes back through getData, which stores it in the shared html field and
 * runs three column parsers; each fills numeros and htmlDate and hands them to BallsLayouts. Ad
 * loading falls back from AdMob to an AppLovin custom-event request when AdMob reports no fill.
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
import solrazo.lotteries.makeCompleteDate;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements MyInterface so the page fetched by RetrieveHTMLData can be handed back through
 * getData.
 */
public class showResultsRomenia extends Activity implements MyInterface{
    /**
     * Set by any parser's catch block, then read and reset to false by onCreate or getData once
     * they decide whether to show an error toast.
     */
    private boolean getDataError;
    /**
     * Draw label cut from the Euromillions description, with "Sorteio" replaced by "Tombolă";
     * initializeVars starts it as an empty string.
     */
    private String sorteioNumero;
    /**
     * Caption passed to BallsLayouts; each parser overwrites it, so it holds the date of the most
     * recently parsed source.
     */
    private String htmlDate;

    /**
     * Above GINGERBREAD_MR1, system UI flags hide the status and navigation bars and lay content
     * out behind them, and IMMERSIVE keeps the bars hidden until the user swipes from an edge.
     * Older versions only get the window's FLAG_FULLSCREEN.
     */
    public void fullscreen(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    private FirebaseAnalytics mFirebaseAnalytics;
    private GdprHelper gdprHelper;
    /**
     * Holds the intent's input first, then is replaced by the downloaded page in getData; every
     * parser reads this field, so it must be set before a parser runs.
     */
    private String html;
    /**
     * Keeps the intent's input after getData overwrites html.
     */
    private String htmlAux;
    /**
     * Balls of the last parsed game as strings; every parser reuses it, and a failed parse sets it
     * to null.
     */
    private String[] numeros;

    /**
     * pubDate tokens of the Euromillions item; indexes 0 and 2 are replaced with Romanian weekday
     * and month names, while 1 and 3 are used as they are.
     */
    private String[] data_valores;
    private RetrieveHTMLData data;

    /**
     * Guards startAppLovinAds so the fallback request is built and loaded at most once.
     */
    private boolean initAppLovin;

    /**
     * Close-button handler; finish() ends this screen.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            //controlo butões
            finish();
        }
    };
    //FOR THE ADVERTISEMENT
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Starts the AppLovin SDK; it runs last in initAdvertisement, after the AdMob listener is set.
     */
    private void initAppLovinAds(){
        AppLovinSdk.initializeSdk(this);
    }
    private void startAppLovinAds(){
        // The AppLovin request is built and loaded once and then replaces adRequest. Later no-fill
        // callbacks load nothing.
        if(!initAppLovin){
            initAppLovin = true;
            AdRequest.Builder reqBuilder = new AdRequest.Builder();
            Bundle bundle = new Bundle();
            // The zone id reaches AppLovinCustomEventBanner through the custom-event extras bundle
            // keyed by that adapter's class.
            String zone_id = getResources().getString(R.string.appLovin_zone_id);
            bundle.putString("zone_id", zone_id);
            reqBuilder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class,bundle);
            adRequest = reqBuilder.build();
            adView.loadAd(adRequest);
        }

    }
    /**
     * Initializes AdMob, builds a request that matches the stored GDPR consent, loads the banner,
     * and registers a listener that switches to AppLovin on no-fill. gdprHelper must already be
     * initialised, which onCreate does first.
     */
    private void initAdvertisement(){

        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admob_app_id));

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adView = findViewById(R.id.adView);

        //if non personalised ads or unknown consent, build an npa request
        if(gdprHelper.getShowNonPersonalizedAdRequests() || (gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN)){

            //for testing add device id
            Bundle extras = new Bundle();
            // The network extra "npa" set to "1" asks AdMob for non-personalized ads; the same
            // no-consent state is passed to AppLovin below.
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
        }else{
            //for testing add device id
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();
            // Consent given: AppLovin is told the user consented.
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A NoClassDefFoundError from loadAd is swallowed, so a missing ads class leaves the
        // banner empty instead of crashing onCreate.
        try{
            adView.loadAd(adRequest);
        }catch (NoClassDefFoundError e){
            //if fails do nothing
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                if(errorCode == AdRequest.ERROR_CODE_NO_FILL){
                    // Only a no-fill error triggers the AppLovin fallback; any other error code
                    // leaves the banner empty.
                    startAppLovinAds();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }


            @Override
            public void onAdOpened() {
            }
        });

        initAppLovinAds();
    }

    /**
     * Runs after initAdvertisement in onCreate, so it sets initAppLovin back to false after the
     * first AdMob load has started.
     */
    private void initializeVars(){
        getDataError = false;
        initAppLovin = false;
        sorteioNumero = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GdprHelper is initialised before initAdvertisement because the ad request is chosen from
        // its consent state.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        // The layout must be set before fullscreen and initAdvertisement, which use the window
        // decor and R.id.adView.
        setContentView(R.layout.showresults);

        fullscreen();
        initAdvertisement();
        initializeVars();

        // The input is expected to hold item elements with title, description and pubDate
        // children, which getEuromilhoesResults parses synchronously below.
        html = getIntent().getStringExtra("html");
        htmlAux = html;

        //get data from euromilhoes
        getEuromilhoesResults();
        // Seven values are needed, five numbers and two stars. numeros stays null when no item
        // titled Euromilhões exists, so the toast appears instead of the balls.
        if(getDataError || (numeros == null) || numeros.length < 7){
            getDataError = false;
            Toast.makeText(getApplicationContext(),"Error retrieving Euromillions results...",Toast.LENGTH_LONG).show();
        }else{
            //show results
            new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show5ballsPlus2StarsResults("Euromillions");
        }

        // Its HTML arrives later through getData; lotteryGame is empty because getData does not
        // use it.
        getHtmlResults("https://www.loto.ro/jocuri/649_si_noroc/rezultate_extragere.html","");

        Button closeBtn = findViewById(R.id.buttonClose);
        closeBtn.setOnClickListener(closethisActivity);
    }

    /**
     * Checks every item for a title exactly equal to "Euromilhões" and fills numeros,
     * sorteioNumero and htmlDate from its description and pubDate; a later matching item
     * overwrites an earlier one. Any exception sets getDataError.
     */
    private void getEuromilhoesResults(){
        try {
            Document doc = Jsoup.parse(html);

            // Cleared first so input without a matching item leaves numeros null, which onCreate
            // reports as an error.
            numeros = null;
            data_valores = null;

            Elements items = doc.select("item");
            for (Element item : items) {

                Elements subtag = item.select("title");

                // This loop keeps walking the title elements even though subtag is reassigned
                // inside it, because its iterator was taken before the body ran.
                for (Element tag : subtag) {
                    if(tag.html().equals("Euromilhões")){

                        subtag = item.select("description");

                        String auxString = subtag.html();
                        // Skips the five characters of "&gt;:" plus the following space. For
                        // example "...&gt;: 5 12 23 34 45 + 3 9" becomes "5 12 23 34 45 + 3 9",
                        // dropping "+ " leaves "5 12 23 34 45 3 9", and the split gives seven
                        // values, five numbers then two stars.
                        auxString = auxString.substring(auxString.indexOf("&gt;:") + 6,auxString.length());
                        auxString = auxString.replace("+ ","");
                        numeros = auxString.split(" ");


                        sorteioNumero = subtag.html();
                        // Takes the draw number from index 9 up to the closing bold tag. If
                        // "&lt;/b" is absent, indexOf returns -1 and substring throws, which the
                        // catch below turns into getDataError.
                        sorteioNumero = sorteioNumero.substring(9,sorteioNumero.indexOf("&lt;/b")).replace("Sorteio","Tombolă");

                        subtag = item.select("pubDate");
                        // Commas are removed before splitting on spaces, so a weekday written with
                        // a trailing comma becomes a clean token at index 0.
                        auxString = subtag.html().replace(",","");

                        data_valores = auxString.split(" ");

                        makeCompleteDate makeCompleteDate = new makeCompleteDate();
                        //get full day of week
                        data_valores[0] = makeCompleteDate.getDayoftheWeekRO(data_valores[0]);
                        //get full month
                        data_valores[2] = makeCompleteDate.getMonthRO(data_valores[2]);
                        // Gives a caption of the form "<draw label> - <weekday> <day> <month>
                        // <year>"; pubDate tokens after the fourth are dropped.
                        htmlDate = sorteioNumero+" - "+data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];

                    }
                }
            }
        }catch (Exception e){
            getDataError = true;
            e.printStackTrace();
        }
    }

    /**
     * Starts a RetrieveHTMLData load of url and stores this activity in its myInterface field so
     * the page can be delivered to getData. An exception while starting shows a modal warning
     * through mshow.
     */
    private void getHtmlResults(String url, String lotteryGame){
        try{
            data = (RetrieveHTMLData) new RetrieveHTMLData(this,lotteryGame,0).execute(url);
            data.myInterface = this;
        }catch (Exception e){
            mshow("Error while reading data...");
            e.printStackTrace();
        }
    }
    /**
     * Parses the first results column: Loto 6/49 balls come from image file names in
     * div.first-row, and Noroc digits from span texts in div.div-noroc. Only the Noroc display
     * gets the column date from p.info-data.
     */
    private void getGame6_49AndNorocResults(){
        try {
            Document doc = Jsoup.parse(html);

            Elements div1 = doc.select("div.col-rezultate.col1-rezultate");
            htmlDate = div1.select("p.info-data").text();

            Elements section1 = div1.select("div.first-row");
            Elements section2 = div1.select("div.div-noroc");

            //retrieve numbers from first game
            String auxString = "";
            for (Element i : section1.select("img")) {
                // Jsoup's select also matches i itself, so attr returns i's own src.
                String src = i.select("img").attr("src");
                // Keeps the file name between the last slash and ".png", so a src ending in
                // "/balls/17.png" adds "17 ". A src without ".png" gives an end index of -1,
                // substring throws, and getDataError is set.
                auxString = auxString + src.substring(src.lastIndexOf("/")+1,src.lastIndexOf(".png")) + " ";
            }
            // Split drops trailing empty strings, so "5 17 " gives two values; with no images
            // auxString is "" and the split yields one empty value.
            numeros = auxString.split(" ");

            //show them
            if(numeros.length > 1) {
                // The length check above skips display when no balls were found, since "" splits
                // into a single element; a lone number is skipped too.
                new BallsLayouts(this, getApplicationContext(), numeros,"").show6BallsResults("Loto 6/49");
            }


            auxString = "";
            for (Element i : section2.select("span")) {
                // Each span's text is appended with a space, so a span holding several
                // space-separated digits still yields one array entry per digit.
                auxString = auxString +  i.select("span").text() + " ";
            }
            numeros = auxString.split(" ");

            //show them
            if(numeros.length > 1) {
                // Noroc uses the seven-ball layout and is the only game in this column shown with
                // the date.
                new BallsLayouts(this, getApplicationContext(), numeros,htmlDate).show7BallsResults("Noroc");
            }


        }catch (Exception e){
            // Clears numeros so a partly filled array is not reused; when the first game throws,
            // the second game of the column is not shown.
            getDataError = true;
            numeros = null;
        }
    }
    /**
     * Same steps as the first column, applied to div.col2-rezultate: Loto 5/40 and Super Noroc,
     * both shown with the six-ball layout.
     */
    private void getGame5_40AndSuperNorocResults(){
        try {
            Document doc = Jsoup.parse(html);
            Elements div1 = doc.select("div.col-rezultate.col2-rezultate");
            htmlDate = div1.select("p.info-data").text();

            Elements section1 = div1.select("div.first-row");
            Elements section2 = div1.select("div.div-noroc");

            //retrieve numbers from first game
            String auxString = "";
            for (Element i : section1.select("img")) {
                String src = i.select("img").attr("src");
                auxString = auxString + src.substring(src.lastIndexOf("/")+1,src.lastIndexOf(".png")) + " ";
            }
            numeros = auxString.split(" ");

            //show them
            if(numeros.length > 1) {
                new BallsLayouts(this, getApplicationContext(), numeros,"").show6BallsResults("Loto 5/40");
            }


            auxString = "";
            for (Element i : section2.select("span")) {
                auxString = auxString +  i.select("span").text() + " ";
            }
            numeros = auxString.split(" ");

            //show them
            if(numeros.length > 1) {
                new BallsLayouts(this, getApplicationContext(), numeros,htmlDate).show6BallsResults("Super Noroc");
            }

        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }
    /**
     * Same steps for div.col3-rezultate: Joker uses the five-plus-one layout, and Plus Noroc uses
     * the six-ball layout with the date.
     */
    private void getGameJokerAndPlusNorocResults(){
        try {
            Document doc = Jsoup.parse(html);
            Elements div1 = doc.select("div.col-rezultate.col3-rezultate");
            htmlDate = div1.select("p.info-data").text();

            Elements section1 = div1.select("div.first-row");
            Elements section2 = div1.select("div.div-noroc");

            //retrieve numbers from first game
            String auxString = "";
            for (Element i : section1.select("img")) {
                String src = i.select("img").attr("src");
                auxString = auxString + src.substring(src.lastIndexOf("/")+1,src.lastIndexOf(".png")) + " ";
            }
            numeros = auxString.split(" ");

            //show them
            if(numeros.length > 1) {
                new BallsLayouts(this, getApplicationContext(), numeros,"").show5plus1GameResults("Joker");
            }


            auxString = "";
            for (Element i : section2.select("span")) {
                auxString = auxString +  i.select("span").text() + " ";
            }
            numeros = auxString.split(" ");

            //show them
            if(numeros.length > 1) {
                new BallsLayouts(this, getApplicationContext(), numeros,htmlDate).show6BallsResults("Plus Noroc");
            }

        }catch (Exception e){
            getDataError = true;
            numeros = null;
        }
    }

    /**
     * Receives the downloaded page. An empty string skips all parsing and shows no message. The
     * three column parsers run in order, each catching its own failure, so one column failing does
     * not stop the others, and a single toast covers a failure in any of them.
     */
    @Override
    public void getData(String data,String lotteryGame) {
        html = data;
        if(!html.equals("")){
            //get data for the Loto 6/49 and Noroc
            getGame6_49AndNorocResults();

            //get data for the Loto 5/40 and Super Noroc
            getGame5_40AndSuperNorocResults();

            //Get data for the Joker and Plus Noroc
            getGameJokerAndPlusNorocResults();
            // Reset after the toast so a later call starts without a stale error.
            if(getDataError){
                getDataError = false;
                Toast.makeText(getApplicationContext(),"Error retrieving Loto results...",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a modal warning; setCancelable(false) keeps back presses and outside taps from closing
     * it, so only the OK button dismisses it.
     */
    private void mshow(String message){

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Warning!");
        builder1.setIcon(R.drawable.warning_icon);
        builder1.setMessage(message);
        builder1.setCancelable(false);
        builder1.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


}
