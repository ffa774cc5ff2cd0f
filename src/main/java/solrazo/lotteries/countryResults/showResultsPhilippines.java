/*
 * Shows the latest Philippine lottery draws on a fullscreen screen with a banner ad. onCreate
 * reads GDPR consent, sets up AdMob (falling back to AppLovin when AdMob reports no fill), and
 * then starts the HTML download. The fetched page comes back through getData via the MyInterface
 * callback. getData stores the page in html and calls one parser per game. Each parser re-parses
 * the same page with Jsoup, picks one list under the post content div by position, and turns each
 * list item into a draw date and a number array handed to BallsLayouts. The parsers share the
 * htmlDate, numeros and getDataError fields, which each call overwrites.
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
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements MyInterface so RetrieveHTMLData can hand the fetched page back through getData.
 */
public class showResultsPhilippines extends Activity implements MyInterface{

    /**
     * The download task for the results page, kept so its myInterface field can be set after
     * execute.
     */
    private RetrieveHTMLData data;
    /**
     * Bound to the close button in onCreate; finishing the activity leaves this screen.
     */
    private View.OnClickListener closethisActivity=new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };
    private AdView adView;
    /**
     * Marks that the AppLovin fallback request has been issued, so it runs at most once until
     * initializeVars resets it.
     */
    private boolean initAppLovin;
    /**
     * The current banner request: the AdMob one built in initAdvertisement, replaced by the
     * AppLovin one if the no-fill fallback runs.
     */
    private AdRequest adRequest;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by any parser that throws. Only the six-ball and four-ball parsers clear it at entry;
     * the others leave any earlier value in place.
     */
    private boolean getDataError;
    private String[] data_valores;
    /**
     * Date text of the list item being rendered, overwritten for every item of every game.
     */
    private String htmlDate;
    /**
     * Number strings of the draw being rendered; set to null when a parser fails.
     */
    private String[] numeros;
    /**
     * Full page HTML stored by getData; every parser and getGameName parse it again from scratch.
     */
    private String html;
    private GdprHelper gdprHelper;

    /**
     * Called at the end of initAdvertisement, after the AdMob listener has been attached.
     */
    private void initAppLovinAds(){
        AppLovinSdk.initializeSdk(this);
    }

    private void startAppLovinAds(){
        // The AppLovin request is built and loaded once and replaces adRequest. Later no-fill
        // failures load nothing.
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
     * Builds a non-personalized request (npa set to 1) when the user asked for one or consent is
     * still unknown, and mirrors that choice in AppLovin's consent flag. It needs gdprHelper
     * initialised and the layout already set, because it reads consent and looks up the AdView.
     */
    private void initAdvertisement() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = (AdView) findViewById(R.id.adView);
        if (gdprHelper.getShowNonPersonalizedAdRequests() || (gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            AppLovinPrivacySettings.setHasUserConsent(false, this);
        } else {
            adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
                    .addTestDevice("D8C08823B5B221BEBF04EBB33284A496")
                    .addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")
                    .addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
                    .addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
                    .addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")
                    .build();
            AppLovinPrivacySettings.setHasUserConsent(true, this);
        }
        // A missing ad class at runtime is ignored so the screen still opens.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError ignored) {}

        // The listener is attached after loadAd. Only no-fill errors trigger the AppLovin
        // fallback; other error codes leave the ad slot empty.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int err) {
                // Fall back to AppLovin when AdMob has no fill
                if (err == AdRequest.ERROR_CODE_NO_FILL) {
                    startAppLovinAds();
                }
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
        initAppLovinAds();
    }


    public void fullscreen()
    {
        // Above API 10 the system bars are hidden through decor-view flags. Otherwise the window
        // flag makes it fullscreen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode lets bars that were swiped in hide again by themselves. The
            // layout flags keep content laid out as if the bars were absent, so it does not jump
            // when they appear.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Runs after initAdvertisement in onCreate, so it resets initAppLovin after the first AdMob
     * load has already been started.
     */
    private void initializeVars(){
        getDataError=false;
        initAppLovin=false;
    }

    /**
     * The order matters here. Consent is initialised before ads are configured, and setContentView
     * must come before the findViewById calls in initAdvertisement and for the close button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();
        setContentView(R.layout.showresults);
        fullscreen();
        initAdvertisement();
        initializeVars();
        getHtmlResults("https://www.philippinepcsolotto.com/","");
        final Button bclose = (Button) findViewById(R.id.buttonClose);
        bclose.setOnClickListener(closethisActivity);
    }

    /**
     * The tag is passed through to RetrieveHTMLData and is empty here. If starting the task
     * throws, only getDataError is set and no message is shown.
     */
    private void getHtmlResults(String url,String tag){
        try {
            // execute starts the fetch and returns the task. myInterface is assigned right after
            // it so the result is delivered to getData.
            data = (RetrieveHTMLData) new RetrieveHTMLData(this, tag,0).execute(url);
            data.myInterface=this;
        } catch (Exception e) {
            getDataError=true;
            e.printStackTrace();
        }
    }

    /**
     * Renders games whose list items read date, dash, then dash-separated numbers. For an item "D
     * - 12-34-45-01-22-09", htmlDate becomes "D " (the text before the first dash) and numeros
     * becomes the six strings 12 through 09. Only the first item's row carries the game name.
     */
    private void getLottoGameResults(int posGetData,String lottoGameName){
        getDataError=false;
        try {
            Document doc = Jsoup.parse(html);
            // Every parser uses this selector. posGetData picks the n-th ul in the content, and an
            // index past the end throws and is reported as an error for that game.
            Elements lottoNumbers=doc.select("div.post-content.box.mark-links.entry-content").select("ul");
            Elements LottoResultUl = lottoNumbers.get(posGetData).select("li");
            int i=0;
            for (Element pDrawDate : LottoResultUl) {
                htmlDate=pDrawDate.text().substring(0,pDrawDate.text().indexOf("-"));

                numeros=pDrawDate.text().substring(pDrawDate.text().indexOf("- ")+2,pDrawDate.text().length()).split("-");
                BallsLayouts lotto6map=new BallsLayouts(this, getApplicationContext(), numeros,htmlDate);
                if(i==0){
                    lotto6map.show6BallsResults(lottoGameName);
                }else{lotto6map.show6BallsResults("");}
                i++;
            }
        } catch (Exception e) {
            getDataError=true;
            numeros=null;
            Toast toasterror = Toast.makeText(getApplicationContext(), "Error in retrieving the results of " + lottoGameName, Toast.LENGTH_LONG);
            toasterror.show();
        }
    }

    /**
     * Renders items that hold several timed draws after the date, cutting each one at a fixed
     * width from its colon. In the non-STL case, for "D - 2PM: 1-2-3 5PM: 4-5-6" the colon sits at
     * index 3, so 3+7 gives the chunk "2PM: 1-2-3". That leaves " 5PM: 4-5-6" for the next pass,
     * whose game name keeps its leading space.
     */
    private void getPCSOandSTLLottoGameResults(int posGetData,String lottoGameName,boolean isSTLGame){
        try {
            Document doc = Jsoup.parse(html);
            Elements lottoNumbers=doc.select("div.post-content.box.mark-links.entry-content").select("ul");
            Elements LottoResultUl = lottoNumbers.get(posGetData).select("li");
            String num="";
            int i=0;
            for (Element pDrawDate : LottoResultUl) {
                htmlDate=pDrawDate.text().substring(0,pDrawDate.text().indexOf("-"));
                String tmpHtmlAfterDate=pDrawDate.text().substring(pDrawDate.text().indexOf("- ")+2,pDrawDate.text().length());

                // Cuts one chunk per draw until the item's text is used up. Any exception stops
                // the whole game, not just this item.
                while(!tmpHtmlAfterDate.trim().isEmpty()){
                    if(isSTLGame) // the last chunk has no trailing blank, so it may be one char short
                        num=tmpHtmlAfterDate.substring(0,Math.min(tmpHtmlAfterDate.indexOf(":")+8,tmpHtmlAfterDate.length()));
                    else
                        num=tmpHtmlAfterDate.substring(0,tmpHtmlAfterDate.indexOf(":")+7);

                    tmpHtmlAfterDate=tmpHtmlAfterDate.substring(num.length(),tmpHtmlAfterDate.length());

                    String gName=num.split(":")[0];
                    gName=gName.replace(":","");
                    String drawNumbers=num.split(":")[1];
                    // STL chunks separate their numbers with blanks. For " 12 34 ", blanks become
                    // dashes giving "-12-34-", the leading dash is dropped, and split yields 12
                    // and 34 because split discards the trailing empty string.
                    if(isSTLGame){
                        drawNumbers=drawNumbers.replaceAll(" ","-");
                        drawNumbers=drawNumbers.substring(1,drawNumbers.length());
                    }

                    // In the non-STL case the text after the colon keeps its leading blank, so the
                    // first number string starts with a space, for example " 1".
                    numeros=drawNumbers.split("-");
                    BallsLayouts lotto6map=new BallsLayouts(this, getApplicationContext(), numeros,htmlDate);
                    // i counts across all items of the game, not per item, so only the game's very
                    // first chunk gets the game name prefixed to its draw name.
                    if(i==0){
                        lotto6map.show3BallsResults(lottoGameName+"\n"+gName);
                    }else{lotto6map.show3BallsResults(gName);}
                    i++;
                }

            }
        } catch (Exception e) {
            getDataError=true;
            numeros=null;
            Toast toasterror = Toast.makeText(getApplicationContext(), "Error in retrieving the results of " + lottoGameName, Toast.LENGTH_LONG);
            toasterror.show();
        }
    }

    /**
     * Uses the same fixed-width cutting as the non-STL branch above, but draws two balls. With "D
     * - 2PM: 12-34", the chunk is "2PM: 12-34" and numeros holds 12 and 34. Both EZ2 and STL Pares
     * go through this method.
     */
    private void getPCSO2BallsLottoGameResults(int posGetData,String lottoGameName){
        try {
            Document doc = Jsoup.parse(html);
            Elements lottoNumbers=doc.select("div.post-content.box.mark-links.entry-content").select("ul");
            Elements LottoResultUl = lottoNumbers.get(posGetData).select("li");
            String num="";
            int i=0;
            for (Element pDrawDate : LottoResultUl) {
                htmlDate=pDrawDate.text().substring(0,pDrawDate.text().indexOf("-"));
                String tmpHtmlAfterDate=pDrawDate.text().substring(pDrawDate.text().indexOf("- ")+2,pDrawDate.text().length());

                while(!tmpHtmlAfterDate.trim().isEmpty()){
                    num=tmpHtmlAfterDate.substring(0,tmpHtmlAfterDate.indexOf(":")+7);
                    tmpHtmlAfterDate=tmpHtmlAfterDate.substring(num.length(),tmpHtmlAfterDate.length());
                    String gName=num.split(":")[0];
                    gName=gName.replace(":","");
                    String drawNumbers=num.split(":")[1];
                    numeros=drawNumbers.split("-");
                    BallsLayouts lotto6map=new BallsLayouts(this, getApplicationContext(), numeros,htmlDate);
                    if(i==0){
                        lotto6map.show2BallsResults(lottoGameName+"\n"+gName);
                    }else{lotto6map.show2BallsResults(gName);}
                    i++;
                }

            }
        } catch (Exception e) {
            getDataError=true;
            numeros=null;
            Toast toasterror = Toast.makeText(getApplicationContext(), "Error in retrieving the results of " + lottoGameName, Toast.LENGTH_LONG);
            toasterror.show();
        }
    }

    /**
     * Reads the same item format as getLottoGameResults but uses the four-ball layout; it also
     * clears getDataError before parsing.
     */
    private void getLotto4BallGameResults(int posGetData,String lottoGameName){
        getDataError=false;
        try {
            Document doc = Jsoup.parse(html);
            Elements lottoNumbers=doc.select("div.post-content.box.mark-links.entry-content").select("ul");
            Elements LottoResultUl = lottoNumbers.get(posGetData).select("li");
            int i=0;
            for (Element pDrawDate : LottoResultUl) {
                htmlDate=pDrawDate.text().substring(0,pDrawDate.text().indexOf("-"));

                numeros=pDrawDate.text().substring(pDrawDate.text().indexOf("- ")+2,pDrawDate.text().length()).split("-");

                BallsLayouts lotto6map=new BallsLayouts(this, getApplicationContext(), numeros,htmlDate);
                if(i==0){
                    lotto6map.show4BallsResults(lottoGameName);
                }else{lotto6map.show4BallsResults("");}
                i++;
            }
        } catch (Exception e) {
            getDataError=true;
            numeros=null;
            Toast toasterror = Toast.makeText(getApplicationContext(), "Error in retrieving the results of " + lottoGameName, Toast.LENGTH_LONG);
            toasterror.show();
        }
    }

    /**
     * Cuts chunks the same way as getPCSO2BallsLottoGameResults. On failure it only sets the error
     * state and shows no toast.
     */
    private void getSTL2DigitsLottoGameResults(int posGetData,String lottoGameName){
        try {
            Document doc = Jsoup.parse(html);
            Elements lottoNumbers=doc.select("div.post-content.box.mark-links.entry-content").select("ul");
            Elements LottoResultUl = lottoNumbers.get(posGetData).select("li");
            String num="";
            int i=0;
            for (Element pDrawDate : LottoResultUl) {
                htmlDate=pDrawDate.text().substring(0,pDrawDate.text().indexOf("-"));
                String tmpHtmlAfterDate=pDrawDate.text().substring(pDrawDate.text().indexOf("- ")+2,pDrawDate.text().length());

                while(!tmpHtmlAfterDate.trim().isEmpty()){
                    num=tmpHtmlAfterDate.substring(0,tmpHtmlAfterDate.indexOf(":")+7);
                    tmpHtmlAfterDate=tmpHtmlAfterDate.substring(num.length(),tmpHtmlAfterDate.length());
                    String gName=num.split(":")[0];
                    gName=gName.replace(":","");
                    String drawNumbers=num.split(":")[1];
                    numeros=drawNumbers.split("-");
                    BallsLayouts lotto6map=new BallsLayouts(this, getApplicationContext(), numeros,htmlDate);
                    if(i==0){
                        lotto6map.show2BallsResults(lottoGameName+"\n"+gName);
                    }else{lotto6map.show2BallsResults(gName);}
                    i++;
                }

            }
        } catch (Exception e) {
            getDataError=true;
            numeros=null;
        }
    }

    /**
     * Returns the text of the num-th strong element in the content div. When parsing fails or the
     * index is out of range, it returns the literal string "null".
     */
    private String getGameName(int num){
        try {
            Document doc = Jsoup.parse(html);
            Elements lottoNumbers=doc.select("div.post-content.box.mark-links.entry-content").select("strong");
            return lottoNumbers.get(num).text();
        } catch (Exception e) {
            getDataError=true;
            numeros=null;
        }
        return "null";
    }

    /**
     * Receives the fetched page; a null page draws nothing. The ul positions are hard-wired,
     * position 2 is not read, and each game catches its own failure, so one broken list does not
     * stop the later games from being drawn.
     */
    @Override
    public void getData(String html, String tag) {
        if(html!=null){
            this.html=html;
            getLottoGameResults(0,"Ultralotto 6/58");
            getLottoGameResults(1,"Grandlotto 6/55");
            getLottoGameResults(3,"Superlotto 6/49");
            getLottoGameResults(4,"6/45 Megalotto");
            getLottoGameResults(5,"Lotto 6/42");
            getPCSOandSTLLottoGameResults(6,"Swertres PCSO Lotto",false);
            getPCSO2BallsLottoGameResults(7,"EZ2 PCSO lotto Results");
            getLotto4BallGameResults(8,"4-Digit Lotto");
            getLottoGameResults(9,"6-Digit Lotto");
            getPCSOandSTLLottoGameResults(10,"STL 2-Digits",true);
            getPCSO2BallsLottoGameResults(11,"STL Pares");
            getPCSOandSTLLottoGameResults(12,"STL Swer3",false);
        }
    }

    /**
     * Shows a warning dialog that cannot be cancelled and closes only through its OK button.
     */
    private void mshow(String mess){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Warning!");
        // set icon and dialog message
        alertDialogBuilder.setIcon(R.drawable.warning_icon);
        alertDialogBuilder.setMessage(mess)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

}
