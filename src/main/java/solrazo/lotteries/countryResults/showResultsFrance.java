/*
 * Shows lottery results in an activity that also carries a banner ad. onCreate reads a feed from
 * the "html" intent extra and parses its Euromilhões item at once. It then starts RetrieveHTMLData
 * fetches for four result pages. Each fetched page comes back through getData, which stores it in
 * html and picks a Jsoup parser by identifier. The parsers share the fields numeros, htmlDate,
 * data_valores and getDataError, so each parse must be followed directly by its BallsLayouts
 * display, and the Keno branch restores the feed from htmlAux before parsing the Chuva de
 * Milionários item. The ad setup picks a personalized or non-personalized AdMob request from the
 * GDPR helper's consent state and falls back once to an AppLovin custom event when AdMob has no
 * fill.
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
import solrazo.lotteries.makeCompleteDate;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class showResultsFrance extends Activity implements MyInterface{


    /**
     * Listener for the close button; finish() closes this activity.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener(){
        public void onClick(View v){
            finish();
        }
    };

    /**
     * Holds only the most recently started task, because getHtmlResults overwrites it on every
     * call.
     */
    private RetrieveHTMLData data;
    /**
     * Document the parsers read: first the intent's feed, then each page that getData receives.
     */
    private String html;
    /**
     * Unchanged copy of the intent's feed, so the Keno branch can parse the feed again after html
     * has been replaced.
     */
    private String htmlAux;

    /**
     * Set by any parser that catches an exception, and cleared only in the two branches that show
     * an error toast, so a flag raised by one parser is also seen by the next check that reads it.
     */
    private boolean getDataError;

    private String joker;
    /**
     * Number of Chuva de Milionários codes in the current item; showChuvaMilionariosResults uses
     * it to put the date on the last row only.
     */
    private int maxGames;
    /**
     * Draw number text written by the feed parsers; initializeVars sets it to "".
     */
    private String sorteioNumero;
    /**
     * pubDate split on spaces; indexes 0 to 3 are read as weekday, day, month and year.
     */
    private String[] data_valores;

    /**
     * Date heading handed to BallsLayouts; each parser overwrites it.
     */
    private String htmlDate;
    // AppLovin Ads
    private boolean initAppLovin;

    // Firebase
    private FirebaseAnalytics mFirebaseAnalytics;

    // Admob vars
    private AdView adView;
    private AdRequest adRequest;

    // GDPR Helper
    private GdprHelper gdprHelper;

    /**
     * Balls of the last parsed draw, passed to BallsLayouts right after each parse.
     */
    private String[] numeros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be initialised before initAdvertisement, which reads the helper's consent state.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        setContentView(R.layout.showresults);
        // Read as a feed made of item elements with title, description and pubDate children.
        html = getIntent().getStringExtra("html");
        // Kept because getData replaces html with each fetched page.
        htmlAux = html;

        initAdvertisement();
        // Runs before getAllGames so getDataError starts false for the first check.
        initializeVars();

        getAllGames();

        Button buttonClose = (Button) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(closethisActivity);
    }

    private void getAllGames(){
        // Euromilhoes
        getEuromilhoesResults();
        // Check if there is a fail or is data is empty
        if(!getDataError && numeros!=null && numeros.length > 6 && data_valores.length > 3) {
            // numeros and data_valores are set in the same matching branch, so here data_valores
            // holds weekday, day, month and year at indexes 0 to 3.
            htmlDate = data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
            new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show5ballsPlus2StarsResults("Euromillones");
        }else{
            // Reset value
            getDataError = false;
            Toast.makeText(getApplicationContext(), "Error retrieving Euromillones results...", Toast.LENGTH_LONG).show();
        }
        // Each call starts an asynchronous fetch, so these results appear after this method
        // returns, in whatever order the pages arrive. The empty label matches no case in getData,
        // so that page is fetched but not shown.
        getHtmlResults("https://www.fdj.fr/jeux/jeux-de-tirage/resultats","");
        getHtmlResults("https://www.fdj.fr/jeux-de-tirage/loto/resultats","Loto");
        getHtmlResults("https://www.fdj.fr/jeux-de-tirage/joker-plus/resultats","Joker");
        getHtmlResults("https://www.fdj.fr/jeux-de-tirage/keno-gagnant-a-vie/resultats","Keno");

        // Runs right after the fetches start, not after they finish.
        fullscreen();
    }

    // Initialize vars
    private void initializeVars(){
        getDataError = false;
        // With initAppLovin false, startAppLovinAds may load its request once.
        initAppLovin = false;
        sorteioNumero="";
    }

    // Init AppLovin
    private void initAppLovinAds(){
        AppLovinSdk.initializeSdk(this);
    }

    private void initAdvertisement(){
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        adView = findViewById(R.id.adView);
        // Personalized requests are used only when consent is known and the helper does not ask
        // for non-personalized ads; UNKNOWN consent always takes the else branch.
        if (gdprHelper.getShowNonPersonalizedAdRequests() == false && gdprHelper.getConsentStatus() != ConsentStatus.UNKNOWN) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();

            // Pass Accepted GDPR terms also to AppLovin
            AppLovinPrivacySettings.setHasUserConsent(true,this);
        } else {
            // Non-personalized ads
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

            // Pass missing GDPR consent also to AppLovin
            AppLovinPrivacySettings.setHasUserConsent(false,this);
        }
        // Catching NoClassDefFoundError means a missing ad class leaves the banner empty instead
        // of ending onCreate with an error.
        try {
            adView.loadAd(adRequest);
        }catch (NoClassDefFoundError e){
        }
        // Only onAdFailedToLoad acts; the other callbacks are empty.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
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

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // AdMob has no fill: fall back to AppLovin
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
                startAppLovinAds();
            }
        });

        // Init AppLovin
        initAppLovinAds();
    }

    /**
     * The AppLovin request is built and loaded once and replaces adRequest; later no-fill failures
     * load nothing.
     */
    private void startAppLovinAds(){
        if (!initAppLovin){
            initAppLovin=true;
            AdRequest.Builder builderAdd = new AdRequest.Builder();
            Bundle extras = new Bundle();
            // The zone id from resources reaches AppLovinCustomEventBanner through the
            // custom-event extras bundle.
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builderAdd.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);

            adRequest = builderAdd.build();
            adView.loadAd(adRequest);
        }
    }

    public void fullscreen(){
        // Above GINGERBREAD_MR1, system UI visibility flags hide the status and navigation bars;
        // older devices only get the window's fullscreen flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }else
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void getHtmlResults(final String url, final String game){
        try {
            // The game label is handed to RetrieveHTMLData. myInterface is set to this activity,
            // which implements MyInterface's getData. getData dispatches on "Loto", "Joker" and
            // "Keno".
            data = (RetrieveHTMLData) new RetrieveHTMLData(this,game,0).execute(url);
            data.myInterface = showResultsFrance.this;
        } catch (Exception e) {
            // mshow opens a dialog that can only be closed with OK.
            mshow("Error while reading data...");
            e.printStackTrace();
        }
    }

    private void showChuvaMilionariosResults(String [] n, int index){
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.showResults);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Each call inflates a new uk_millionaire row and appends it to showResults, so rows stack
        // in the order the codes are processed.
        View addView = layoutInflater.inflate(R.layout.uk_millionaire, null);
        linearLayout.addView(addView);

        TextView  textTitle = (TextView) addView.findViewById(R.id.textView);
        textTitle.setText("European Millionaire Maker");

        // Remove tittle after first element
        if (index>0)
            textTitle.setVisibility(View.GONE);


        // Reads n[0] to n[8]. A code with fewer than nine characters throws
        // ArrayIndexOutOfBoundsException here; getChuvaMilionariosResults catches it after this
        // row has already been added.
        TextView balln0=(TextView)addView.findViewById(R.id.morangeballl);
        balln0.setText(n[0]);
        TextView balln1=(TextView)addView.findViewById(R.id.morangeball2);
        balln1.setText(n[1]);
        TextView balln2=(TextView)addView.findViewById(R.id.morangeball3);
        balln2.setText(n[2]);
        TextView balln3=(TextView)addView.findViewById(R.id.morangeball4);
        balln3.setText(n[3]);
        TextView balln4=(TextView)addView.findViewById(R.id.mblueball1);
        balln4.setText(n[4]);
        TextView balln5=(TextView)addView.findViewById(R.id.mblueball2);
        balln5.setText(n[5]);
        TextView balln6=(TextView)addView.findViewById(R.id.mblueball3);
        balln6.setText(n[6]);
        TextView balln7=(TextView)addView.findViewById(R.id.mblueball4);
        balln7.setText(n[7]);
        TextView balln8=(TextView)addView.findViewById(R.id.mblueball5);
        balln8.setText(n[8]);



        TextView  textTitle2 = (TextView) addView.findViewById(R.id.mTextViewDate);
        // Depends on maxGames and data_valores, which the caller sets before its loop.
        if (index==maxGames-1) {
            String ss = data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
            textTitle2.setText(ss);
        }else {
            textTitle2.setVisibility(View.GONE);
        }
    }

    private void getChuvaMilionariosResults(String game){
        String n;

        try {
            Document doc = Jsoup.parse(html);

            // Cleared first, so a feed without a matching item leaves both null.
            numeros = null;
            data_valores = null;
            Elements ns = doc.select("item");
            for (Element ele : ns) {
                Elements ns2 = ele.select("title");
                //
                // Filter from the rss page only the requested game
                //
                for (Element ele2 : ns2){
                    // The title's inner HTML must match exactly. Every matching item is processed,
                    // and each adds its own rows.
                    if(ele2.html().equals(game)){
                        Elements ss = ele.select("description");
                        n = ss.html();
                        // indexOf points at the 5-character "&gt;:" and +6 also skips the
                        // character after it. If the marker is missing, indexOf gives -1 and
                        // parsing starts at index 5. Spaces are removed so that codes split
                        // cleanly on commas.
                        n = n.substring(n.indexOf("&gt;:") + 6, n.length()).replace(" ","");
                        // For example, "AB1,CD2" (spaces already removed) gives two codes.
                        String[] games = n.split(",");

                        // Get sorteio number
                        n = ss.html();
                        // The draw number is read from index 9 up to "&lt;/b". If that marker is
                        // missing, indexOf gives -1, substring throws, and the catch sets
                        // getDataError.
                        n=n.substring(9, n.indexOf("&lt;/b"));
                        sorteioNumero=n;

                        // Date
                        ss = ele.select("pubDate");
                        n=ss.html();

                        // Unlike the Euromilhões path, commas are kept here, so the weekday token
                        // keeps its trailing comma and is not translated.
                        data_valores = n.split(" ");


                        // Set before the loop, because showChuvaMilionariosResults compares each
                        // index with maxGames - 1.
                        maxGames = games.length;
                        // For each game loop through
                        for (int i=0;i<games.length;i++){
                            // "(?!^)" splits between every pair of characters, so "AB12" becomes
                            // A, B, 1, 2.
                            showChuvaMilionariosResults(games[i].split("(?!^)"),i);
                        }
                    }
                }
            }
        }catch (Exception e){
            getDataError = true;
            e.printStackTrace();
        }
    }

    private void getEuromilhoesResults(){
        String n;

        try {
            Document doc = Jsoup.parse(html);

            // A null numeros after this method makes getAllGames show the error toast.
            numeros = null;
            data_valores = null;
            Elements ns = doc.select("item");
            for (Element ele : ns) {
                Elements ns2 = ele.select("title");
                //
                // Filter from the rss page only the Euromilhões
                //
                for (Element ele2 : ns2){
                    // If several items match, the last one's values overwrite the earlier ones.
                    if(ele2.html().equals("Euromilhões")){
                        Elements ss = ele.select("description");
                        n = ss.html();
                        // Example: after the marker and the one skipped character, "5 12 23 34 45
                        // + 3 9" becomes "5 12 23 34 45 3 9", which splits into seven values;
                        // getAllGames requires more than six.
                        n = n.substring(n.indexOf("&gt;:") + 6, n.length()).replace("+ ","");
                        numeros = n.split(" ");

                        // Get sorteio number
                        n = ss.html();
                        // Same fixed start of 9 as in the Chuva parser. If "&lt;/b" is missing or
                        // sits before index 9, substring throws and getDataError is set.
                        n=n.substring(9, n.indexOf("&lt;/b"));
                        sorteioNumero=n;

                        // Date
                        ss = ele.select("pubDate");
                        n=ss.html();
                        // Commas are removed so a token such as "weekday," reaches
                        // getDayoftheWeekFR without its comma.
                        n=n.replace(",","");

                        data_valores = n.split(" ");

                        // translate weekday and month
                        makeCompleteDate makedate = new makeCompleteDate();
                        // Indexes 0 and 2 are replaced with makeCompleteDate's results. A pubDate
                        // with fewer than three tokens throws ArrayIndexOutOfBoundsException,
                        // which is caught below.
                        data_valores[0] = makedate.getDayoftheWeekFR(data_valores[0]);
                        data_valores[2]=makedate.getMonthFR(data_valores[2]);
                    }
                }
            }
        }catch (Exception e){
            getDataError = true;
            e.printStackTrace();
        }
    }

    private void getLotoResults(){
        String n;

        try{
            Document doc = Jsoup.parse(html);

            Elements listResults = doc.select("div.drawing-infos_content");
            // first() returns null when no heading matches, so text() throws NullPointerException,
            // which is caught below.
            htmlDate = listResults.select("h1.drawing-infos_title").first().text();
            Elements ballsGrouped = listResults.select("div.numbers-wrapper");
            n="";
            for(Element element2 :ballsGrouped.select("span.numbers-item_num")){
                // Example: spans 7, 14 and 21 build "7-14-21-". The trailing dash is cut, giving
                // three values. With no spans, n stays "" and removeLastCharFromString throws.
                n += element2.text()+"-";
            }
            // Remove last character from string
            n = removeLastCharFromString(n);
            numeros = n.split("-");
        }catch (Exception e){
                getDataError = true;
        }
    }

    private void getLotoResultsOLD(){
        String n;
        Elements listResults;

        try {
            Document doc = Jsoup.parse(html);

            listResults = doc.select("div.resultats-tirage");
            // first() is null when the heading is absent, and the resulting exception sets
            // getDataError.
            htmlDate = listResults.select("h3.dateTirage.mt20.fl").first().html();

            Elements ballsGrouped = listResults.select("div.loto_numeros.mb10.fl.sprite-jeux-bg_resultat_loto");
            n="";
            int i=0;
            // Only the first six p elements are kept; fewer leave null entries at the end.
            numeros = new String[6];
            for(Element element2 :ballsGrouped.select("p")){
                n += element2.html()+" ";
                if (i<6)
                    numeros[i]=element2.html();
                i++;
            }

            // get joker
            joker = listResults.select("span.pl10").first().html();
        }catch (Exception e){
            getDataError = true;
        }
    }

    private String removeLastCharFromString(String s){
        // s must not be empty: "" gives substring(0, -1), which throws
        // StringIndexOutOfBoundsException. Callers rely on their catch blocks to turn that into
        // getDataError.
        return s.substring(0, s.length() - 1);
    }

    private void getJokerPlusResults() {
        String n;
        Elements listResults;

        try {
            Document doc = Jsoup.parse(html);

            listResults = doc.select("div.drawing-infos_content");
            htmlDate = listResults.select("h1.drawing-infos_title").first().text();

            Elements listResults2 = listResults.select("div.numbers-content");
            Elements listResults3 = listResults2.select("div.numbers-wrapper");
            int i=1;
            // Each numbers-wrapper is one draw, rendered at once and numbered from 1. An exception
            // in a later draw leaves the earlier draws on screen.
            for (Element e2: listResults3){
                n="";
                for(Element element2 :e2.select("span.numbers-item_num")){
                    n += element2.text()+"-";
                }

                // Remove last character from string
                n = removeLastCharFromString(n);
                numeros = n.split("-");
                // Show result on import game
                new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show7BallsResults("Joker+ Tirage "+Integer.toString(i));
                i++;
            }
        }catch (Exception e){
            getDataError = true;
        }
    }

    private void getJokerPlusResultsOLD() {
        String n;
        Elements listResults;

        try {
            Document doc = Jsoup.parse(html);

            listResults = doc.select("p.ml10");
            htmlDate = listResults.select("strong").last().html();
            // The date is cut before the first "<span>". If there is none, indexOf gives -1 and
            // substring throws.
            int i = htmlDate.indexOf("<span>");
            htmlDate = htmlDate.substring(0, i);

            Elements ballsGrouped = doc.select("div.jokerplus_numeros.mb10.sprite-jeux-bg_resultat_jokerplus");
            n = "";
            i=0;
            // Only the first seven p elements are kept.
            numeros = new String[7];
            for (Element element2 : ballsGrouped.select("p")) {
                n += element2.html() + " ";
                if (i<7)
                    numeros[i]=element2.html();
                i++;
            }

        } catch (Exception e) {
            getDataError = true;
        }
    }

    private void getKenoResults(){
        String n;
        String period;
        Elements listResults;

        try {
            Document doc = Jsoup.parse(html);

            listResults = doc.select("div.drawing-infos_content");
            htmlDate = listResults.select("h1.drawing-infos_title").first().text();
            // Multiple results
            int i=0;
            Elements el1 = listResults.select("div.numbers-content");
            for (Element e1: el1.select("div.numbers-wrapper")){
                // Titles are paired with wrappers by position i across all of el1. With fewer
                // titles than wrappers, get(i) throws IndexOutOfBoundsException after the earlier
                // draws were shown.
                period = el1.select("h2.numbers-Period_title").get(i).text();
                n="";
                for(Element e2: e1.select("span.numbers-item_num")){
                    n+=e2.text()+"-";
                }
                n = removeLastCharFromString(n);
                numeros = n.split("-");
                // Send vars to show
                new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show20BallsResults("Keno "+period);
                i++;
            }
        }catch (Exception e){
            getDataError = true;
        }
    }

    private void formatJokerNumber(){
        // Needs joker set by getLotoResultsOLD; a null joker throws NullPointerException, which
        // nothing here catches. Example: "1 234 567" becomes "1234567", then seven single digits.
        String s = joker.replaceAll(" ","");
        joker = s;
        numeros = s.split("(?!^)");
    }

    private void getKenoResultsOLD(){
        String numerosAux;
        Elements listResults;

        try {
            Document doc = Jsoup.parse(html);

            listResults = doc.select("div.results-n1");

            // Uses the third div.results-n1 block; fewer than three blocks make get(2) throw.
            htmlDate = listResults.get(2).select("strong").get(0).html();
            htmlDate=htmlDate.substring(0, htmlDate.indexOf("<span>"));

            numerosAux = listResults.get(2).select("strong").get(1).html();
            // The second strong element's HTML is appended to the date after "->".
            htmlDate+="->"+numerosAux;

            Elements ns = listResults.get(2).select("div.keno_numeros.mb10.sprite-jeux-bg_resultat_keno");

            numerosAux = "";

            for (Element e2 : ns.select("p.keno_num")){
                numerosAux+=e2.html()+" ";
            }

            // String.split drops the trailing empty string left by the final space, so n balls
            // give exactly n values.
            numeros = numerosAux.split(" ");
        }catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    @Override
    public void getData(String HTMLData, String identifier) {

        // Only the Keno branch puts the feed back afterwards; the other branches leave the fetched
        // page in html.
        this.html=HTMLData;

        switch (identifier) {
            case "Keno":
                getKenoResults();
                // Parse the original rss data again
                this.html = htmlAux;
                // Runs even when getKenoResults failed, since that method catches its own
                // exceptions.
                getChuvaMilionariosResults("Chuva de Milionários");
                break;
            case "Loto":
                getLotoResults();
                // getDataError may also hold a failure raised earlier by another parser, because
                // the flag is shared.
                if(!getDataError && numeros!=null) {
                    new BallsLayouts(this,getApplicationContext(),numeros,htmlDate).show5plus1GameResults(identifier);
                }else{
                    getDataError = false;
                    Toast.makeText(getApplicationContext(), "Error retrieving Loto results...", Toast.LENGTH_LONG).show();
                }
                break;
            case "Joker":
                // Draws are shown inside getJokerPlusResults; getDataError is not checked in this
                // branch.
                getJokerPlusResults();
                break;
            // Any other identifier, including the empty label of the first fetch, does nothing.
            default:
                break;
        }
    }

    private void mshow(String s){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        // setCancelable(false) means back presses and outside touches do not dismiss the dialog;
        // only OK does.
        builder.setMessage(s)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }});
        builder.show();
    }
}
