/*
 * Shows the latest lottery results parsed from an HTML feed string passed in the intent extra
 * "html", with a banner ad under it. onCreate sets up consent, the layout and the ads, then
 * getAllGames runs each game's parser and draws its result before the next parser runs. The
 * parsers and the display code share state through fields: numeros, data_valores and sorteioNumero
 * hold the last match, getDataError flags a parse failure, and maxGames tells whether M1lhão had
 * several results. Each parser resets these fields first, so one game's values are gone once the
 * next game is parsed.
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
import solrazo.lotteries.R;
import solrazo.lotteries.makeCompleteDate;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Single-screen activity; every result view is added to the R.id.showResults container of the
 * showresults layout.
 */
public class showResults extends Activity {

    private static final String TAG = "Tag Results";
    /**
     * Raw feed text from the intent, parsed again by Jsoup on every parser call.
     */
    private String html;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;
    private AdRequest adRequest;
    private View viewToInflate;
    /**
     * Nothing in this class reads or writes pais.
     */
    private String pais;
    /**
     * Values from the last parser call; null when no item title matched or parsing failed.
     */
    private String[] numeros;
    /**
     * Set true by a parser's catch block; getAllGames shows an error toast and clears it before
     * the next game.
     */
    private boolean getDataError;
    private makeCompleteDate Date;
    /**
     * pubDate text of the matched item split on spaces; display strings read tokens 0 to 3, so at
     * least four are needed.
     */
    private String[] data_valores;
    /**
     * Count of comma-separated M1lhão or Chuva entries; 0 means M1lhão had a single result that
     * getAllGames draws itself.
     */
    private int maxGames;
    /**
     * Guards startAppLovinAds so the fallback request is loaded at most once per activity.
     */
    private boolean initAppLovin;
    /**
     * Draw label cut from the description between the escaped opening bold tag and the first
     * "&lt;/b".
     */
    private String sorteioNumero;
    /**
     * Label plus the first four pubDate tokens joined by spaces, passed to BallsLayouts as the
     * caption.
     */
    private String htmlDate;
    private GdprHelper gdprHelper;

    /**
     * Attached to buttonClose in onCreate; tapping it ends the activity.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showResults.this.finish();
        }
    };

    /**
     * Must run before getAllGames: a maxGames of 0 is what sends a single M1lhão result to the
     * display branch in getAllGames.
     */
    private void initializeVars() {
        getDataError = false;
        initAppLovin = false;
        sorteioNumero = "";
        maxGames = 0;
    }


    /**
     * Called at the end of ad setup so that the AppLovin SDK is ready if AdMob later reports no
     * fill.
     */
    private void initAppLovinAds() {
        AppLovinSdk.initializeSdk(showResults.this);
    }

    /**
     * The fallback request is built and loaded only once; later no-fill failures load nothing. It
     * replaces the AdMob request held in adRequest.
     */
    private void startAppLovinAds() {
        if (!initAppLovin) {
            initAppLovin = true;

            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle bundle = new Bundle();

            // The zone id comes from string resources and is keyed to the
            // AppLovinCustomEventBanner class, so only that custom event adapter receives it.
            bundle.putString("zone_id", this.getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, bundle);
            adRequest = builder.build();
            // Loads into the same adView, so the fallback banner takes the AdMob banner's place.
            adView.loadAd(adRequest);
        }
    }

