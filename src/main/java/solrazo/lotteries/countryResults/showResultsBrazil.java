/*
 * Shows the latest results of eight Brazilian lottery games on one screen, without any user input.
 * onCreate sets up the screen and the banner ad, then starts one RetrieveHTMLData task per game,
 * labelled with the game's name. Each task hands its page to getData, which uses the label to pick
 * a Jsoup parser and a BallsLayouts ball layout. The parsers write into the shared fields numeros,
 * htmlDate and getDataError, and getData reads them straight afterwards, so each page is parsed
 * and shown within a single getData call.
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

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.BuildConfig;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements MyInterface so every download task reports back to the same getData.
 */
public class showResultsBrazil extends Activity implements MyInterface {
    /**
     * numeros holds the ball values of the page currently being handled.
     */
    private String[] data_valores, numeros;
    /**
     * Only the most recent task is kept here; the earlier tasks still report through their own
     * myInterface.
     */
    private RetrieveHTMLData data;
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };
    private AdRequest adRequest;
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * htmlDate is the "Concurso <number> - <date>" label that each parser builds and that is shown
     * with the balls.
     */
    private String htmlDate, htmlAux;
    /**
     * getDataError is cleared for each page in getData, so a failed parse skips only its own game.
     */
    private boolean initAppLovin, getDataError;
    private String sorteioNumero, html;
    private int maxGames;

    /**
     * initializeVars runs before the eight fetches so that getDataError and initAppLovin start out
     * false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showresults);

        fullscreen();
        initAdvertisement();
        initializeVars();

        final Button xButtonclose = (Button) findViewById(R.id.buttonClose);
        xButtonclose.setOnClickListener(closethisActivity);

        // The second argument is both the task label and the getData switch key, so it must match
        // a case there exactly, accents included.
        getHtmlResults("https://www.sorteonline.com.br/lotofacil/resultados", "Lotofácil");
        getHtmlResults("https://www.sorteonline.com.br/quina/resultados", "Quina");
        getHtmlResults("https://www.sorteonline.com.br/lotomania/resultados", "Lotomania");
        getHtmlResults("https://www.sorteonline.com.br/mega-sena/resultados", "Mega-Sena");
        getHtmlResults("https://www.sorteonline.com.br/timemania/resultados", "Timemania");
        getHtmlResults("https://www.sorteonline.com.br/dupla-sena/resultados", "Dupla Sena");
        getHtmlResults("https://www.sorteonline.com.br/dia-de-sorte/resultados", "Dia de Sorte");
        getHtmlResults("https://www.sorteonline.com.br/loteria-federal/resultados", "Loteria Federal");

    }

    /**
     * Also turns on AppLovin test ads for this SDK instance in debug builds.
     */
    private void initAppLovinAds() {
        AppLovinSdk.initializeSdk(this);
        AppLovinSdk.getInstance(getApplicationContext()).getSettings().setTestAdsEnabled(BuildConfig.DEBUG);
    }

    /**
     * Built and loaded only on the first no-fill failure; later failures load nothing.
     */
    private void startAppLovinAds() {
        if (!initAppLovin) {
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
     * Unlike the Benin screen, the request carries no consent extras. A no-fill failure switches
     * the banner to the AppLovin request.
     */
    private void initAdvertisement() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to AppLovin when AdMob has no ad to serve.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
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


        adRequest = new AdRequest.Builder()
                .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                .build();

        // A NoClassDefFoundError from the ad library is swallowed so the screen still opens, just
        // without a banner.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError err) {
        }

        initAppLovinAds();

    }

    /**
     * Called from onCreate before any task is started, so the flags begin cleared.
     */
    private void initializeVars() {
        getDataError = false;
        initAppLovin = false;
        sorteioNumero = "";
    }

    /**
     * Above API 10 this hides the status and navigation bars with immersive system UI flags; at 10
     * and below it falls back to FLAG_FULLSCREEN.
     */
    public void fullscreen() {

        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
            final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);

        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * If starting a task throws, a warning dialog is shown; otherwise getData later receives the
     * page together with numSorteio as its label.
     */
    private void getHtmlResults(String link, String numSorteio) {
        try {
            data = (RetrieveHTMLData) new RetrieveHTMLData(this, numSorteio, 1).execute(link);
            data.myInterface = this;
        } catch (Exception err) {
            mshow("Error while reading data...");
        }
    }

    /**
     * Shared parser for every game except Dupla Sena and Loteria Federal. It joins the text of
     * each li.bg ball with spaces and then splits the result: balls "03" and "11" give "03 11 ",
     * which splits into ["03", "11"] because the trailing empty piece is dropped. A page with no
     * balls gives a single empty string rather than an error.
     */
    private void getGamesResultsLotoFacil() {
        try {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select("div.result.result-default.center");
            Elements elements2 = doc.select("div.sub-title");
            htmlDate = "Concurso " + elements2.select("span.color.header-resultados__nro-concurso").text() + " - " + elements2.select("span.color.header-resultados__datasorteio").text();
            String numerosTemp = "";
            Elements elements3 = elements.select("li.bg");
            for (Element element : elements3)
                numerosTemp += element.text() + " ";
            numeros = numerosTemp.split(" ");
        } catch (Exception ignored) {
            getDataError = true;
        }
    }

    /**
     * Unlike the other parsers, this one draws each result block itself, labelled "1º Sorteio",
     * "2º Sorteio" and so on. numeros is rebuilt for each block, and if a later block throws, the
     * blocks already drawn stay on screen.
     */
    private void getGamesResultsDuplaSena(String gameName) {
        try {
            Document doc = Jsoup.parse(html);
            Elements elements2 = doc.select("div.sub-title");
            htmlDate = "Concurso " + elements2.select("span.color.header-resultados__nro-concurso").text() + " - " + elements2.select("span.color.header-resultados__datasorteio").text();
            Elements elements = doc.select("div.result.result-default.center");
            int contador = 1;
            // Dupla Sena has two draws per contest, each shown on its own
            for (Element element : elements) {
                String numerosTemp = "";
                Elements elements3 = element.select("li.bg");
                for (Element elAux : elements3)
                    numerosTemp += elAux.text() + " ";
                numeros = numerosTemp.split(" ");
                BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                ballsLayouts.show6BallsResults(gameName + " " + Integer.toString(contador) + "º Sorteio");
                contador++;
            }
        } catch (Exception ignored) {
            getDataError = true;
        }
    }

    /**
     * Joins the digits of every prize entry with no separator, then splits between every
     * character. For example, entries "12345" and "67890" give ten one-digit strings for the
     * 25-ball layout.
     */
    private void getGamesResultsLoteriaFederal() {
        try {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select("div.card.lot-federal");
            Elements elements2 = doc.select("div.header-resultados");
            htmlDate = "Concurso " + elements2.select("span.color.header-resultados__nro-concurso").text() + " - " + elements2.select("span.color.header-resultados__datasorteio").text();
            String numerosTemp = "";
            Elements elements3 = elements.select("li");
            for (Element el : elements3)
                numerosTemp += el.select("div.bg").text();
            // Split into single digits
            numeros = numerosTemp.split("(?!^)");
        } catch (Exception ignored) {
            getDataError = true;
        }
    }

    /**
     * A null or empty (failed) page is dropped without a dialog, and names that match no case are
     * ignored. The cases differ only in which ball layout is used.
     */
    @Override
    public void getData(String htm, String sorteioNum) {
        html = htm;
        getDataError = false;
        if (html != null && !html.isEmpty()) {
            switch (sorteioNum) {
                case "Lotofácil": {
                    getGamesResultsLotoFacil();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show15BallsResults(sorteioNum);
                    }
                }
                break;
                case "Quina": {
                    // Quina, Lotomania, Mega-Sena, Timemania and Dia de Sorte reuse the Lotofácil
                    // parser because they read the same selectors; only the layout's ball count
                    // differs.
                    getGamesResultsLotoFacil();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show5BallsGameResults(sorteioNum);
                    }
                }
                break;
                case "Lotomania": {
                    getGamesResultsLotoFacil();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show20BallsResults(sorteioNum);
                    }
                }
                break;
                case "Mega-Sena": {
                    getGamesResultsLotoFacil();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show6BallsResults(sorteioNum);
                    }
                }
                break;
                case "Timemania": {
                    getGamesResultsLotoFacil();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show7BallsResults(sorteioNum);
                    }
                }
                break;
                case "Dupla Sena": {
                    // This parser draws its own layouts, so no getDataError check follows it.
                    getGamesResultsDuplaSena(sorteioNum);
                }
                break;
                case "Dia de Sorte": {
                    getGamesResultsLotoFacil();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show7BallsResults(sorteioNum);
                    }
                }
                break;
                case "Loteria Federal": {
                    getGamesResultsLoteriaFederal();
                    if (!getDataError) {
                        BallsLayouts ballsLayouts = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                        ballsLayouts.show25BallsResults(sorteioNum);
                    }
                }
                break;
            }
        }
    }

    /**
     * Non-cancelable warning: only the OK button closes it.
     */
    private void mshow(String msg) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle("Warning!");
        build.setIcon(R.drawable.warning_icon);
        build.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
    }

}
