/*
 * Shows a day's lottery results, built from two scraped web pages, as rows of number balls in this
 * screen. After consent setup and the ad banner, onCreate opens a date picker, and the chosen date
 * starts a background fetch through RetrieveHTMLData tagged "1". The getData callback parses that
 * page with Jsoup, then always starts a second fetch tagged "2" whose page is matched against the
 * babaIjebu names. Each parse shares the numeros and htmlDate fields with the show methods, which
 * inflate one row per game into the showResults layout.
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
import solrazo.lotteries.SelectedDateInterface;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.DatePickerFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class showResultsNigeria extends Activity implements MyInterface, SelectedDateInterface {

    private AdView adView;
    private AdRequest adRequest;
    /**
     * Ball numbers of the game being drawn. Each parse loop fills it just before calling a show
     * method, which reads it by fixed index.
     */
    private String[] numeros;
    /**
     * Game names searched for in the second page. Their order here is the order in which matching
     * rows are added.
     */
    private String[] babaIjebu;
    private String[] data_valores;
    private String myCustomDate;
    /**
     * Draw date text of the current game, shared the same way as numeros.
     */
    private String htmlDate;
    /**
     * Raw second page, kept so getBabaIjebuResults can parse it without a parameter.
     */
    private String html;
    /**
     * Set once the AppLovin fallback has been requested, so repeated no-fill failures don't reload
     * it.
     */
    private boolean initAppLovin;
    /**
     * Set when a parse throws. Parsing of that page stops, but rows added before the failure stay
     * on screen.
     */
    private boolean getDataError;

    private RetrieveHTMLData data;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DatePickerFragment datePickerFragment;
    private GdprHelper gdprHelper;

    private void initAppLovinAds() {
        AppLovinSdk.initializeSdk(this);
    }

    /**
     * The AppLovin request is built and loaded once. Later no-fill failures load nothing, and it
     * replaces the AdMob request held in adRequest.
     */
    private void startAppLovinAds() {
        if (!initAppLovin) {
            initAppLovin = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle bundle = new Bundle();
            bundle.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, bundle);
            adRequest = builder.build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Needs gdprHelper to be initialised and the layout set first, because it reads consent state
     * and finds adView.
     */
    private void initAdvertisement() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = findViewById(R.id.adView);

        // Non-personalized ads are used when the user chose them or when consent was never given.
        // The "npa" extra tells AdMob this, and AppLovin is told there is no consent.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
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
        // NoClassDefFoundError is caught so a missing ad class at runtime leaves the screen
        // without a banner instead of crashing it.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
            // DO NOTHING
        }

        // Of all the callbacks, only a no-fill failure triggers the AppLovin fallback. Other error
        // codes just leave the banner empty.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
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
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        initAppLovinAds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper must be initialised before initAdvertisement reads its consent answers.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();

        // Initialise main
        setContentView(R.layout.showresults);
        // Reset here so each new instance of the screen may request the fallback banner once.
        initAppLovin = false;
        fullscreen();
        initAdvertisement();

        babaIjebu = new String[]{
                        "National",
                        "Diamond",
                        "Peoples",
                        "Bingo",
                        "MSP",
                        "Metro",
                        "International",
                        "Gold",
                        "06",
                        "Jackpot",
                        "Lucky G",
                        "Club Master",
                        "Super",
                        "Tota",
                        "Mark II",
                        "Vag",
                        "MidWeek",
                        "Enugu",
                        "Lucky",
                        "Fairchance",
                        "Fortune",
                        "Royal",
                        "Bananza",
                        "Premier King"
        };

        // Results are loaded only after a date is picked, through getSelectedDate.
        setSelectedDate();

        // onClick buttons
        Button button = (Button) findViewById(R.id.buttonClose);
        button.setOnClickListener(closethisActivity);
    }

    public void fullscreen() {
        // Immersive flags are used above API 10. Older versions get FLAG_FULLSCREEN
        // instead.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A picker still showing on resume is replaced by a fresh one wired to this activity.
        if (datePickerFragment.isVisible()) {
            datePickerFragment.dismiss();
            setSelectedDate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The callback field is set after show(), but the date can only arrive once the user
     * interacts, so it is wired in time.
     */
    private void setSelectedDate() {
        datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(getFragmentManager(), "Date Picker");
        datePickerFragment.selectedDateInterface = this;
    }

    /**
     * label becomes the tag handed back to getData, which routes the page to the right parser.
     */
    private void getHtmlResults(String urlStr, String label) {
        try {
            data = (RetrieveHTMLData) new RetrieveHTMLData(this, label, 0).execute(urlStr);
            data.myInterface = this;
        } catch (Exception e) {
            // Skips the dialog when the activity is closing, since a dialog can't be shown on a
            // finishing window.
            if (!isFinishing()) {
                mshow("Error while reading data...");
            }
            e.printStackTrace();
        }
    }

    /**
     * Each game block yields a name, a date and a space-joined ball list that is split into
     * numeros. A block whose text yields too few numbers throws inside a show method, and the
     * catch ends the loop.
     */
    private void getAllResults(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Elements finalElement = doc.select("div.col-md-12").select("div.col-md-12");

            for (Element e : finalElement) {
                numeros = null;
                String gameName = e.select("a.fg-green").text();
                htmlDate = e.select("time.event__time.mb10.block").text();
                String num = "";
                for (Element n : e.select("div.balldisplay").select("span.roundball")) {
                    num += n.text() + " ";
                }
                // split drops trailing empty strings, so "5 12 33 " gives ["5","12","33"], one
                // entry per ball.
                numeros = num.split(" ");
                // Names starting with "BEST" get the five-ball layout. All other names need at
                // least ten numbers.
                if (!gameName.startsWith("BEST")) {
                    showGameResults(gameName);
                } else {
                    showGameResultsSmall(gameName);
                }
            }
        } catch (Exception e) {
            getDataError = true;
        }
    }

    /**
     * Each name is looked up as "<name> Draw Results" among the articles. Only the first article
     * that matches is used, because of the break, and names with no match add no row. If the page
     * has no content-area div, element is null and the catch sets getDataError.
     */
    private void getBabaIjebuResults() {
        numeros = null;
        try {
            Document doc = Jsoup.parse(html);
            Element element = doc.select("div.content-area").first();

            for (int n = 0; n < babaIjebu.length; n++) {
                String search = babaIjebu[n] + " Draw Results";
                for (Element e : element.select("article.post-module.post-module-grid.post.type-post.status-publish.format-standard.hentry.category-baba-ijebu-lotto-results.tag-baba-ijebu.tag-lottery.tag-lotto.tag-premier-lotto")) {
                    if (search.equals(e.select("a").first().text())) {
                        htmlDate = e.select("time").first().text();
                        // Example: "12 – 34 – 56 – 7 – 89 Time 10:00" becomes "12–34–56–7–89", and
                        // split on the en dash gives five numbers.
                        numeros = clearBabaIjebuNumbers(e.select("div.entry-summary").text()).split("–");
                        showBabaIjebuResults(babaIjebu[n]);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            getDataError = true;
        }
    }

    /**
     * Keeps only the text before the first "Time" and removes every space. If "Time" is absent,
     * indexOf returns -1 and substring throws, which the caller's catch turns into getDataError.
     */
    private String clearBabaIjebuNumbers(String str) {
        str = str.replace("<p>", "");
        int position = str.indexOf("Time");
        str = str.substring(0, position);
        str = str.replace(" ", "");
        return str;
    }

    /**
     * Appends a ten-ball row. numeros must hold at least ten entries, or an
     * ArrayIndexOutOfBoundsException is thrown after the row is already attached.
     */
    private void showGameResults(String name) {

        LinearLayout ll = (LinearLayout) findViewById(R.id.showResults);
        View myView = getLayoutInflater().inflate(R.layout.winingandmachine, null);
        ll.addView(myView);

        TextView textView = (TextView) myView.findViewById(R.id.textView);
        textView.setText(name);

        TextView balllb = (TextView) myView.findViewById(R.id.tblueball1);
        balllb.setText(numeros[0]);

        balllb = (TextView) myView.findViewById(R.id.tblueball2);
        balllb.setText(numeros[1]);

        balllb = (TextView) myView.findViewById(R.id.tblueball3);
        balllb.setText(numeros[2]);

        balllb= (TextView) myView.findViewById(R.id.tblueball4);
        balllb.setText(numeros[3]);

        balllb= (TextView) myView.findViewById(R.id.tblueball5);
        balllb.setText(numeros[4]);

        balllb = (TextView) myView.findViewById(R.id.tblueball6);
        balllb.setText(numeros[5]);

        balllb = (TextView) myView.findViewById(R.id.tblueball7);
        balllb.setText(numeros[6]);

        balllb = (TextView) myView.findViewById(R.id.tblueball8);
        balllb.setText(numeros[7]);

        balllb = (TextView) myView.findViewById(R.id.tblueball9);
        balllb.setText(numeros[8]);

        balllb = (TextView) myView.findViewById(R.id.tblueball10);
        balllb.setText(numeros[9]);

        TextView tTextViewLabel = (TextView) myView.findViewById(R.id.tTextViewDate);
        tTextViewLabel.setText(htmlDate);
    }

    /**
     * Five-ball variant for "BEST" games. It reads numeros[0] to numeros[4] only.
     */
    private void showGameResultsSmall(String name) {

        LinearLayout ll = (LinearLayout) findViewById(R.id.showResults);
        View myView = getLayoutInflater().inflate(R.layout.winingandmachine_small, null);
        ll.addView(myView);

        TextView textView = (TextView) myView.findViewById(R.id.textView);
        textView.setText(name);

        TextView balllb = (TextView) myView.findViewById(R.id.tblueball1);
        balllb.setText(numeros[0]);

        balllb = (TextView) myView.findViewById(R.id.tblueball2);
        balllb.setText(numeros[1]);

        balllb = (TextView) myView.findViewById(R.id.tblueball3);
        balllb.setText(numeros[2]);

        balllb= (TextView) myView.findViewById(R.id.tblueball4);
        balllb.setText(numeros[3]);

        balllb= (TextView) myView.findViewById(R.id.tblueball5);
        balllb.setText(numeros[4]);

        TextView tTextViewLabel = (TextView) myView.findViewById(R.id.tTextViewDate);
        tTextViewLabel.setText(htmlDate);
    }

    /**
     * Reads five numbers and hides the extra ball the totoloto layout has, since these draws
     * supply only five.
     */
    private void showBabaIjebuResults(String name) {

        LinearLayout ll = (LinearLayout) findViewById(R.id.showResults);
        View myView = getLayoutInflater().inflate(R.layout.totoloto, null);
        ll.addView(myView);

        TextView textView = (TextView) myView.findViewById(R.id.textView);
        textView.setText(name);

        TextView balllb = (TextView) myView.findViewById(R.id.tblueball1);
        balllb.setText(numeros[0]);

        balllb = (TextView) myView.findViewById(R.id.tblueball2);
        balllb.setText(numeros[1]);

        balllb = (TextView) myView.findViewById(R.id.tblueball3);
        balllb.setText(numeros[2]);

        balllb = (TextView) myView.findViewById(R.id.tblueball4);
        balllb.setText(numeros[3]);

        balllb = (TextView) myView.findViewById(R.id.tblueball5);
        balllb.setText(numeros[4]);

        balllb = (TextView) myView.findViewById(R.id.torangeball);
        balllb.setVisibility(View.GONE);

        TextView tTextViewLabel = (TextView) myView.findViewById(R.id.tTextViewDate);
        tTextViewLabel.setText(htmlDate);
    }

    private View.OnClickListener closethisActivity = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Callback from RetrieveHTMLData. tag "1" is the date's results page and tag "2" is the second
     * page. A null first page shows no message, but the second fetch still starts, because it is
     * requested whether or not the first page parsed.
     */
    public void getData(String data, String tag) {
        if (tag.equals("1")) {
            if (data != null) {
                // This empty block marks a date with no draws, so the page is not parsed.
                if (!data.contains("<div class=\"no-result\" style=\"width: 100%; min-height: 400px;\"></div>")) {
                    getAllResults(data);
                } else {
                    mshow("No results found...");
                }
            }
            getHtmlResults("http://premierbetblog.com/tag/premier-lotto/", "2");
        } else if (tag.equals("2")) {
            if (data != null) {
                html = data;
                getBabaIjebuResults();
            } else {
                mshow("No results found...");
            }
        }
    }

    /**
     * The dialog can't be cancelled by back or outside taps; only OK closes it.
     */
    private void mshow(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * selectedValue 1 means the picker could not read the date and fell back to today. The fetch
     * still goes ahead with myCustomDate in both cases.
     */
    public void getSelectedDate(String selectedDate, int selectedValue) {
        myCustomDate = selectedDate;
        if (selectedValue == 1) {
            mshow("Date format error. Will use current date " + myCustomDate);
        }
        getHtmlResults("https://app.gntbig.com/Results/GameResults?date=" + myCustomDate, "1");
    }
}
