/*
 * Shows the latest Spanish lottery results as a stack of result views in a full-screen activity
 * with a banner ad. onCreate picks a personalised or non-personalised AdMob request from the GDPR
 * helper's consent state, draws Euromillones from HTML passed in the intent, then starts four feed
 * downloads. Each download replies through getData with its product name. getData runs the
 * matching parser, which fills the shared numeros array and htmlDate, and then the matching show
 * method reads them, so each parse must be followed directly by its display. The Euromillones feed
 * may link to a separate Millón page, which is requested with the same product name;
 * firstOccurrence tells the two replies apart.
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

import java.util.Arrays;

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

public class showResultsSpain extends Activity implements MyInterface {

    /**
     * getDataError is set by the Euromillones, Millón and Lluvia parsers and by the Primitiva
     * parser's outer catch. firstOccurrence becomes true at the first Millón item found and then
     * routes later "Euromillones" replies to the linked-page parser. initAppLovin limits the
     * AppLovin fallback to one request.
     */
    private boolean getDataError, firstOccurrence, initAppLovin;
    /**
     * Per-game failure flags, set by a parser or by getHtmlResults when starting a download
     * throws; getData clears each one after showing its toast.
     */
    private boolean primitivaError, elgordoError, bonolotoError;
    /**
     * Tokens of an item's pubDate split on spaces; the first four go into htmlDate, so fewer than
     * four tokens throws and is caught as a parse error.
     */
    private String [] data_valores;
    /**
     * Shared result buffer: each parser resets it to null and refills it, and the show methods
     * index into it, so a null value after parsing means no matching item was found.
     */
    private String [] numeros;
    /**
     * html holds the intent's HTML and is parsed by the Euromillones and Lluvia de Millones
     * readers; htmlAux keeps a copy that getData writes back into html before each Lluvia parse.
     */
    private String html, htmlAux;
    /**
     * htmlDate is the text shown under each result block and is overwritten by every parser;
     * sorteioNumero is the draw label cut from a description.
     */
    private String htmlDate, sorteioNumero;
    /**
     * Joker value shown only in the Primitiva view; it starts empty so the view shows blank text
     * if parsing never reaches it.
     */
    private String joker;
    /**
     * Date of the Millón item whose codes sit on a linked page. It stays null unless that branch
     * runs, and getData tests it to decide where Lluvia de Millones is drawn.
     */
    private String htmlDateTemp;
    /**
     * Container that receives the Primitiva, El Gordo and Bonoloto views, one appended per
     * successful reply.
     */
    private LinearLayout layout;
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Most recent download task; each getHtmlResults call replaces it with a new one.
     */
    private RetrieveHTMLData data;
    private GdprHelper gdprHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Number of Lluvia de Millones combinations, passed to every table so each knows the total.
     */
    private int maxGames;

    /*
     * Close this activity when the close button is pressed
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /*
     * For advertisement purpose. Inits AppLovin ads
     */
    private void initAppLovinAds(){
        // Called at the end of initAdvertisement, after the AdMob request and its listener are in
        // place.
        AppLovinSdk.initializeSdk(this);
    }

    /*
     * For advertisement purpose. Start AppLovin ads. If we cant get a banner from admob, we get one from AppLovin
     */
    private void startAppLovinAds(){
        // The AppLovin request is built and loaded only on the first fallback. Later no-fill
        // failures load nothing.
        if(!initAppLovin) {
            initAppLovin = true;

            // The new request replaces adRequest and loads into the same AdView, so the existing
            // listener also handles its result; the initAppLovin guard keeps a further no-fill
            // from starting another one.
            AdRequest.Builder builder = new AdRequest.Builder();

            Bundle bundle = new Bundle();

            // The zone id comes from resources and travels in the custom event extras bundle
            // registered for AppLovinCustomEventBanner.
            bundle.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));

            // Start loading AppLovin ads
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, bundle);

            adRequest = builder.build();
            adView.loadAd(adRequest);
        }
    }

    /*
     * For advertisement purpose. Inits the advertisement components such as admob and AppLovin
     */
    private void initAdvertisement(){
        // AdMob is initialised with the app id before any request is built.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        //Firebase Analytics to track actions
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Start loading admob ads
        adView = findViewById(R.id.adView);

        // A non-personalised request is used when the helper asks for one or consent is still
        // unknown. The "npa" = "1" network extra marks the AdMob request as non-personalised, and
        // AppLovin is told there is no user consent.
        if(gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus()== ConsentStatus.UNKNOWN) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .build();

            AppLovinPrivacySettings.setHasUserConsent(false, this);
        } else {
            // With known personalised consent, the request carries no extras and AppLovin is told
            // consent was given; both branches register the same test devices.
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
        // Catching NoClassDefFoundError keeps a missing ad class at runtime from ending onCreate
        // before the results are drawn.
        try{
            adView.loadAd(adRequest);
        } catch(NoClassDefFoundError e){};

        // The listener is attached after loadAd. Of its callbacks only onAdFailedToLoad acts, and
        // only for one error code.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                switch (errorCode){
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        break;

                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        break;

                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        break;

                    // Only a no-fill failure falls back to AppLovin; internal, invalid-request and
                    // network errors leave the banner empty.
                    case AdRequest.ERROR_CODE_NO_FILL:
                        startAppLovinAds();
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        initAppLovinAds();
    }

    /*
     * Initialize class variables
     */
    private void initializeVars(){
        // Runs after initAdvertisement and before any parsing. joker and htmlDate start as empty
        // strings so a view built before they are parsed shows blank text; htmlDateTemp is left
        // null here.
        getDataError = false;
        primitivaError = false;
        elgordoError = false;
        bonolotoError = false;
        firstOccurrence = false;
        initAppLovin = false;
        joker = "";
        htmlDate = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is initialised before initAdvertisement because the request type depends on
        // its consent state.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        // The content view must be set before initAdvertisement and the later findViewById calls
        // look up the ad view, button and container.
        this.setContentView(R.layout.showresults);

        // set activity to fullscreen
        fullscreen();

        // start and show the ads
        initAdvertisement();

        initializeVars();

        //we retrieve html string
        html = this.getIntent().getStringExtra("html");
        // The same intent extra is read twice so html can later be restored from htmlAux.
        htmlAux = this.getIntent().getStringExtra("html");

        // set the button to 'close this activity' mode
        Button closeesc = findViewById(R.id.buttonClose);
        closeesc.setOnClickListener(closethisActivity);

        // Container for the views appended by the Primitiva, El Gordo and Bonoloto show methods.
        layout = findViewById(R.id.showResults);

        /*
         * Euromillions main screen results
         */
        getEuromilhoesResults();

        // The Euromillones view needs at least seven values, five numbers and two stars; numeros
        // is null when no item matched. The flag is cleared so later parsers start from false.
        if(getDataError || numeros == null || numeros.length < 7) {
            getDataError = false;
            Toast.makeText(getApplicationContext(), "Error retrieving Euromillions results...", Toast.LENGTH_LONG).show();
        }
        else
            new BallsLayouts(this, getApplicationContext(), numeros, htmlDate).show5ballsPlus2StarsResults("Euromillones");

        /*
         * Euromillions results
         */
        getHtmlResults("http://www.loteriasyapuestas.es/es/euromillones/resultados/.formatoRSS", "Euromillones");

        /*
         * Primitiva results
         */
        getHtmlResults("http://www.loteriasyapuestas.es/es/la-primitiva/resultados/.formatoRSS", "Primitiva");

        /*
         * El Gordo results
         */
        getHtmlResults("http://www.loteriasyapuestas.es/es/gordo-primitiva/resultados/.formatoRSS", "ElGordo");

        /*
         * Bonoloto results
         */
        getHtmlResults("http://www.loteriasyapuestas.es/es/bonoloto/resultados/.formatoRSS", "Bonoloto");

    }

    /*
     * Make the app fullscreen
     */
    public void fullscreen()
    {
        // Above API 10 the decor view gets stable-layout, hidden-navigation, fullscreen and
        // immersive system UI flags; older versions fall back to the window fullscreen flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) // Checks the running version
        {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                    View.SYSTEM_UI_FLAG_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_IMMERSIVE;

            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        else
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Starts one background download of url. The product name goes into the task and comes back as
     * fileName in getData, which is how replies are routed. A throw while starting sets the
     * matching game's flag; Euromillones has no flag of its own here.
     */
    private void getHtmlResults(String url, String productName){
        try {
            data=new RetrieveHTMLData(this, productName, 1);
            data.execute(url);
            data.myInterface=this;
        }
        catch (Exception e) {
            if(productName.equals("Primitiva"))
                primitivaError = true;
            else if(productName.equals("ElGordo"))
                elgordoError = true;
            else if(productName.equals("Bonoloto"))
                bonolotoError = true;
        }
    }

    /*
     * Parses the Euromillions numbers, draw number and date from the html passed to this activity
     */
    private void getEuromilhoesResults () {
        // Every item is scanned and only titles equal to "Euromilhões" are parsed, so if several
        // match the last one wins; numeros stays null when none matches. Example: a description
        // ending "&gt;: 1 2 3 4 5 + 6 7" becomes "1 2 3 4 5 6 7", seven entries.
        try {
            Document doc = Jsoup.parse(html);

            numeros = null;
            data_valores = null;

            for (Element element : doc.select("item")) {
                for (Element itemElement : element.select("title")) {

                    if (itemElement.html().equals("Euromilhões")) {
                        Elements description =  element.select("description");
                        String htmlToParse = description.html();

                        // numbers
                        String temp = htmlToParse.substring(htmlToParse.indexOf("&gt;:") + 6, htmlToParse.length()).replace("+ ", "");
                        // The +6 skips the five-character "&gt;:" marker and the character after
                        // it. Removing "+ " leaves numbers and stars as one space-separated list.
                        numeros = temp.split(" ");

                        // draw
                        htmlToParse = description.html();
                        // The draw label is read from character 9 up to the first "&lt;/b".
                        sorteioNumero = htmlToParse.substring(9, htmlToParse.indexOf("&lt;/b"));
                        // htmlDate is the draw label, " - ", then the first four pubDate tokens;
                        // with an RFC 822 pubDate those are the weekday, day, month and year.
                        data_valores = element.select("pubDate").html().split(" ");

                        //date
                        htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
                    }
                }
            }
        }
        catch (Exception e) {
            getDataError = true;
        }
    }

    private void showPrimitivaResults() {
        // The view is inflated without a parent and then appended, so each call adds another block
        // under the earlier ones.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.primitiva, null);

        layout.addView(view);

        // blue balls
        TextView blueball = view.findViewById(R.id.blueball1);
        // numeros must hold at least eight entries. With six main numbers from getPrimitivaKey,
        // positions 6 and 7 are the two slots it appended, which hold the complementario and the
        // reintegro.
        String num = numeros[0];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball2);
        num = numeros[1];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball3);
        num = numeros[2];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball4);
        num = numeros[3];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball5);
        num = numeros[4];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball6);
        num = numeros[5];
        blueball.setText(num);

        // orange balls
        TextView orangeball = view.findViewById(R.id.orangeball1);
        String num1 = numeros[6];
        orangeball.setText(num1);

        orangeball = view.findViewById(R.id.orangeball2);
        num1 = numeros[7];
        orangeball.setText(num1);

        // Joker
        TextView tViewJoker = view.findViewById(R.id.TextViewJoker);
        // joker is filled only by getHtmlPrimitivaResults; otherwise it keeps the empty string
        // from initializeVars.
        tViewJoker.setText(joker);

        // date
        TextView tView = view.findViewById(R.id.TextViewDate);
        tView.setText(htmlDate);
    }

    private void showElGordoResults() {
        // Uses numeros[0..5]: five main numbers plus one key. With five numbers from
        // getElGordoKey, index 5 is the extra slot filled with the R( value.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.elgordo, null);

        layout.addView(view);

        // blue balls
        TextView blueball = view.findViewById(R.id.blueball1);
        String num = numeros[0];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball2);
        num = numeros[1];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball3);
        num = numeros[2];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball4);
        num = numeros[3];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball5);
        num = numeros[4];
        blueball.setText(num);

        // orange ball
        TextView orangeball = view.findViewById(R.id.orangeball1);
        String num2 = numeros[5];
        orangeball.setText(num2);

        // date
        TextView tView = view.findViewById(R.id.TextViewDate);
        tView.setText(htmlDate);
    }

    private void showBonolotoResults() {
        LayoutInflater inflater = getLayoutInflater();
        // Bonoloto reuses the Primitiva layout, relabels it and hides both joker views, and reads
        // the same eight positions of numeros.
        View view = inflater.inflate(R.layout.primitiva, null);

        layout.addView(view);

        // Label name
        TextView labelGameName = view.findViewById(R.id.textView);
        labelGameName.setText("Bonoloto");


        // blue balls
        TextView blueball = view.findViewById(R.id.blueball1);
        String num = numeros[0];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball2);
        num = numeros[1];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball3);
        num = numeros[2];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball4);
        num = numeros[3];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball5);
        num = numeros[4];
        blueball.setText(num);

        blueball = view.findViewById(R.id.blueball6);
        num = numeros[5];
        blueball.setText(num);

        // orange balls
        TextView orangeball = view.findViewById(R.id.orangeball1);
        String num1 = numeros[6];
        orangeball.setText(num1);

        orangeball = view.findViewById(R.id.orangeball2);
        num1 = numeros[7];
        orangeball.setText(num1);

        // Joker
        TextView tViewJokerLabel = view.findViewById(R.id.TextViewJokerLabel);
        tViewJokerLabel.setVisibility(View.GONE);

        TextView tViewJoker = view.findViewById(R.id.TextViewJoker);
        tViewJoker.setVisibility(View.GONE);

        // date
        TextView tView = view.findViewById(R.id.TextViewDate);
        tView.setText(htmlDate);
    }

    /*
     * Parses the first Bonoloto results item: date, numbers, complementario and reintegro
     */
    private void getHtmlBonolotoResults(String htmlData){
        // i works as a first-match flag: only the first item whose title contains "premios y
        // ganadores" is parsed, and the loop then skips the rest. If none matches, numeros stays
        // null and getData shows the error toast.
        String htmlToParse;
        int i=0;

        try {
            Document doc = Jsoup.parse(htmlData);

            numeros = null;
            data_valores = null;

            for (Element element : doc.select("item")) {
                if(element.select("title").html().contains("premios y ganadores") && i==0) {
                    i = 1;
                    Elements date =  element.select("pubDate");
                    htmlToParse = date.html();
                    // Cuts the pubDate at " +" minus eight characters, dropping the offset and the
                    // eight characters before it, which in an RFC 822 pubDate are the hh:mm:ss
                    // time; a trailing space is kept.
                    htmlDate = htmlToParse.substring(0, htmlToParse.indexOf(" +") - 8);

                    Elements itemElement = element.select("description");
                    htmlToParse = itemElement.html();

                    try {
                        // numbers
                        String temp = htmlToParse.substring(htmlToParse.indexOf("n&amp;uacute;meros:&lt;/p&gt;&lt;p&gt;&lt;b&gt;") + 47, htmlToParse.indexOf("/b&gt;&lt;/p&gt;&lt;p&gt;El"));
                        getPrimitivaKey(temp);
                        getPrimitivaComplementarioReintegro(temp);

                        //just removes a possible 0 before the numbers
                        removeZeros();
                    } catch (StringIndexOutOfBoundsException error) {
                        bonolotoError= true;
                    }
                }
            }
        }
        catch (Exception e) {
            bonolotoError = true;
            e.printStackTrace();
        }
    }

    /*
     * Parses the first El Gordo results item: date, numbers and key number
     */
    private void getHtmlElGordoResults(String htmlData){
        // Same first-match scheme as Bonoloto, with the same title text, but the numbers end at
        // "Numero clave" and the key comes from a second search of the description.
        int i=0;

        try {
            Document html = Jsoup.parse(htmlData);

            numeros = null;
            data_valores = null;

            for (Element element : html.select("item")) {
                if(element.select("title").html().contains("premios y ganadores") && i==0) {
                    i = 1;
                    Elements date =  element.select("pubDate");
                    String temp = date.html();
                    htmlDate = temp.substring(0, temp.indexOf(" +") - 8);

                    Elements itemElement = element.select("description");
                    // "ú" is turned into "u" so the end marker "Numero clave" matches. The +47
                    // below skips the 47-character "n&amp;uacute;meros:" marker through its
                    // opening bold tag.
                    temp = itemElement.html();

                    //very hardcode way to replace the word ú into u
                    temp = temp.replace("ú", "u");

                    // numbers
                    temp = temp.substring(temp.indexOf("n&amp;uacute;meros:&lt;/p&gt;&lt;p&gt;&lt;b&gt;") + 47, temp.indexOf("&lt;/b&gt; Numero clave"));

                    // Example: a segment "01 - 02 - 03 - 04 - 05" becomes five entries in a
                    // six-slot array whose last slot stays null until the key is written into it.
                    getElGordoKey(temp);

                    // reintegro/clave
                    Elements key =  element.select("description");
                    temp = key.html();

                    //very hardcode way to replace the word ú into u
                    temp = temp.replace("ú", "u");

                    // The +11 skips the 11-character "&lt;b&gt;R(" marker, and the key ends at the
                    // first ")&lt;/b&gt;".
                    temp = temp.substring(temp.indexOf("&lt;b&gt;R(") + 11, temp.indexOf(")&lt;/b&gt;"));

                    //insert key number
                    numeros[numeros.length-1] = temp;

                    //just removes a possible 0 before the numbers
                    removeZeros();
                }
            }
        }
        catch (Exception e) {
            elgordoError = true;
            e.printStackTrace();
        }
    }

    private void getElGordoKey(String temp) {
        // Removes the "- " separators, splits on spaces and copies into an array one longer,
        // leaving a null last slot for the caller to fill.
        String[] numbersAux;

        temp = temp.replace("- ", "");
        numbersAux = temp.split(" ");

        numeros = Arrays.copyOf(numbersAux, numbersAux.length+1);
    }

    /*
     * Parses the first Primitiva results item: date, numbers, complementario, reintegro and joker
     */
    private void getHtmlPrimitivaResults(String htmlData) {
        // The first item whose title contains "resultados" is parsed. A missing marker sets
        // primitivaError through the inner catch, while any other exception sets getDataError
        // instead.
        int i=0;

        try {
            Document html = Jsoup.parse(htmlData);

            numeros = null;
            data_valores = null;

            for (Element element : html.select("item")) {
                if(element.select("title").html().contains("resultados") && i==0) {
                    i = 1;
                    Elements date =  element.select("pubDate");
                    String temp = date.html();
                    htmlDate = temp.substring(0, temp.indexOf(" +") - 8);

                    Elements itemElement = element.select("description");
                    temp = itemElement.html();

                    try {
                        // numbers
                        temp = temp.substring(temp.indexOf("n&amp;uacute;meros:&lt;/p&gt;&lt;p&gt;&lt;b&gt;") + 47, temp.indexOf("&lt;/b&gt;&lt;/p&gt;&lt;div class="));

                        getPrimitivaKey(temp);

                        // needs to run after getPrimitivaKey
                        getPrimitivaComplementarioReintegro(temp);

                        //just removes a possible 0 before the numbers
                        removeZeros();

                        // joker
                        temp = temp.substring(temp.indexOf("J(")+2, temp.length());
                        // Example: a segment containing "J(1234567)" gives joker "1234567"; with
                        // no "J(" the start becomes 1 and the joker is read from the segment's
                        // second character.
                        joker = temp.substring(0, temp.indexOf(")"));
                    }
                    catch(StringIndexOutOfBoundsException error) {
                        primitivaError= true;
                    }
                }
            }
        }
        catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /**
     * Example: "01 - 02 - 03 - 04 - 05 - 06&lt;/b&gt; Complementario: ..." is cut at
     * "Complementario:" and then at the first "&lt;/b&gt;", loses its "- " separators and splits
     * into six entries in an array of length 8, whose last two null slots are filled by
     * getPrimitivaComplementarioReintegro.
     */
    private void getPrimitivaKey(String temp) {
        String[] numbersAux;

        temp = temp.substring(0, temp.indexOf("Complementario:"));
        temp = temp.substring(0, temp.indexOf("&lt;/b&gt;"));
        temp = temp.replace("- ", "");

        numbersAux = temp.split(" ");
        numeros = Arrays.copyOf(numbersAux, numbersAux.length+2);
    }

    private void getPrimitivaComplementarioReintegro(String temp) {
        // Reads the values after "C(" and then after "R(", each up to the next ")&lt;". The R(
        // search runs on the text after C(, so the reintegro must follow the complementario.
        temp = temp.substring(temp.indexOf("C(")+2, temp.length());
        // Example: text "C(12)&lt;" puts "12" into the second-to-last slot; these are the two null
        // slots left by getPrimitivaKey, so calling this first would throw on a null numeros.
        numeros[numeros.length-2] = temp.substring(0, temp.indexOf(")&lt;"));
        temp = temp.substring(temp.indexOf("R(")+2, temp.length());
        numeros[numeros.length-1] = temp.substring(0, temp.indexOf(")&lt;"));
    }

    /**
     * Sets joker to the text before the first ")" and shows the whole input in a non-cancelable
     * warning dialog whose OK button only dismisses it.
     */
    private void getJoker(String temp) {
        joker = temp.substring(0, temp.indexOf(")"));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(temp)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /*
     * Parses the Millón code from the Euromillones feed. When the feed only links to the results page,
     * that page is requested instead and parsed by getHtmlMillonResultsNewURL
     */
    private void getHtmlMillonResults(String htmlData) {
        // Only items whose HTML contains the encoded "Millón:" label are considered, and only the
        // first one is handled, because firstOccurrence is never set back to false after onCreate.
        numeros= null;
        Elements date;
        String temp;

        try {
            Document html = Jsoup.parse(htmlData);

            numeros = null;
            data_valores = null;

            for (Element element : html.select("item")) {
                if(element.html().contains("Mill&amp;oacute;n:")) {
                    temp = element.select("title").html();

                    if(!firstOccurrence) {
                        firstOccurrence = true;

                        date = element.select("pubDate");
                        // Same date trimming as the other parsers: the offset and the eight
                        // characters before it are dropped.
                        htmlDate = date.html().substring(0, date.html().indexOf(" +") - 8);


                        Elements itemElement = element.select("description");
                        temp = itemElement.html();

                        // An anchor in the description means the codes are not inline. The URL
                        // runs from the first "http" to the quote before "&gt;Ver".
                        if (itemElement.html().contains("&lt;a target=\"_self\"")) {
                            temp = temp.substring(temp.indexOf("http"), temp.indexOf("\"&gt;Ver"));

                            // The date is stored apart because htmlDate is overwritten by every
                            // other parser before the linked page's reply arrives.
                            htmlDateTemp = htmlDate;

                            // The new download reuses the "Euromillones" name; with
                            // firstOccurrence now true, getData hands its reply to
                            // getHtmlMillonResultsNewURL. numeros stays null here, so getData
                            // takes its error branch but shows no toast.
                            getHtmlResults(temp, "Euromillones");
                        } else {
                            // The +28 skips the 28-character "Mill&amp;oacute;n: &lt;b&gt;"
                            // marker. The end is the last closing bold and paragraph sequence in
                            // the description.
                            try {
                                // numbers
                                temp = temp.substring(temp.indexOf("Mill&amp;oacute;n: &lt;b&gt;") + 28, temp.lastIndexOf("&lt;/b&gt;&lt;/p&gt;&lt;"));
                                // The lookahead split breaks between every character, so a code
                                // "AB12" becomes four one-character entries, one per ball.
                                numeros = temp.split("(?!^)");

                            } catch (StringIndexOutOfBoundsException error) {
                                getDataError = true;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /**
     * Reads the linked results page: each list item under the first div.resultados is one Millón
     * code, drawn as its own table with the stored htmlDateTemp. Without that div, first() returns
     * null, the select throws and getDataError is set.
     */
    private void getHtmlMillonResultsNewURL(String html) {
        numeros= null;
        String temp;

        try {
            Document doc = Jsoup.parse(html);

            Elements linksElements = doc.select("div.resultados").first().select("li");

            for(Element e : linksElements) {
                temp = e.text();

                numeros = temp.split("(?!^)");

                // Millon
                new BallsLayouts(this, getApplicationContext(), numeros, htmlDateTemp).showM1lhaoResults("Millón");

                // numeros is cleared after each table so the next code starts from a fresh split.
                numeros = null;
            }

        }
        catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /*
     * Parses the Millón code from the first matching results item
     */
    private void getHtmlMillonResultsOLD(String htmlData) {
        // Parses only the first item that has both the encoded "Millón:" label and "resultados" in
        // its title, with the same 28-character offset and per-character split as
        // getHtmlMillonResults.
        String temp;
        int i=0;

        numeros = null;

        try {
            Document html = Jsoup.parse(htmlData);

            numeros = null;
            data_valores = null;

            for (Element element : html.select("item")) {
                if(element.html().contains("Mill&amp;oacute;n:") && element.select("title").html().contains("resultados") && i==0) {
                    i = 1; //we only need the millon numbers, so got to the end when 1 set of results is found
                    Elements date =  element.select("pubDate");
                    temp = date.html();
                    htmlDate = temp.substring(0, temp.indexOf(" +") - 8);

                    Elements itemElement = element.select("description");
                    temp = itemElement.html();

                    try {
                        // numbers
                        temp = temp.substring(temp.indexOf("Mill&amp;oacute;n: &lt;b&gt;") + 28, temp.lastIndexOf("&lt;/b&gt;&lt;/p&gt;&lt;"));
                        numeros = temp.split("(?!^)");
                    } catch (StringIndexOutOfBoundsException error) {
                        getDataError = true;
                    }
                }
            }
        }
        catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /*
     * Rain of Millions: shows one table per winning combination found under the given title
     */
    private void getChuvaMilionariosResults(String titles) {
        // Parses the intent's HTML, not a feed reply. For the item whose title equals titles, the
        // text after the "&gt;:" marker loses all spaces and is split on commas; each part becomes
        // one table of single characters. Example: "AB1, CD2" gives two tables, numbered 0 and 1
        // of maxGames 2.
        try {
            Document doc = Jsoup.parse(html);

            numeros = null;
            data_valores = null;

            for (Element element : doc.select("item")) {
                for (Element itemElement : element.select("title")) {
                    if (itemElement.html().equals(titles)) {
                        Elements description =  element.select("description");
                        String htmlToParse = description.html();

                        // numbers
                        String temp2 = htmlToParse.substring(htmlToParse.indexOf("&gt;:") + 6, htmlToParse.length()).replace(" ", "");
                        String temp3[] = temp2.split(",");

                        // draw
                        htmlToParse = description.html();
                        // The draw label and htmlDate are built as in getEuromilhoesResults;
                        // numeros stays null here, so each table gets its characters only from the
                        // split argument.
                        sorteioNumero = htmlToParse.substring(9, htmlToParse.indexOf("&lt;/b"));
                        data_valores = element.select("pubDate").html().split(" ");
                        htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];

                        maxGames = temp3.length;

                        for(int i=0;i<temp3.length;i++) {
                            // Chuva de milionarios
                            new BallsLayouts(this, getApplicationContext(), numeros, htmlDate).showChuvaMilionariosResults("Lluvia de Millones", temp3[i].split("(?!^)"), i, maxGames);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /*
     * just removes a possible 0 before the numbers
     */
    private void removeZeros() {
        // Each entry longer than one character that starts with '0' is replaced by its second
        // character alone, so "07" becomes "7"; single characters are left unchanged.
        for (int i=0;i<this.numeros.length;i++) {
            if(this.numeros[i].length() > 1) {
                if (this.numeros[i].charAt(0) == '0')
                    this.numeros[i] = Character.toString(this.numeros[i].charAt(1));
            }
        }
    }

    /* --------------------------------------- general methods ---------------------------------------
     * Below are the general purposes methods
     */

    private void mshow(String message) {
        // Shows message in a non-cancelable warning dialog whose OK button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Receives every download reply, keyed by the product name given to getHtmlResults. Each
     * branch parses first and then either shows a toast, clearing a flag, or builds the view from
     * the freshly filled numeros.
     */
    @Override
    public void getData(String result, String fileName) {

        if(fileName.equals("Primitiva")) {
            getHtmlPrimitivaResults(result);

            if(numeros == null || primitivaError) {
                getDataError = false;
                Toast.makeText(getApplicationContext(), "Error retrieving Primitiva results...", Toast.LENGTH_LONG).show();
            }
            else
                showPrimitivaResults();
        }
        else if (fileName.equals("Euromillones")) {
            // The first Euromillones reply is the feed; any later one is the linked Millón page
            // requested from getHtmlMillonResults.
            if(!firstOccurrence) {
                getHtmlMillonResults(result);

                if (numeros == null || getDataError) {
                    getDataError = false;

                    // firstOccurrence is true whenever a Millón item was found, so this toast
                    // appears only when the feed had no such item at all.
                    if (!firstOccurrence)
                        Toast.makeText(getApplicationContext(), "Error retrieving Millón results...", Toast.LENGTH_LONG).show();
                }
                else
                    new BallsLayouts(this, getApplicationContext(), numeros, htmlDate).showM1lhaoResults("Millón");
            }
            else {
                // the Millón results page linked from the feed
                getHtmlMillonResultsNewURL(result);

                // The linked-page reply also triggers the Lluvia de Millones tables, parsed from
                // the intent's HTML restored into html.
                html = htmlAux;
                // Chuva de milionarios
                getChuvaMilionariosResults("Chuva de Milionários");
            }
        }
        else if(fileName.equals("ElGordo")) {
            getHtmlElGordoResults(result);

            if(numeros==null || elgordoError) {
                elgordoError = false;
                Toast.makeText(getApplicationContext(), "Error retrieving El Gordo results...", Toast.LENGTH_LONG).show();
            }
            else
                showElGordoResults();
        }
        else if(fileName.equals("Bonoloto")) {
            getHtmlBonolotoResults(result);

            if(numeros==null || bonolotoError) {
                bonolotoError = false;
                Toast.makeText(getApplicationContext(), "Error retrieving Bonoloto results...", Toast.LENGTH_LONG).show();
            }
            else
                showBonolotoResults();

            // Lluvia de Millones is drawn here unless a linked Millón page is on its way
            // (htmlDateTemp is set only then); that page's reply draws it instead.
            if (!firstOccurrence || htmlDateTemp == null) {
                // Lluvia de Millones parses html, so it is first reset to the intent's HTML kept
                // in htmlAux.
                html = htmlAux;

                // Chuva de milionarios
                getChuvaMilionariosResults("Chuva de Milionários");
            }
        }
    }
}
