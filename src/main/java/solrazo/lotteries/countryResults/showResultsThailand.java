/*
 * Shows Thai lottery results in a full-screen activity. onCreate sets up consent, the banner ad
 * and an asynchronous page fetch with request headers; the page comes back through getData, the
 * MyInterface callback given to the fetch task. getData parses the shared html string three times.
 * Each parser fills the shared numeros array and getDataError flag, and each show step reads
 * numeros straight after its parser, so every parse/show pair must stay together and in order. Ads
 * try an AdMob request first, personalised or not by consent, and fall back to one AppLovin
 * custom-event request on no fill.
 */
package solrazo.lotteries.countryResults;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.RetrieveHTMLDataHeaders;
import solrazo.lotteries.other.GdprHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class showResultsThailand extends Activity implements MyInterface {

    /**
     * Attached to the close button in onCreate; finishing the activity ends the results screen.
     */
    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The inflated thai_first_prize card. Every show method and image target looks up its views
     * here, so it must be set before any of them run.
     */
    private View firstView;
    /**
     * The showResults container. showSecretNumbersResults and showXFormulaResults treat null here
     * as "no card added yet" and inflate one themselves in that case.
     */
    private LinearLayout layout;
    private ProgressDialog progressDialog;
    /**
     * Set to true by a parser that throws. getData clears it after showing its toast, so a failed
     * section does not block the sections after it.
     */
    private boolean getDataError;

    private RetrieveHTMLData data;
    private RetrieveHTMLDataHeaders dataRetrieved;

    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdRequest adRequest;
    private GdprHelper gdprHelper;
    private android.graphics.drawable.Drawable drawable;
    /**
     * Holds the output of whichever parser ran last. getLottoThai fills two slots,
     * getSecretNumbers and getXFormula replace it with split results, and each of those three sets
     * it to null on failure.
     */
    private String[] numeros;
    private String html;
    /**
     * Lets startAppLovinAds build and load its request on the first call only; initializeVars
     * clears it.
     */
    private boolean initAppLovin;
    /**
     * Draw text cut out by getLottoThai and shown by showFirstPrizeResults.
     */
    private String htmlDate;

    private void initAppLovinAds() {
        // Starts the AppLovin SDK. initAdvertisement calls it last, whether or not the no-fill
        // fallback is ever used.
        AppLovinSdk.initializeSdk(this);
    }

    /**
     * The custom-event request with the zone_id extra is built only on the first call. It replaces
     * the AdMob request held in adRequest, and later calls load nothing.
     */
    private void startAppLovinAds() {

        if (!initAppLovin) {
            initAppLovin = true;
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            // The extras are keyed to AppLovinCustomEventBanner, so the zone id read from string
            // resources goes to that custom-event adapter.
            adRequestBuilder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
            adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Picasso holds targets weakly, so each target is kept in a field to stay alive while its load
     * runs. This one puts the lucky-number image into results_image, scaled by 1.2.
     */
    private Target targetGameResults = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ImageView v = firstView.findViewById(R.id.results_image);
            // With factor 1.2, a 500x300 bitmap becomes 600x360.
            v.setImageBitmap(getResizedBitmap(bitmap, 1.2f));
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Invalidating first and skipping both caches makes a tap fetch the image
                    // again. The result comes back into this same target, which attaches the tap
                    // listener again.
                    Picasso.get().invalidate("http://images.example:8080/Thai/lucky-number.jpg");
                    Picasso.get().load("http://images.example:8080/Thai/lucky-number.jpg").networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(targetGameResults);
                }
            });
            // progressDialog is null unless startProgressDialog has run. Any of the three targets
            // may dismiss the shared dialog first.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // Shows the failure in the warning dialog; the progress dialog is not dismissed here.
            mshow("Failed:" + e.getMessage());
        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {
        }
    };

    /**
     * Same pattern for the centre image into secretNumbers_image; a failure only dismisses the
     * progress dialog.
     */
    private Target targetSecretResults = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ImageView v = firstView.findViewById(R.id.secretNumbers_image);
            v.setImageBitmap(getResizedBitmap(bitmap, 1.2f));
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Picasso.get().invalidate("http://images.example:8080/Thai/centerimage3.jpg");
                    Picasso.get().load("http://images.example:8080/Thai/centerimage3.jpg").networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(targetSecretResults);
                }
            });
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {
        }
    };

    /**
     * Same pattern for the x-formula image, but with factor 1.5, so a 400x200 bitmap becomes
     * 600x300.
     */
    private Target targetXFormulaResults = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ImageView v = firstView.findViewById(R.id.xFormula_image);
            v.setImageBitmap(getResizedBitmap(bitmap, 1.5f));
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Picasso.get().invalidate("http://images.example:8080/Thai/x-formula.jpg");
                    Picasso.get().load("http://images.example:8080/Thai/x-formula.jpg").networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(targetXFormulaResults);
                }
            });
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {
        }
    };


    /**
     * Must run after gdprHelper is initialised and after setContentView, because it reads consent
     * status and looks up adView in the layout.
     */
    private void initAdvertisement() {

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) this.findViewById(R.id.adView);

        // The non-personalised path is taken when the helper asks for it or consent is still
        // unknown. The "npa" = "1" extra on the AdMob adapter requests non-personalised ads, and
        // AppLovin is told the user has not consented.
        if ((gdprHelper.getShowNonPersonalizedAdRequests()) || (gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            AppLovinPrivacySettings.setHasUserConsent(false,this);
        } else {
            // The personalised path: consent is known and non-personalised ads are not requested.
            // Both builders register the same test devices.
            adRequest = new AdRequest.Builder()
                    .addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();
            AppLovinPrivacySettings.setHasUserConsent(true,this);
        }
        // A NoClassDefFoundError thrown by the load is caught and dropped, so the activity carries
        // on without a banner.
        try
        {
            adView.loadAd(adRequest);
        } catch (java.lang.NoClassDefFoundError ex) {};

        adView.setAdListener(new AdListener() {

            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            // Any error code other than no fill leaves the banner empty.
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to AppLovin when AdMob has no fill
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    startAppLovinAds();
                }
            }

            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // The AppLovin SDK is initialised after the listener is attached, on both consent paths.
        initAppLovinAds();
    }


    /**
     * Resets both flags; onCreate calls this after initAdvertisement.
     */
    private void initializeVars() {
        getDataError = false;
        initAppLovin = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is created and initialised before initAdvertisement, which reads its consent
        // status.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        // The content view is set before fullscreen and initAdvertisement, which both work on the
        // window and its views.
        setContentView(R.layout.showresults);
        fullscreen();
        initAdvertisement();

        initializeVars();

        // Starts the fetch with an empty selector; the page arrives later in getData.
        getHtmlResultsV2("http://lotto-thai.org/","");

        Button buttonClose = (Button) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(closethisActivity);

        getWindow().findViewById(R.id.bottomResults);
   }

    /**
     * Above API 10, system UI flags hide the status and navigation bars. Older versions use the
     * window's FLAG_FULLSCREEN, which hides the status bar only.
     */
    @SuppressLint("InlinedApi")
    public void fullscreen() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            // Remember that you should never show the action bar if the
            // status bar is hidden, so hide that too if necessary.
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // Without IMMERSIVE, any touch brings the hidden navigation bar back. With it, the
            // bars return only on an edge swipe.
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            // The LAYOUT_ flags lay content out as if the bars were hidden. LAYOUT_STABLE keeps
            // the insets fixed, so content does not shift when the bars appear.
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }else{
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        }
    }

    /**
     * Each call replaces progressDialog with a new, visible dialog. The image targets dismiss
     * whichever instance the field holds when they finish.
     */
    private void startProgressDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Searching...");
        progressDialog.show();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Header-less variant of getHtmlResultsV2, using RetrieveHTMLData and the same myInterface
     * hookup. An exception while creating or starting the task shows a warning dialog instead of
     * crashing.
     */
    private void getHtmlResults(String url, String selector) {
        // Read HTML Contents from URL
        try {
            data = (RetrieveHTMLData) new RetrieveHTMLData(this, selector, 0).execute(url);
            data.myInterface = this;
        } catch (Exception e) {
            mshow("Error while reading data...");
            e.printStackTrace();
        }
    }

    /**
     * execute receives the url followed by two header name/value pairs, in that order.
     */
    private void getHtmlResultsV2(String url, String selector) {
    // Read HTML Contents from URL, sending the RapidAPI headers
        try {
            String headerPropertyName_X_Host = "X-RapidAPI-Host";
            String headerPropertyValue_X_Host = "limestudio-thailottery.p.rapidapi.com";
            String headerPropertyName_X_Key = "X-RapidAPI-Key";
            String headerPropertyValue_X_Key = "YOUR_RAPIDAPI_KEY";
            dataRetrieved = (RetrieveHTMLDataHeaders) new RetrieveHTMLDataHeaders(this, selector, 0).execute(url, headerPropertyName_X_Host, headerPropertyValue_X_Host, headerPropertyName_X_Key, headerPropertyValue_X_Key);
            dataRetrieved.myInterface = this;
        } catch (Exception e) {
            mshow("Error while reading data...");
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the first prize, the h1 numbers and the draw date from the page. Any exception, such
     * as a missing element, sets getDataError and nulls numeros.
     */
    private void getLottoThai() {

        getDataError = false;

        try
        {
            Document doc = Jsoup.parse(html);
            // Exactly two slots: the first prize at 0 and the joined h1 numbers at 1, which is
            // what showFirstPrizeResults reads.
            numeros = new String[2];
            // The later selects search only inside these column divs; getSecretNumbers and
            // getXFormula narrow with the same selector.
            Elements divs = doc.select("div.col-md-12.col-lg-6.col-12");
            Elements divTextDangerDate = divs.select("div.text-danger.text-left.font-weight-bold");
            // Keeps everything after the colon; "Draw: 123456" gives "123456". With no ": "
            // indexOf is -1, so the whole text is kept.
            htmlDate = divTextDangerDate.text().substring(divTextDangerDate.text().indexOf(": ") + 1,divTextDangerDate.text().length()).trim();
            Elements table1 = divs.select("table.table.table-bordered.font-weight-bold");
            String strHtmlFirstPrize = table1.select("span.number").text();
            numeros[0] = strHtmlFirstPrize;
            String tempResult = "";
            Elements table2 = table1.select("h1.h1");
            // Each h1 adds three trailing spaces, and the cut below removes the last three. So
            // "12" and "34" give "12   34   " and then "12   34". With no h1 elements,
            // substring(0, -3) throws and the catch handles it.
            for (Element h1 : table2) {
                tempResult += h1.text() + "   ";
            }

            // Remove the last characters
            tempResult = tempResult.substring(0,tempResult.length() - 3);
            numeros[1] = tempResult;
        }
        catch(Exception e)
        {
            getDataError = true;
            numeros = null;
            return;
        }
    }

    /**
     * Returns the HTML of the first table inside art-article divs. When there is none, first()
     * gives null, and the resulting exception sets getDataError and returns null.
     */
    private String getTableWithAllResults(String htmlContent) {

        String htmlPage = "";

        try
        {
            Document doc = Jsoup.parse(htmlContent);

            Elements divs = doc.select("div.art-article");
            Elements tables = divs.select("table");

            htmlPage = tables.first().toString();
            return  htmlPage;

        }
        catch(Exception e)
        {
            getDataError = true;
            return  null;
        }
    }

    /**
     * The split "(?!^)" breaks between every character, so "123456" gives six one-character
     * strings, one per ball read by showFirstPrizeResultsOLD. The raw text is also shown in the
     * warning dialog. getDataError is not reset here.
     */
    private void getFirstPrize() {

        try
        {
            // Get the first prize
            Document doc = Jsoup.parse(html);
            Elements s = doc.select("div.preis1");
            numeros = s.text().split("(?!^)");
            mshow(s.text());
        }
        catch(Exception e)
        {
            getDataError = true;
            return;
        }
    }

    /**
     * Inflates a new card on each call and sets both layout and firstView, then fills it from
     * numeros[0], numeros[1] and htmlDate. getData calls it right after getLottoThai because the
     * next parser overwrites numeros.
     */
    private void showFirstPrizeResults() {
        // Show the card wit the first prize
        layout = (LinearLayout)findViewById(R.id.showResults);

        LayoutInflater layoutInflater = getLayoutInflater();
        firstView = layoutInflater.inflate(R.layout.thai_first_prize,null);

        layout.addView(firstView);
        TextView tv = (TextView) firstView.findViewById(R.id.textViewFirstPrize);
        tv.setText(numeros[0]);
        tv = (TextView) firstView.findViewById(R.id.textViewSecondPrize);
        tv.setText(numeros[1]);
        tv = (TextView) firstView.findViewById(R.id.tTextViewDate);
        tv.setText(htmlDate);
    }

    /**
     * Collects the bold text of every cell in the first flex table. The pattern also matches empty
     * text, so a cell with no bold value adds an empty entry: "12", "", "34" become "12  34 " and
     * split to ["12", "", "34"]. split drops only trailing empties.
     */
    private void getSecretNumbers() {

        getDataError = false;

        try
        {
            Document doc = Jsoup.parse(html);
            numeros = new String[2];
            Elements divs = doc.select("div.col-md-12.col-lg-6.col-12");
            // first() is null when no table matches; the next select then throws, and the catch
            // sets getDataError.
            Element strHtmlSecretNumbers = divs.select("div[style=display:flex]").select("table").first();

            String tempResult = "";

            Elements tr = strHtmlSecretNumbers.select("tr");
            for (Element t: tr ) {
                Elements td = t.select("td");
                for (Element e: td ) {
                    Elements b = e.select("b");
                    if ( e.select("b").text().matches("^[0-9-]*$") ) {
                        tempResult += e.select("b").text() + " ";
                    }
                }
                // tempResult keeps growing across rows, so the split after the final row holds the
                // values of all rows.
                numeros = tempResult.split(" ");
            }
        }
        catch(Exception e)
        {
            getDataError = true;
            numeros = null;
            return;
        }
    }

    /**
     * Reuses the card from showFirstPrizeResults when layout is already set. It reads four
     * entries; getData checks length > 3 first.
     */
    private void showSecretNumbersResults() {
        // Show the card wit the first prize
        if (layout == null) {
            layout = (LinearLayout) findViewById(R.id.showResults);
            LayoutInflater layoutInflater = getLayoutInflater();
            firstView = layoutInflater.inflate(R.layout.thai_first_prize, null);
            layout.addView(firstView);
        }

        TextView tv = (TextView) firstView.findViewById(R.id.textViewSunResult);
        tv.setText(numeros[0]);
        tv = (TextView) firstView.findViewById(R.id.textViewMoonResult);
        tv.setText(numeros[1]);
        tv = (TextView) firstView.findViewById(R.id.textViewStarResult);
        tv.setText(numeros[2]);
        tv = (TextView) firstView.findViewById(R.id.textViewDarkResult);
        tv.setText(numeros[3]);
    }

    /**
     * Uses the last flex table. Each kept cell gets a "-" appended, so empty cells produce "--",
     * which separates groups. Cells "1", "2", "", "3" give "1-2--3-", then "1-2--3" after the cut,
     * and split to ["1-2", "3"]. When no cell matches, substring(0, -1) throws into the catch.
     */
    private void getXFormula() {

        getDataError = false;

        try
        {
            Document doc = Jsoup.parse(html);
            Elements divs = doc.select("div.col-md-12.col-lg-6.col-12");
            Element strHtmlXFormula = divs.select("div[style=display:flex]").select("table").last();

            String tempResult = "";
            Elements tr = strHtmlXFormula.select("tr");
            for (Element t: tr ) {
                Elements td = t.select("td");
                for (Element e: td ) {
                    Elements b = e.select("b");
                    if ( e.select("b").text().matches("^[0-9-]*$") ) {
                        tempResult += e.select("b").text() + "-";
                    }
                }
            }
            tempResult = tempResult.substring(0,tempResult.length() - 1);
            numeros = tempResult.split("--");
        }
        catch(Exception e)
        {
            getDataError = true;
            numeros = null;
            return;
        }
    }

    /**
     * Reads five entries; getData checks length > 4 before calling.
     */
    private void showXFormulaResults() {
        // Show the card wit the first prize
        if (layout == null) {
            layout = (LinearLayout) findViewById(R.id.showResults);
            LayoutInflater layoutInflater = getLayoutInflater();
            firstView = layoutInflater.inflate(R.layout.thai_first_prize, null);
            layout.addView(firstView);
        }

        TextView tv = (TextView) firstView.findViewById(R.id.textViewXF01);
        tv.setText(numeros[0]);
        tv = (TextView) firstView.findViewById(R.id.textViewXF02);
        tv.setText(numeros[1]);
        tv = (TextView) firstView.findViewById(R.id.textViewXF03);
        tv.setText(numeros[2]);
        tv = (TextView) firstView.findViewById(R.id.textViewXF04);
        tv.setText(numeros[3]);
        tv = (TextView) firstView.findViewById(R.id.textViewXF05);
        tv.setText(numeros[4]);
    }

    /**
     * Inflates the card, opens the progress dialog and starts three Picasso loads. Each target
     * fills its own image and dismisses the shared dialog when its load ends, in whatever order
     * the loads finish.
     */
    private void showFirstPrizeResultsOLD2020() {
        // Show the card wit the first prize
        layout = (LinearLayout)findViewById(R.id.showResults);

        LayoutInflater layoutInflater = getLayoutInflater();
        firstView = layoutInflater.inflate(R.layout.thai_first_prize,null);

        layout.addView(firstView);

        startProgressDialog();

        Picasso.get().setLoggingEnabled(true);

        Picasso.get().load("http://images.example:8080/Thai/lucky-number.jpg").into(targetGameResults);

        Picasso.get().load("http://images.example:8080/Thai/centerimage3.jpg").into(targetSecretResults);

        Picasso.get().load("http://images.example:8080/Thai/x-formula.jpg").into(targetXFormulaResults);
    }

    /**
     * Inflates the card, opens the progress dialog and passes a fixed image address to loadImage,
     * which fills results_image.
     */
    private void showFirstPrizeResultsNotWorking() {
        // Show the card wit the first prize

        layout = (LinearLayout)findViewById(R.id.showResults);

        LayoutInflater layoutInflater = getLayoutInflater();
        firstView = layoutInflater.inflate(R.layout.thai_first_prize,null);

        layout.addView(firstView);

        startProgressDialog();

        String url = "https://lotto-thai.com/images/lucky-number.jpg";
        loadImage(url);
    }

    /**
     * Reads the content length before downloading. getContentLength returns -1 when the header is
     * absent, and -1 passes the 8,000,000-byte check. Exceptions are printed and the image is left
     * as it was.
     */
    private void loadImage(String url) {
        URLConnection connection = null;
        int fileLength = 0;
        try {
            URL imageURL = new URL(url);
            connection = imageURL.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean isFileSizeValid = false;
        try {
            connection.connect();
            fileLength = connection.getContentLength();
            if (fileLength > 8000000) { // 8 MB
                isFileSizeValid = false;
            } else {
                isFileSizeValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isFileSizeValid = false;
        }

        if (isFileSizeValid) {
            try {
                InputStream is = new BufferedInputStream(connection.getInputStream());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int current = 0;

                // read returns -1 at end of stream. Each pass copies only the bytes actually read,
                // so a 2500-byte body might arrive as 1024, 1024 and 452.
                while ((current = is.read(data)) != -1) {
                    baos.write(data, 0, current);
                }
                baos.close();
                is.close();
                byte[] imageData = baos.toByteArray();
                // decodeByteArray returns null when the bytes are not a decodable image, and
                // setImageBitmap(null) then clears the view.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                ImageView v = firstView.findViewById(R.id.results_image);
                v.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses a local layout rather than the field, so later show methods do not see this card. It
     * reads six entries, as getFirstPrize produces from a six-digit prize.
     */
    private void showFirstPrizeResultsOLD() {

        // Show the card wit the first prize
        LinearLayout layout = (LinearLayout)findViewById(R.id.showResults);

        LayoutInflater layoutInflater = getLayoutInflater();
        View resultsView;
        resultsView = layoutInflater.inflate(R.layout.thai_first_prize,null);

        layout.addView(resultsView);

        TextView textViewFirstPrize1 = (TextView) resultsView.findViewById(R.id.tblueball1);
        textViewFirstPrize1.setText(numeros[0]);

        TextView textViewFirstPrize2 = (TextView) resultsView.findViewById(R.id.tblueball2);
        textViewFirstPrize2.setText(numeros[1]);

        TextView textViewFirstPrize3 = (TextView) resultsView.findViewById(R.id.tblueball3);
        textViewFirstPrize3.setText(numeros[2]);

        TextView textViewFirstPrize4 = (TextView) resultsView.findViewById(R.id.tblueball4);
        textViewFirstPrize4.setText(numeros[3]);

        TextView textViewFirstPrize5 = (TextView) resultsView.findViewById(R.id.tblueball5);
        textViewFirstPrize5.setText(numeros[4]);

        TextView textViewFirstPrize6 = (TextView) resultsView.findViewById(R.id.tblueball6);
        textViewFirstPrize6.setText(numeros[5]);
    }

    /**
     * A null page leaves the screen unchanged. Sections run in a fixed order; a failure in one
     * shows a toast and clears the flag, so the next section is still tried.
     */
    @Override
    public void getData(String mHtml,String country) {

        html = mHtml;
        if (html != null) {
            getLottoThai();
            if (!getDataError) {
                showFirstPrizeResults();
            } else {
                Toast.makeText(getApplicationContext(), "Error retrieving Lotto Thai results...", Toast.LENGTH_LONG).show();
                getDataError = false;
            }

            getSecretNumbers();
            // When getSecretNumbers fails, getDataError is true and && stops before
            // numeros.length, so the null array is not read. The same holds for the X-Formula
            // check below.
            if (!getDataError && numeros.length > 3) {
                showSecretNumbersResults();
            } else {
                Toast.makeText(getApplicationContext(), "Error retrieving Secret Numbers results...", Toast.LENGTH_LONG).show();
                getDataError = false;
            }

            getXFormula();
            if (!getDataError && numeros.length > 4) {
                showXFormulaResults();
            } else {
                Toast.makeText(getApplicationContext(), "Error retrieving X-Formula results...", Toast.LENGTH_LONG).show();
                getDataError = false;
            }

        }
    }

    /**
     * Each scale factor reduces to f, since (width * f) / width = f. So f = 1.2 turns 500x300 into
     * 600x360. Filtering is off, so pixels are sampled without smoothing.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float f) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) width) * f;   // multiplied by x
        float scaleHeight = ((float) height) * f;  // multiplied by y
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth / ((float) width), scaleHeight / ((float) height));
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Shows a warning alert that can be closed only with its OK button, because
     * setCancelable(false) blocks the back key and outside taps.
     */
    private void mshow(String msg) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon); 
	    builder.setMessage(msg)
	       .setCancelable(false)
	       .setPositiveButton("OK",
	          new DialogInterface.OnClickListener() {
	             @Override
	             public void onClick(DialogInterface dialog, int id) {
	                 dialog.dismiss();;
	               }
	            }
	         );
	    builder.show();
}

    /**
     * Has the public void (View) signature that an android:onClick handler named in layout XML
     * must have.
     */
    public void refreshLottoThai(View view)
    {

    }
}