    /**
     * Older ad setup without consent handling: it always builds the personalised request and
     * attaches the listener before loading.
     */
    private void initAdvertisementOLD() {

        MobileAds.initialize(getApplicationContext(), this.getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = findViewById(R.id.adView);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only a no-fill result switches networks; other error codes leave the banner
                // empty.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    //This relates to when there is a "No Fill" on the ad request...
                    // no advertisement returned. Call up another ad network
                    startAppLovinAds();
                }
            }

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
        });
        // The registered test devices receive test ads in place of live ones.
        adRequest = new AdRequest.Builder()
                .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                .build();

        // A missing ads class at runtime raises NoClassDefFoundError; catching it keeps the
        // activity open without a banner.
        try {
            //Start loading the GoogleAds
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
        }
        //Start loading the AppLovin as backup Ad... If google stops to show ads... shows applovin ads.

        initAppLovinAds();
    }

    /**
     * Needs gdprHelper initialised and the content view set, since it reads the consent state and
     * looks up R.id.adView.
     */
    private void initAdvertisement() {

        MobileAds.initialize(getApplicationContext(), this.getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = findViewById(R.id.adView);

        // The boolean here determines whether personalised or non personalised ads are
        // requested.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
            // No user consent obtained for ads personalisation, so non personalised ads are requested.

            Bundle extras = new Bundle();
            // "npa" = "1" in the AdMob network extras is the AdMob flag for a non-personalised
            // request.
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
            // Keeps AppLovin's consent flag in line with the AdMob choice, so the fallback network
            // does not personalise either.
            AppLovinPrivacySettings.setHasUserConsent(false, this);

        } else {
            //--- Has permission for personalized ads ---

            // Use the personalized ad 'request' with AdMob,
            // ------------------------------------------
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();
            // Consent given, so AppLovin is told it may personalise as well.
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A missing ads class raises NoClassDefFoundError, which is caught here so the results
        // screen still loads.
        try {
            //Start loading the GoogleAds
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
        }

        // On no fill, startAppLovinAds replaces the AdMob request with the AppLovin one; its guard
        // stops repeated no-fill callbacks from reloading it.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    //This relates to when there is a "No Fill" on the ad request...
                    // no advertisement returned. Call up another ad network
                    startAppLovinAds();
                }
            }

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
        });

        //Start loading the AppLovin as backup Ad... If google stops to show ads... shows applovin ads.

        initAppLovinAds();
    }


    /**
     * Each block parses one game and then draws it or shows a toast, in that order, because the
     * next parser overwrites numeros, data_valores and sorteioNumero. Every failure path clears
     * getDataError so that one game's error cannot hide the next game's result.
     */
    private void getAllGames() {

        getGameResults("Euromilhões");
        // Five numbers plus two stars give seven entries, hence more than 6; more than 3 date
        // tokens are needed because indexes 0 to 3 are read just below.
        if (!getDataError && numeros != null && numeros.length > 6 && data_valores.length > 3) {

            htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
            new BallsLayouts(showResults.this, getApplicationContext(), numeros, htmlDate)
                    .show5ballsPlus2StarsResults("Euromilhões");

        } else {
            // Reached on a parse error and also on a short or empty result, so the toast can
            // appear without any exception.
            getDataError = false;
            Toast.makeText(getApplicationContext(), "Error retrieving Euromillions results...", Toast.LENGTH_LONG).show();

        }

        // When M1lhão has several comma-separated results, the parser draws them itself and sets
        // maxGames, and this block then does nothing.
        getM1lhaoResults("M1lhão");
        // Single-result case: maxGames stayed 0 from initializeVars and numeros holds one
        // character per ball.
        if (maxGames == 0 && !getDataError && numeros != null) {
            htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
            new BallsLayouts(showResults.this, getApplicationContext(), numeros, htmlDate)
                    .showM1lhaoResults("M1lhão");
        } else {
            // With maxGames above 0 and no error, the results were already drawn and no toast is
            // needed.
            if (getDataError) {
                getDataError = false;
                Toast.makeText(getApplicationContext(), "Error retrieving M1lhão results...", Toast.LENGTH_LONG).show();
            }
        }

        getGameResults("Totoloto");
        // Unlike Euromilhões, this branch does not check the date token count before reading
        // data_valores[0] to data_valores[3].
        if (!getDataError && numeros != null) {

            //only shown when more than four values were parsed
            if (numeros.length > 4) {
                htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
                new BallsLayouts(showResults.this, getApplicationContext(), numeros, htmlDate)
                        .show5plus1GameResults("Totoloto");
            }

        } else {
            // Runs only on an error or no match; a match with four or fewer values shows nothing
            // and no toast.
            Toast.makeText(getApplicationContext(), "Error retrieving Totoloto results...", Toast.LENGTH_LONG).show();
            getDataError = false;
        }

        // Classic lottery uses numeros[0] to numeros[2], so the description must give at least
        // three prize numbers, each at least five characters long.
        getLotteryResults("Lotaria Clássica");
        if (!getDataError && numeros != null) {

            showClassicLotteryResults();

        } else {

            Toast.makeText(getApplicationContext(), "Error retrieving Lotaria Clássica results...", Toast.LENGTH_LONG).show();

        }
        // Cleared on both branches, since the classic toast branch above does not clear it.
        getDataError = false;
        // Popular lottery needs four prize numbers, one more than the classic one.
        getLotteryResults("Lotaria Popular");
        if (!getDataError && numeros != null) {

            showPopularLotteryResults();

        } else {

            Toast.makeText(getApplicationContext(), "Error retrieving Lotaria Popular results...", Toast.LENGTH_LONG).show();

        }
        getDataError = false;

        // Chuva de Milionários draws its boxes inside the parser, so only the error case is
        // handled here.
        getChuvaMilionariosResults("Chuva de Milionários");
        if (getDataError) {
            getDataError = false;
            Toast.makeText(getApplicationContext(), "Error retrieving Chuva de Milionários results...", Toast.LENGTH_LONG).show();
        }

        // Called after all result views are added, which hides the system bars over the finished
        // screen.
        fullscreen();
    }

    /**
     * The order matters: consent must be initialised before initAdvertisement reads it, and
     * setContentView must come before any findViewById, including those in initAdvertisement and
     * the show methods. The html extra is read before getAllGames parses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gdprHelper = new GdprHelper(showResults.this);

        gdprHelper.initialise();

        setContentView(R.layout.showresults);
        html = getIntent().getStringExtra("html");

        initAdvertisement();

        initializeVars();
        getAllGames();
        Button closeActivity = findViewById(R.id.buttonClose);
        closeActivity.setOnClickListener(closethisActivity);
    }

    public void fullscreen() {
        // On API 10 and below, only the fullscreen window flag is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Hides the status and navigation bars and lays out content as if they were absent;
            // IMMERSIVE keeps them hidden after the user interacts with the screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Matches items by exact title text; if several items share the title, the last one's values
     * remain. With no match, numeros stays null and no error is set, and getAllGames checks for
     * that null.
     */
    private void getGameResults(String seek) {
        Document doc;
        try {
            doc = Jsoup.parse(html);
            // Reset so that a game with no matching item cannot show the previous game's numbers.
            numeros = null;
            data_valores = null;
            Elements texto_elem = doc.select("item");
            for (Element itemTag : texto_elem) {
                Elements titleText = itemTag.select("title");
                for (Element titleItemTag : titleText) {
                    String testeTitle = titleItemTag.html(); //title
                    if (testeTitle.equals(seek)) {

                        Elements descriptionTags = itemTag.select("description");
                        String descriptionHtml = descriptionTags.html();
                        // If "&gt;:" is missing, indexOf gives -1 and the cut starts at index 5
                        // instead of throwing. Plus signs are dropped before splitting, so "4 15
                        // 23 38 44 + 2 9" gives seven entries.
                        numeros = descriptionHtml
                                .substring(descriptionHtml.indexOf("&gt;:") + 6
                                        , descriptionHtml.length())
                                .replace("+ ", "")
                                .split(" ");
                        sorteioNumero = descriptionTags.html();
                        // The label runs from index 9 up to the first "&lt;/b". If that marker is
                        // absent, indexOf returns -1, substring throws, and the catch sets
                        // getDataError.
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));

                        Elements horaData = itemTag.select("pubDate");
                        // Only the first four tokens are shown later; a pubDate with fewer tokens
                        // fails later in the display code, not in this method.
                        data_valores = horaData.html().split(" ");
                    }
                }
            }
        } catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }


    /**
     * Parses and draws in one pass: the text after "&gt;:" has all spaces removed and is split on
     * commas. Each entry is then split into single characters and drawn as its own box with its
     * index and the total count. For example "12345, 67890" becomes ["12345","67890"], maxGames 2,
     * and two boxes of five balls.
     */
    private void getChuvaMilionariosResults(String seek) {
        Document doc;
        try {
            doc = Jsoup.parse(html);
            numeros = null;
            data_valores = null;
            Elements texto_elem = doc.select("item");
            for (Element itemTag : texto_elem) {
                Elements titleText = itemTag.select("title");
                for (Element titleItemTag : titleText) {
                    String testeTitle = titleItemTag.html(); //title
                    if (testeTitle.equals(seek)) {

                        Elements descriptionTags = itemTag.select("description");
                        String descriptionHtml = descriptionTags.html();
                        String[] numeroslist = descriptionHtml
                                .substring(descriptionHtml.indexOf("&gt;:") + 6
                                        , descriptionHtml.length())
                                .replace(" ", "")
                                .split(",");
                        sorteioNumero = descriptionTags.html();
                        // Index 9 is where the text after the nine-character escaped "&lt;b&gt;"
                        // prefix starts.
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));

                        Elements horaData = itemTag.select("pubDate");
                        data_valores = horaData.html().split(" ");
                        // data_valores[3] is read before the loop, so a short pubDate makes the
                        // catch fire before any box is drawn.
                        htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];

                        maxGames = numeroslist.length;

                        for (int count = 0; count < numeroslist.length; count++) {
                            // numeros was reset to null above and this parser never sets it; the
                            // ball values reach BallsLayouts only through the split entry
                            // argument.
                            new BallsLayouts(showResults.this, getApplicationContext(), numeros, htmlDate)
                                    .showChuvaMilionariosResults("Chuva de Milionários",numeroslist[count].split("(?!^)"),count,maxGames);
                        }
                    }
                }
            }
        } catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    /**
     * Single-result M1lhão parse: spaces are removed and the code is split into one character per
     * ball. This method parses only and draws nothing.
     */
    private void getM1lhaoResultsOLD(String seek) {
        Document doc;
        try {
            doc = Jsoup.parse(html);
            numeros = null;
            data_valores = null;
            Elements texto_elem = doc.select("item");
            for (Element itemTag : texto_elem) {
                Elements titleText = itemTag.select("title");
                for (Element titleItemTag : titleText) {
                    String testeTitle = titleItemTag.html(); //title
                    if (testeTitle.equals(seek)) {

                        Elements descriptionTags = itemTag.select("description");
                        String descriptionHtml = descriptionTags.html();
                        numeros = descriptionHtml
                                .substring(descriptionHtml.indexOf("&gt;:") + 6
                                        , descriptionHtml.length())
                                .replace(" ", "")
                                .split("(?!^)");
                        sorteioNumero = descriptionTags.html();
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));

                        Elements horaData = itemTag.select("pubDate");
                        data_valores = horaData.html().split(" ");
                    }
                }
            }
        } catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }


    /**
     * Handles two feed shapes. Text with commas holds several results: maxGames is set and, when
     * above 1, each result is drawn here. Text without commas sets numeros to one character per
     * ball and leaves maxGames at 0, so getAllGames draws it.
     */
    private void getM1lhaoResults(String seek) {
        Document doc;
        try {
            doc = Jsoup.parse(html);
            numeros = null;
            data_valores = null;
            Elements texto_elem = doc.select("item");
            for (Element itemTag : texto_elem) {
                Elements titleText = itemTag.select("title");
                for (Element titleItemTag : titleText) {
                    String testeTitle = titleItemTag.html(); //title
                    if (testeTitle.equals(seek)) {

                        Elements descriptionTags = itemTag.select("description");
                        String descriptionHtml = descriptionTags.html();
                        descriptionHtml = descriptionHtml
                                .substring(descriptionHtml.indexOf("&gt;:") + 6
                                        , descriptionHtml.length())
                                .replace(" ", "");
                        // Starts empty so numeroslist is never null, even when the single-result
                        // branch is taken.
                        String[] numeroslist = {};

                        if (descriptionHtml.contains(",")) {
                            numeroslist = descriptionHtml.split(",");
                            maxGames = numeroslist.length;
                        } else {
                            // "(?!^)" splits between every pair of characters, so "AB12C" gives
                            // ["A","B","1","2","C"].
                            numeros = descriptionHtml.split("(?!^)");
                        }
                        sorteioNumero = descriptionTags.html();
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));

                        Elements horaData = itemTag.select("pubDate");
                        data_valores = horaData.html().split(" ");
                        // Built for both shapes; getAllGames builds the same text again for the
                        // single-result case.
                        htmlDate = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
                        if (maxGames > 1) {
                            for (int count = 0; count < maxGames; count++) {
                                numeros = numeroslist[count].split("(?!^)");
                                BallsLayouts balls = new BallsLayouts(showResults.this, getApplicationContext(), numeros, htmlDate);
                                // Only the first box gets the "M1lhão" title; later boxes get an
                                // empty title so the heading appears once above the group.
                                if (count == 0) {
                                    balls.showM1lhaoResults("M1lhão");
                                } else {
                                    balls.showM1lhaoResults("");
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // Clearing numeros makes the null check in getAllGames skip drawing half-parsed data.
            getDataError = true;
            numeros = null;
            e.printStackTrace();
        } catch (Exception e) {
            getDataError = true;
            numeros = null;
            e.printStackTrace();
        }
    }

    /**
     * Prize numbers are whole digit strings separated by spaces in the cleaned description; the
     * show methods later split each one into single digits.
     */
    private void getLotteryResults(String seek) {
        Document doc;
        try {
            doc = Jsoup.parse(html);
            numeros = null;
            data_valores = null;
            Elements texto_elem = doc.select("item");
            for (Element itemTag : texto_elem) {
                Elements titleText = itemTag.select("title");
                for (Element titleItemTag : titleText) {
                    String testeTitle = titleItemTag.html(); //title
                    if (testeTitle.equals(seek)) {

                        Elements descriptionTags = itemTag.select("description");
                        // Returns only the text after the first escaped closing bold tag, with
                        // prize labels removed, so the split yields one entry per prize.
                        numeros = tagDataOperations(descriptionTags.html()).split(" ");
                        sorteioNumero = descriptionTags.html();
                        sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));

                        Elements horaData = itemTag.select("pubDate");
                        data_valores = horaData.html().split(" ");
                    }
                }
            }
        } catch (Exception e) {
            getDataError = true;
            e.printStackTrace();
        }
    }

    //Cleans the string and return an easy to work with string...
    private String tagDataOperations(String data) {
        // Skips "&gt;:" (5 characters) plus the character after it, then removes every "&gt;" that
        // is left.
        String descriptionHtml = data.substring(data.indexOf("&gt;:") + 6, data.length()).replace("&gt;", "");

        // If no "&lt;/b" is left, indexOf returns -1 and this substring throws; the catch in
        // getLotteryResults turns that into getDataError.
        String teste = descriptionHtml.substring(0, descriptionHtml.indexOf("&lt;/b"));
        // Because every "&gt;" was removed above, an escaped closing bold tag is now just
        // "&lt;/b", and adding 6 (its length) lands right after it. The removal must stay before
        // this cut.
        descriptionHtml = descriptionHtml.substring(descriptionHtml.indexOf("&lt;/b") + 6, descriptionHtml.length());
        // Removes the prize label and ordinal markers. "1º " is removed with its trailing space
        // but "2º" and "3º" are not, so spacing between entries depends on the feed's layout.
        return descriptionHtml.replace("Prémio: ", "")
                .replace("1º ", "")
                .replace("2º", "")
                .replace("3º", "");
    }


    /**
     * Inflates a lotaria box into the results container and fills 20 balls: five digits from each
     * of numeros[0] to numeros[3]. Digits past the fifth are ignored, and an entry with fewer than
     * five throws, which this method does not catch.
     */
    private void showPopularLotteryResults() {

        LinearLayout show = findViewById(R.id.showResults);
        // With a null root, the layout_ attributes on the inflated root are ignored; addView then
        // applies the container's default layout params.
        View view = getLayoutInflater().inflate(R.layout.lotaria, null);
        show.addView(view);

        TextView title = view.findViewById(R.id.titleLotery);
        title.setText("Lotaria Popular");

        LinearLayout lastPrize = view.findViewById(R.id.lnLayoutLastPrize);
        // The extra prize row is only used here; the classic box leaves its visibility as the
        // layout sets it.
        lastPrize.setVisibility(View.VISIBLE);

        String[] arrayValues;

        arrayValues = getArrayfromString(numeros[0]);
        TextView blueBall1 = view.findViewById(R.id.ltblueball1);
        blueBall1.setText(arrayValues[0]);

        TextView blueBall2 = view.findViewById(R.id.ltblueball2);
        blueBall2.setText(arrayValues[1]);

        TextView blueBall3 = view.findViewById(R.id.ltblueball3);
        blueBall3.setText(arrayValues[2]);

        TextView blueBall4 = view.findViewById(R.id.ltblueball4);
        blueBall4.setText(arrayValues[3]);

        TextView blueBall5 = view.findViewById(R.id.ltblueball5);
        blueBall5.setText(arrayValues[4]);


        arrayValues = getArrayfromString(numeros[1]);

        TextView blueBall6 = view.findViewById(R.id.ltblueball6);
        blueBall6.setText(arrayValues[0]);

        TextView blueBall7 = view.findViewById(R.id.ltblueball7);
        blueBall7.setText(arrayValues[1]);

        TextView blueBall8 = view.findViewById(R.id.ltblueball8);
        blueBall8.setText(arrayValues[2]);

        TextView blueBall9 = view.findViewById(R.id.ltblueball9);
        blueBall9.setText(arrayValues[3]);

        TextView blueBall10 = view.findViewById(R.id.ltblueball10);
        blueBall10.setText(arrayValues[4]);


        arrayValues = getArrayfromString(numeros[2]);

        TextView blueBall11 = view.findViewById(R.id.ltblueball11);
        blueBall11.setText(arrayValues[0]);

        TextView blueBall12 = view.findViewById(R.id.ltblueball12);
        blueBall12.setText(arrayValues[1]);

        TextView blueBall13 = view.findViewById(R.id.ltblueball13);
        blueBall13.setText(arrayValues[2]);

        TextView blueBall14 = view.findViewById(R.id.ltblueball14);
        blueBall14.setText(arrayValues[3]);

        TextView blueBall15 = view.findViewById(R.id.ltblueball15);
        blueBall15.setText(arrayValues[4]);


        arrayValues = getArrayfromString(numeros[3]);

        TextView blueBall16 = view.findViewById(R.id.ltblueball16);
        blueBall16.setText(arrayValues[0]);

        TextView blueBall17 = view.findViewById(R.id.ltblueball17);
        blueBall17.setText(arrayValues[1]);

        TextView blueBall18 = view.findViewById(R.id.ltblueball18);
        blueBall18.setText(arrayValues[2]);

        TextView blueBall19 = view.findViewById(R.id.ltblueball19);
        blueBall19.setText(arrayValues[3]);

        TextView blueBall20 = view.findViewById(R.id.ltblueball20);
        blueBall20.setText(arrayValues[4]);

        TextView date = view.findViewById(R.id.TextViewDate);
        // Uses the same label-plus-four-tokens format as the BallsLayouts captions.
        String datetime = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
        date.setText(datetime);

    }

    /**
     * Same layout as the popular lottery, but it fills three prizes (15 balls). It sets no title
     * text and does not touch the last-prize row.
     */
    private void showClassicLotteryResults() {

        LinearLayout show = findViewById(R.id.showResults);
        View view = getLayoutInflater().inflate(R.layout.lotaria, null);
        show.addView(view);

        String[] arrayValues;

        arrayValues = getArrayfromString(numeros[0]);
        TextView blueBall1 = view.findViewById(R.id.ltblueball1);
        blueBall1.setText(arrayValues[0]);

        TextView blueBall2 = view.findViewById(R.id.ltblueball2);
        blueBall2.setText(arrayValues[1]);

        TextView blueBall3 = view.findViewById(R.id.ltblueball3);
        blueBall3.setText(arrayValues[2]);

        TextView blueBall4 = view.findViewById(R.id.ltblueball4);
        blueBall4.setText(arrayValues[3]);

        TextView blueBall5 = view.findViewById(R.id.ltblueball5);
        blueBall5.setText(arrayValues[4]);


        arrayValues = getArrayfromString(numeros[1]);

        TextView blueBall6 = view.findViewById(R.id.ltblueball6);
        blueBall6.setText(arrayValues[0]);

        TextView blueBall7 = view.findViewById(R.id.ltblueball7);
        blueBall7.setText(arrayValues[1]);

        TextView blueBall8 = view.findViewById(R.id.ltblueball8);
        blueBall8.setText(arrayValues[2]);

        TextView blueBall9 = view.findViewById(R.id.ltblueball9);
        blueBall9.setText(arrayValues[3]);

        TextView blueBall10 = view.findViewById(R.id.ltblueball10);
        blueBall10.setText(arrayValues[4]);


        arrayValues = getArrayfromString(numeros[2]);

        TextView blueBall11 = view.findViewById(R.id.ltblueball11);
        blueBall11.setText(arrayValues[0]);

        TextView blueBall12 = view.findViewById(R.id.ltblueball12);
        blueBall12.setText(arrayValues[1]);

        TextView blueBall13 = view.findViewById(R.id.ltblueball13);
        blueBall13.setText(arrayValues[2]);

        TextView blueBall14 = view.findViewById(R.id.ltblueball14);
        blueBall14.setText(arrayValues[3]);

        TextView blueBall15 = view.findViewById(R.id.ltblueball15);
        blueBall15.setText(arrayValues[4]);


        TextView date = view.findViewById(R.id.TextViewDate);
        String datetime = sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
        date.setText(datetime);

    }


    // Splits the string into single characters
    private String[] getArrayfromString(String balls) {
        // The zero-width lookahead matches before every character except the first, so "12345"
        // gives five one-digit strings and no leading empty string.
        return balls.split("(?!^)");
    }


    /**
     * Modal warning dialog that cannot be cancelled by back or an outside tap; only the OK button
     * dismisses it.
     */
    private void mshow(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(showResults.this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();


    }

}
