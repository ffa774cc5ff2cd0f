/*
 * Shows the latest draws of three lottery games, each on its own result card, with a banner ad
 * underneath. onCreate starts one background HTML fetch per game. Each fetch reports back through
 * getData with the page and its game name. getData parses the page into the shared fields numeros
 * and htmlDate, and showTogoGameResults then reads those fields right away to build the card. The
 * fields are overwritten on every callback, so parsing and display must stay back to back. The
 * banner request depends on consent status, and an AdMob no-fill falls back to an AppLovin
 * custom-event request.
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
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class showResultsTogo extends Activity implements MyInterface{
	
	/**
	 * Raw page of the most recent callback; getLottoResults parses whatever is stored here.
	 */
	private String html;
	private String htmlDate;
	/**
	 * Holds only the latest fetch task; earlier tasks keep running and still report through the
	 * callback.
	 */
	private RetrieveHTMLData data;
	/**
	 * Numbers parsed from the current page, in page order, or null after a parse failure.
	 */
	private String[] numeros;
	
	private AdView adView;
	private AdRequest adRequest;
	/**
	 * Guard that keeps the AppLovin fallback request from being built and loaded more than once.
	 */
	private boolean initAppLovin;
	
	private GdprHelper gdprHelper;
	
	private String joker;
	private String[] data_valores;
	
	private FirebaseAnalytics mFirebaseAnalytics;
	
	private View.OnClickListener closethisActivity = new View.OnClickListener(){
		public void onClick (View view){
			finish();
		}
	};
	
	/**
	 * Set by getLottoResults when parsing throws; getData checks it together with numeros before
	 * showing a card.
	 */
	private boolean getDataError;
	
	private void initAppLovinAds(){
		AppLovinSdk.initializeSdk(this);
	}
	/**
	 * The AppLovin request is built once and cached in adRequest, replacing the AdMob request.
	 * It is loaded then; later calls load nothing.
	 */
	private void startAppLovinAds(){
		
		// Several no-fill failures can arrive, but only the first one builds and loads the
		// fallback request.
		if(!initAppLovin){
			initAppLovin=true;
			AdRequest.Builder builder = new AdRequest.Builder();
	
			Bundle extras = new Bundle();
	
			// The zone id reaches the custom banner class through the extras bundle keyed by that
			// class.
			extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
	
			builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
			adRequest = builder.build();
			adView.loadAd(adRequest);
		}
	}
	
	private void initAdvertisement(){
		MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		adView = (AdView)findViewById(R.id.adView);
		
		// Non-personalized ads are requested when the helper asks for them or consent was never
		// given; the "npa" extra tells AdMob to serve them.
		if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
					.addTestDevice( "C37646151A1EAEBC6DD7A4ED2A48DBEC" )
					.addTestDevice( "D8C08823B5B221BEBF04EBB33284A496" )
					.addTestDevice( "F90ED136D71ECD13ADEA70F2717BEA5C" )
					.addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
					.addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
					.addTestDevice( "F2CE6A2D4398BAFA0C0881AB86D28C01" )
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
			
			AppLovinPrivacySettings.setHasUserConsent(false, this);
		} else {
			adRequest = new AdRequest.Builder()
					.addTestDevice( "C37646151A1EAEBC6DD7A4ED2A48DBEC" )
					.addTestDevice( "D8C08823B5B221BEBF04EBB33284A496" )
					.addTestDevice( "F90ED136D71ECD13ADEA70F2717BEA5C" )
					.addTestDevice("31CF60BF0196AEA74F101CD222A8536C")
					.addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")
					.addTestDevice( "F2CE6A2D4398BAFA0C0881AB86D28C01" )
							.build();
			
			AppLovinPrivacySettings.setHasUserConsent(true, this);
		}
		// A missing ad class at runtime is swallowed so the activity still opens without a banner.
		try {
		adView.loadAd(adRequest);
		}catch(NoClassDefFoundError e){
			//Do nothing but skip error
		}
		
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded(){
			}
			public void onAdOpened() {
				
			}
			public void onAdClosed() {
				
			}
			// Only the no-fill error starts the AppLovin fallback; any other error code leaves the
			// banner empty.
			public void onAdFailedToLoad(int errorCode) {
				if(errorCode==AdRequest.ERROR_CODE_NO_FILL){
					//show ad from applovin
					startAppLovinAds();
				}
			}
			public void onAdLeftApplication() {
				
			}
		});
	
		initAppLovinAds();
	}
	
	private void initializeVars(){
		getDataError=false;
		initAppLovin=false;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GDPR helper must be ready before initAdvertisement reads its consent state.
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();
        setContentView(R.layout.showresults);
        
        fullscreen();
        
        initAdvertisement();
        initializeVars();
        
        // All three fetches run at the same time, so cards are appended in whatever order the
        // responses arrive. The game name is passed back with each response so getData can tell
        // them apart.
        getHtmlResults("http://lotteryspy.com/statistics/page/benz.lotto", "Benz Lotto");
        getHtmlResults("http://lotteryspy.com/statistics/page/kadoo.lotto", "Kadoo Lotto");
        getHtmlResults("http://lotteryspy.com/statistics/page/diamant.lotto", "Diamant Lotto");
        
        Button closethisButton = (Button)findViewById(R.id.buttonClose);
        closethisButton.setOnClickListener(closethisActivity);
    }
    

	public void fullscreen(){
		
		// Immersive system UI flags exist only above API 10; older devices fall back to the window
		// fullscreen flag.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			View decorView = getWindow().getDecorView();
			// Hide the status bar.
			// Remember that you should never show the action bar if the
			// status bar is hidden, so hide that too if necessary.
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
			decorView.setSystemUiVisibility(uiOptions);
		}else{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}


    
    private void getHtmlResults(String url, String gameName){
    	try {
    		// The game name given here is the one later passed to getData, so it must match the
    		// strings compared there exactly.
    		data = new RetrieveHTMLData(this,gameName,0);
			data.execute(url);
			data.myInterface=this;
		} catch (Exception e) {
			mshow( "Error while reading data...");
			e.printStackTrace();
		}
    }

    private void getLottoResults() {
		
		int i=0;
		// Reset on every call so an earlier failure does not hide a later successful page.
		getDataError=false;
		try{
			// Main JSoup object
			org.jsoup.nodes.Document htmlDoc = Jsoup.parse(html);
			
			// First step: take the last "ul.ulContent" list inside the "sandbox" element:
			Element htmlElement = htmlDoc.getElementById("sandbox").select("ul.ulContent").last();
			
			// When no date item matches, Jsoup returns an empty string rather than null, so the
			// card then shows a blank date.
			htmlDate = htmlElement.select("li.listcontentsqDate").html();
			
			//Second step: get the numbers:
			numeros=new String[12];
			//Get the <li> elements:
			for (Element li : htmlElement.select("li")) {
				// List items containing "-", starting with "GH", or carrying the event or tooltip
				// classes are skipped. For example, the items "12", "3-5", "GH…" and "40" store
				// "12" and "40" at positions 0 and 1. A thirteenth kept item overflows the 12-slot
				// array and is treated as a parse error.
				if(!li.html().contains("-") && !li.html().startsWith("GH") 
					&& !li.attr("class").contains("listcontentsqEvent") && !li.attr("class").contains("tooltip")){
					
					numeros[i]=li.html();
					i++;
				}

			}

		}catch(Exception e){
			getDataError=true;
			numeros=null;
		}
		
	}
	
	
	@Override
	public void getData(String html, String gameName) {
		
		this.html = html;
		
		// A null page, or a game name other than the three listed, adds no card and shows no
		// message.
		if(this.html!=null){
			if(gameName.equals("Benz Lotto")){
				// Parsing overwrites numeros and htmlDate, so the card must be built right after,
				// before the next callback runs.
				getLottoResults();
				
				if(numeros!=null && !getDataError){
					showTogoGameResults(gameName);
				}else{
					Toast.makeText(getApplicationContext(), "Error retrieving Benz lotto results...", Toast.LENGTH_LONG).show();
				}
				
			}else if(gameName.equals("Kadoo Lotto")){
				getLottoResults();
				if(numeros!=null && !getDataError){
					showTogoGameResults(gameName);
				}else{
					Toast.makeText(getApplicationContext(), "Error retrieving Kadoo lotto results...", Toast.LENGTH_LONG).show();
				}
					
			}else if(gameName.equals("Diamant Lotto")){
				getLottoResults();
				if(numeros!=null  && !getDataError){
					showTogoGameResults(gameName);
				}else{
					Toast.makeText(getApplicationContext(), "Error retrieving Diamant lotto results...", Toast.LENGTH_LONG).show();
				}
					
			}
		}
	}
	
	private void showTogoGameResults(String gameName) {
    	LinearLayout ll = (LinearLayout) findViewById(R.id.showResults);
    	
    	// A new card is inflated and appended for each successful game, so the results stack
    	// vertically in arrival order.
    	View inflatedLayoutLottoLike = getLayoutInflater().inflate(R.layout.friday_bonanza, null);
    	ll.addView(inflatedLayoutLottoLike);
    	
    	TextView gameResultName = (TextView) inflatedLayoutLottoLike.findViewById(R.id.textView);
    	TextView textViewMachineNumbers = (TextView) inflatedLayoutLottoLike.findViewById(R.id.textViewMachineNumbers);
    	TextView mTotalLabel = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mTotalLabel);
    	
    	TextView wblueball1 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.wblueball1);
    	TextView wblueball2 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.wblueball2);
    	TextView wblueball3 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.wblueball3);
    	TextView wblueball4 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.wblueball4);
    	TextView wblueball5 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.wblueball5);
    	TextView wTotal = (TextView) inflatedLayoutLottoLike.findViewById(R.id.wTotal);

    	TextView mblueball1 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mblueball1);
    	TextView mblueball2 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mblueball2);
    	TextView mblueball3 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mblueball3);
    	TextView mblueball4 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mblueball4);
    	TextView mblueball5 = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mblueball5);
    	TextView mTotal = (TextView) inflatedLayoutLottoLike.findViewById(R.id.mTotal);
    	
    	TextView textViewDate = (TextView) inflatedLayoutLottoLike.findViewById(R.id.frTextViewDate);
    	
    	gameResultName.setText(gameName);
    	
    	// Only the first row of balls is used here; the machine row and its total are hidden.
    	textViewMachineNumbers.setVisibility(View.GONE);
    	mTotalLabel.setVisibility(View.GONE);
    	
    	// The first five kept numbers fill the ball views, and the sixth goes into wTotal.
    	wblueball1.setText(numeros[0]);
    	wblueball2.setText(numeros[1]);
    	wblueball3.setText(numeros[2]);
    	wblueball4.setText(numeros[3]);
    	wblueball5.setText(numeros[4]);
    	wTotal.setText(numeros[5]);
    	
    	mblueball1.setVisibility(View.GONE);
    	mblueball2.setVisibility(View.GONE);
    	mblueball3.setVisibility(View.GONE);
    	mblueball4.setVisibility(View.GONE);
    	mblueball5.setVisibility(View.GONE); 
    	mTotal.setVisibility(View.GONE);
    	
    	if(htmlDate!=null){
    		textViewDate.setText(htmlDate);
    	}else{
    		textViewDate.setText("Error reading date");
    	}
    	
	}

	/**
	 * Non-cancelable, so the warning stays until the user taps OK.
	 */
	private void mshow(String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning!");
        builder.setIcon(R.drawable.warning_icon);
        builder.setMessage(text)
        .setCancelable(false)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
   	}
}
