/*
 * Shows the latest Greek lottery and Euromillions draw results on one full-screen page with a
 * banner ad. In onCreate the Euromillions result is parsed straight from an HTML feed passed in
 * the intent, and six RetrieveHTMLData tasks are started, one per game, each tagged with a game
 * name. Every response comes back through getData, which stores it in html, runs the parser for
 * that name and hands the parsed numbers and date to BallsLayouts. The parsers share the html,
 * numeros, htmlDate and getDataError fields, so each parse must be read before the next response
 * overwrites them.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Receives finished downloads through MyInterface.getData. It builds each result card from the
 * parsed fields.
 */
public class showResultsGreece extends Activity implements MyInterface {

	private FirebaseAnalytics mFirebaseAnalytics;
	private AdView adView;
	private AdRequest adRequest;
	/**
	 * Set true once startAppLovinAds has built its request, so later no-fill callbacks do not load
	 * again.
	 */
	private boolean initAppLovin;
	/**
	 * Set by any parser's catch block. onCreate reads it after the Euromillions parse and clears
	 * it.
	 */
	private boolean getDataError;
	/**
	 * Draw date text of the game parsed last. It is filled by each parser and read when the card
	 * is built.
	 */
	private String htmlDate;
	/**
	 * Text being parsed: first the intent extra, then each downloaded response in turn.
	 */
	private String html;
	/**
	 * Drawn numbers as strings, shared by all parsers. Each parser sets it to null first, so a
	 * parse that fails early leaves it null.
	 */
	private String [] numeros;
	/**
	 * The Euromillions pubDate split on spaces; only its first four tokens are shown.
	 */
	private String [] data_valores;
    /**
     * Euromillions draw label taken from the item description.
     */
    private String sorteioNumero;
    /**
     * Holds only the latest task; each getHtmlResults call replaces it.
     */
    private RetrieveHTMLData data;
    private static final String TAG = "showResultsGreece";
    private GdprHelper gdprHelper;

	//Botão para fechar activity
	private View.OnClickListener closethisActivity = new View.OnClickListener() {
		public void onClick(View v) { 		
			showResultsGreece.this.finish();
			
		}
	};
	
    private void initAppLovinAds() {
        // Runs after the AdMob listener is set, so the SDK is ready before a no-fill can call for
        // an AppLovin banner.
        AppLovinSdk.initializeSdk(this);
    }

    private void startAppLovinAds() {
        // The AppLovin request is built and loaded once. It replaces the AdMob request, and a later
        // no-fill loads nothing.
        if (!initAppLovin) {
            initAppLovin = true;
            // The zone id travels in the custom event extras for AppLovinCustomEventBanner, and
            // the banner is loaded into the same AdView.
            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
            builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
            adRequest = builder.build();
            adView.loadAd(adRequest);
        }
    }

    private void initAdvertisement() {
        // Uses the activity's view tree, so it must run after setContentView. gdprHelper must
        // already be initialised, because its consent state is read below.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adView = findViewById(R.id.adView);
        // Non-personalized ads are requested when the helper asks for them or consent is still
        // unknown. The "npa" extra set to "1" asks AdMob for them, and AppLovin is told there is
        // no consent. Otherwise a plain request is built and consent is passed as true. Both
        // branches register the same test devices.
        if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN) {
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
        // If the ads classes cannot be loaded at run time, the error is caught and the page still
        // opens without a banner.
        try {
            adView.loadAd(adRequest);
        } catch (NoClassDefFoundError ignored) {
        }

        // The listener is attached after loadAd. Only a no-fill failure switches to AppLovin; any
        // other error code leaves the banner empty.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load AppLovin banner ads in the AdMob banner view
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    startAppLovinAds();
                }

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
        initAppLovinAds();
    }

    private void initializeVars() {
		// Resets the flags before parsing starts. This runs after initAdvertisement, so
		// initAppLovin is cleared only after the AdMob request has been sent.
		getDataError=false;
		initAppLovin=false;
    }
	
    @Override    
    protected void onCreate(Bundle savedInstanceState){    	
        // The order matters: GDPR state, then the layout, then ads that look up the AdView.
        // Euromillions is parsed before any async card is added, so its card comes first in the
        // container.
        super.onCreate(savedInstanceState);
        gdprHelper = new GdprHelper(this);
        gdprHelper.initialise();
        setContentView(R.layout.showresults); 
        fullscreen();
		initAdvertisement();
        initializeVars();
		
		// Expected to be feed markup with item elements holding title, description and pubDate.
		html = getIntent().getStringExtra("html");

        getEuromilhoesResults();
        // A thrown parse error, a missing Euromillions item or one short of its seven numbers or
        // four date words leads here. The flag is reset so later parsers start clean.
        if (getDataError || numeros == null || numeros.length < 7 || data_valores.length < 4) {
        	getDataError = false;
        	Toast.makeText(getApplicationContext(), "Error retrieving Euromillions results...", Toast.LENGTH_LONG).show();
        } else {
            showEuromilhoesResults();
        }
		
		// Each game name must match a case in getData exactly; a name with no case is downloaded
		// but never shown.
		getHtmlResults("https://mlotto.yesplay.bet/draws/greece_jocker/details", "Joker 5/45");
        getHtmlResults("https://mlotto.yesplay.bet/draws/greece_lotto/details", "Lotto 6/49");
        getHtmlResults("https://api.opap.gr/draws/v3.0/5106/last-result-and-active", "Extra 5");
        getHtmlResults("https://api.opap.gr/draws/v3.0/2100/last-result-and-active", "Super 3");
        getHtmlResults("https://api.opap.gr/draws/v3.0/2101/last-result-and-active", "Proto");
        getHtmlResults("https://m.yesplay.bet/lucky-numbers-betting/results/greece_kino/more", "Kino");

		Button btn= findViewById(R.id.buttonClose);
		btn.setOnClickListener(closethisActivity);
    }
    
    public void fullscreen(){
        // Check Build version (Hide Status bar and NavBar only in Android version > 2.3.x )
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
        	int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_FULLSCREEN;    
            // The immersive flag keeps the status and navigation bars hidden until the user swipes
            // them back.
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        }
    }

    //------------------------------------------------------------------------------------------------
    //----------------------------- Greece Results Functions ----------------------------------
    //------------------------------------------------------------------------------------------------
    private void getEuromilhoesResults() {
        // Looks at every item and keeps the last one whose title is exactly "Euromilhões". If none
        // matches, numeros stays null, and onCreate reports an error. description.html() returns
        // the escaped text, which is why the markup is searched as entities.
        try {
			Document doc = Jsoup.parse(html);
			numeros=null;	
			data_valores=null;
			Elements Item = doc.select("item");
			
			//Euromillions results
			for (Element item : Item) {
				Elements Title = item.select("title");
				for (Element title : Title) {
					if(title.html().equals("Euromilhões")){
						Elements Description = item.select("description");
						String Resultados = Description.html();
						// Skips the five characters of "&gt;:" plus the space after them. Removing
						// "+ " merges main numbers and stars, so "1 2 3 4 5 + 6 7" becomes seven
						// tokens: indices 0–4 are the numbers and 5–6 the stars.
						Resultados = Resultados.substring(Resultados.indexOf("&gt;:")+6, Resultados.length());
						Resultados = Resultados.replace("+ ", "");	
						numeros=Resultados.split(" ");
						
						sorteioNumero = Description.html();
						// Assumes the description starts with an escaped bold tag, "&lt;b&gt;",
						// which is 9 characters, and takes the text up to its closing tag.
						sorteioNumero = sorteioNumero.substring(9, sorteioNumero.indexOf("&lt;/b"));
						// For example "Sorteio 45" becomes "Lottery 45".
						sorteioNumero=sorteioNumero.replace("Sorteio", "Lottery");
						Elements Valores = item.select("pubDate");
						String valores = Valores.html();
						// For an RSS pubDate in RFC 822 form, the first four tokens are weekday,
						// day, month and year.
						data_valores = valores.split(" ");					
					}
				}
			}	
    	} catch (Exception e) {
    		getDataError=true;
    	} 		
	}

    private void showEuromilhoesResults() {
    	// Needs at least seven numbers and four date tokens, which onCreate checks first. The ball
    	// views are looked up from the activity rather than from the inflated card.
    	LinearLayout linView = findViewById(R.id.showResults);
		View view = getLayoutInflater().inflate(R.layout.euromilhoes, null);
		linView.addView(view);
		TextView myTextView = view.findViewById(R.id.textView);
		myTextView.setText("Euromillions");
		
		TextView blueball1= findViewById(R.id.blueball1);
		blueball1.setText(numeros[0]);

		TextView blueball2= findViewById(R.id.blueball2);
		blueball2.setText(numeros[1]);

		TextView blueball3= findViewById(R.id.blueball3);
		blueball3.setText(numeros[2]);

		TextView blueball4= findViewById(R.id.blueball4);
		blueball4.setText(numeros[3]);

		TextView blueball5= findViewById(R.id.blueball5);
		blueball5.setText(numeros[4]);

		TextView star1= findViewById(R.id.star1);
		star1.setText(numeros[5]);

		TextView star2= findViewById(R.id.star2);
		star2.setText(numeros[6]);

		final TextView numDrawDate= findViewById(R.id.TextViewDate);		
							
		// Produces "<label> - t0 t1 t2 t3" from the label and the first four pubDate tokens.
		numDrawDate.setText(sorteioNumero +" - "+ data_valores[0]+" "+data_valores[1]+" "+data_valores[2]+" "+data_valores[3]);					
    }

    //--------------------------- Get Html Results Async Task ----------------------------------
    private void getHtmlResults (String url, String gameName) {
		try {
			// Creates a new task per game so the downloads run independently; the 0 is passed
			// through unchanged. The dialog appears only if starting the task throws.
			data = new RetrieveHTMLData(this, gameName, 0);
			data.execute(url);
			data.myInterface = this;
		} catch (Exception e) {
			mshow("Error while reading data...");
			e.printStackTrace();
		}			
	}

    //------------------- Get only the table with all results --------------------
    private String getTableWithAllResults (String html2) {
    	String html_aux = null;
		// Returns the outer HTML of every table with class okno, joined together; an empty string
		// if there are none, and null only if parsing throws.
		try {
			Document doc = Jsoup.parse(html2);
			Elements dataTable = doc.select("table.okno");
			html_aux=dataTable.toString();
    	} catch (Exception e) {
    		getDataError=true;
    	}
		return html_aux;
	}

    //------------------- Get results by [which] game --------------------
    private void getGameResults (String GameOpap, int which) {
    	// Uses the zero-based entry which of the date cells and result tables. An index past the
    	// end throws, and the catch sets getDataError.
    	Element HtmlGameDate;
    	Element HtmlResults;
    	String auxresultados="";
    	numeros=null;
		try {
			Document doc = Jsoup.parse(html);
			HtmlGameDate = doc.select("td.lotterygame2").get(which);
			HtmlResults = doc.select("table.results2").get(which);
			htmlDate = formatGameDate(GameOpap, HtmlGameDate.toString());
		
			Elements td = HtmlResults.select("td");	
			// td2.select("td") includes td2 itself, so cells with class xy are skipped. For
			// example, cells "3", "17", an xy cell and "22" give "3 17 22 ", which splits to three
			// numbers; split drops the trailing empty token.
			for (Element td2 : td) {
			    if(!td2.select("td").hasClass("xy")) {
			    	auxresultados = auxresultados+td2.text()+" ";
			        }
			}
			numeros = auxresultados.split(" ");  
    	} catch (Exception e) {
    		getDataError=true;
    	}	
	}

    //------------------- Get Lotto results  --------------------
   private void getLottoResults () {
    	// Works like getGameResults with index 0 and the name "Lotto". first() returns null when
    	// nothing matches, and the resulting NullPointerException is caught as a data error.
    	Element HtmlGameDate;
		Element HtmlResults;
		String auxresultados="";
		numeros=null;
		try {
			Document doc = Jsoup.parse(html);
			HtmlGameDate = doc.select("td.lotterygame2").first();
			HtmlResults = doc.select("table.results2").first();
			htmlDate = formatGameDate("Lotto", HtmlGameDate.toString());

			Elements td = HtmlResults.select("td");	
			for (Element td2 : td) {
			    if(!td2.select("td").hasClass("xy")) {
			    	auxresultados = auxresultados+td2.text()+" ";
			        }
			}
			numeros = auxresultados.split(" ");  
    	} catch (Exception e) {
    		getDataError=true;
    	}
	}
	
	//------------------- Show Lotto results  --------------------
    private void showLottoResults () {
    	// Reuses the Euromillions card. The two star slots are restyled as a blue ball and an
    	// orange ball with white text, so the card shows six numbers plus a bonus. numeros needs
    	// at least seven entries.
    	LinearLayout linView = findViewById(R.id.showResults);
		View view = getLayoutInflater().inflate(R.layout.euromilhoes, null);
		linView.addView(view);
		TextView myTextView = view.findViewById(R.id.textView);
		myTextView.setText("Lotto");
		
		TextView blueball1= view.findViewById(R.id.blueball1);
		blueball1.setText(numeros[0]);

		TextView blueball2= view.findViewById(R.id.blueball2);
		blueball2.setText(numeros[1]);

		TextView blueball3= view.findViewById(R.id.blueball3);
		blueball3.setText(numeros[2]);

		TextView blueball4= view.findViewById(R.id.blueball4);
		blueball4.setText(numeros[3]);

		TextView blueball5= view.findViewById(R.id.blueball5);
		blueball5.setText(numeros[4]);

		TextView star1= view.findViewById(R.id.star1);
		star1.setBackgroundResource(R.drawable.blueball);
		star1.setTextColor(Color.WHITE);
		star1.setText(numeros[5]);

		TextView star2= view.findViewById(R.id.star2);
		star2.setBackgroundResource(R.drawable.orange_ball);
		star2.setTextColor(Color.WHITE);
		star2.setText(numeros[6]);

		final TextView numDrawDate= view.findViewById(R.id.TextViewDate);
										
		numDrawDate.setText(htmlDate);
    }

    //------------------- Show Joker results  --------------------
    private void showJokerResults () {
		// Five blue balls plus one orange ball from indices 0–5, so numeros needs six entries.
		LinearLayout linView = findViewById(R.id.showResults); 
		View view = getLayoutInflater().inflate(R.layout.totoloto, null);
		linView.addView(view);
		TextView textView = view.findViewById(R.id.textView);
		textView.setText("Joker");

		TextView tblueball1= view.findViewById(R.id.tblueball1);
		tblueball1.setText(numeros[0]);
		
		TextView tblueball2= view.findViewById(R.id.tblueball2);
		tblueball2.setText(numeros[1]);
		
		TextView tblueball3= view.findViewById(R.id.tblueball3);
		tblueball3.setText(numeros[2]);
		
		TextView tblueball4= view.findViewById(R.id.tblueball4);
		tblueball4.setText(numeros[3]);
		
		TextView tblueball5= view.findViewById(R.id.tblueball5);
		tblueball5.setText(numeros[4]);
		
		TextView torangeball= view.findViewById(R.id.torangeball);
		torangeball.setText(numeros[5]);

		final TextView numDrawDate= view.findViewById(R.id.tTextViewDate);			
		numDrawDate.setText(htmlDate);		
	}

    //------------------- Show Proto results  --------------------
	private void showProtoResults () {
    	// Seven balls from indices 0–6 on the joker layout.
    	LinearLayout linView = findViewById(R.id.showResults); 
		View view = getLayoutInflater().inflate(R.layout.joker, null);
		linView.addView(view);
		TextView textView = view.findViewById(R.id.textView);
		textView.setText("Proto");
		
		TextView blueball1= view.findViewById(R.id.jblueball1);
		blueball1.setText(numeros[0]);
		
		TextView blueball2= view.findViewById(R.id.jblueball2);
		blueball2.setText(numeros[1]);
		
		TextView blueball3= view.findViewById(R.id.jblueball3);
		blueball3.setText(numeros[2]);
		
		TextView blueball4= view.findViewById(R.id.jblueball4);
		blueball4.setText(numeros[3]);
		
		TextView blueball5= view.findViewById(R.id.jblueball5);
		blueball5.setText(numeros[4]);
		
		TextView blueball6= view.findViewById(R.id.jblueball6);
		blueball6.setText(numeros[5]);
		
		TextView blueball7= view.findViewById(R.id.jblueball7);
		blueball7.setText(numeros[6]);

		final TextView numDrawDate= view.findViewById(R.id.jTextViewDate);			
		numDrawDate.setText(htmlDate);		
	}

    //------------------- Show Extra 5 results  --------------------
    private void showExtra5Results () {
		// Same card as Joker with the orange ball hidden, so only five numbers are needed.
		LinearLayout linView = findViewById(R.id.showResults); 
		View view = getLayoutInflater().inflate(R.layout.totoloto, null);
		linView.addView(view);
		TextView textView = view.findViewById(R.id.textView);
		textView.setText("Extra 5");
		
		TextView tblueball1= view.findViewById(R.id.tblueball1);
		tblueball1.setText(numeros[0]);
		
		TextView tblueball2= view.findViewById(R.id.tblueball2);
		tblueball2.setText(numeros[1]);
		
		TextView tblueball3= view.findViewById(R.id.tblueball3);
		tblueball3.setText(numeros[2]);
		
		TextView tblueball4= view.findViewById(R.id.tblueball4);
		tblueball4.setText(numeros[3]);
		
		TextView tblueball5= view.findViewById(R.id.tblueball5);
		tblueball5.setText(numeros[4]);
		
		TextView torangeball= view.findViewById(R.id.torangeball);
		torangeball.setVisibility(View.GONE);

		final TextView numDrawDate= view.findViewById(R.id.tTextViewDate);			
		numDrawDate.setText(htmlDate);		
	}

    //------------------- Format Game Date  --------------------
    private String formatGameDate (String GameOpap, String HtmlGameDate) {
    	// Takes the text after the first `">` (two characters, the end of the opening tag) up to "
    	// No.". The game name and &nbsp; are then removed. If " No." is absent, substring throws
    	// and the caller's catch sets getDataError.
    	String GameDateResults =HtmlGameDate.substring(HtmlGameDate.indexOf("\">")+2, HtmlGameDate.indexOf(" No."));
    	// With GameOpap "Lotto" and cut text "Lotto&nbsp;ABC", the result is "ABC".
    	GameDateResults = GameDateResults.replace(GameOpap,"").replace("&nbsp;","");
		return GameDateResults;
    }

    //------------------- Get Joker results  --------------------
    private void getJokerResults() {
		// Used for both Joker and Lotto responses. The date is the first div.date text, and the
		// numbers are the first div carrying both balls-wrapper and balls-grid, split on single
		// spaces. A missing element makes first() return null, the catch sets getDataError, and
		// numeros stays null.
		numeros=null;	
		String numeros2 = "";
		try {
			Document doc = Jsoup.parse(html);
			Element dataTable = doc.select("div.date").first();
			htmlDate=dataTable.text();
			dataTable = doc.select("div.balls-wrapper.balls-grid").first();
			numeros2 = dataTable.text();	
			numeros=numeros2.split(" ");

    	} catch (Exception e) {
    		getDataError=true;
    	}
	}

    //------------------- Get Kino results  --------------------
    private void getKinoResults() {
		// Like getJokerResults, but it reads div.draw-date and a balls grid that also carries
		// class left.
		numeros=null;	
		String numeros2 = "";
		try {
			Document doc = Jsoup.parse(html);
            Element dataTable = doc.select("div.draw-date").first();
            htmlDate=dataTable.text();
            dataTable = doc.select("div.balls-wrapper.balls-grid.left").first();
            numeros2 = dataTable.text();
            numeros=numeros2.split(" ");

    	} catch (Exception e) {
    		getDataError=true;
    	}
	}

    //------------------- Get API results  --------------------
    private void getAPIResults(boolean isToSort) {
    	// Parses a JSON response. last.drawTime is read as epoch milliseconds and formatted as
    	// "dd-MM-yyyy HH:mm" in the device's default time zone. last.winningNumbers.list gives the
    	// numbers. A JSONException is only logged: getDataError is not set, and numeros stays null
    	// if the error comes before the array is created.
    	int [] array = null;
		numeros=null;
	    try {
            JSONObject jObj = new JSONObject(html);
            Log.d(TAG, "Results Response: " + html);
            jObj = jObj.getJSONObject("last");
			Log.d(TAG, "jDate Response: " + jObj.getLong("drawTime"));
            try {
                Date aux = new Date(jObj.getLong("drawTime"));
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                htmlDate = formatter.format(aux);
            } catch (IllegalArgumentException e) {
                htmlDate="invalid date --/--/----";
            }

			jObj = jObj.getJSONObject("winningNumbers");
			JSONArray tags = jObj.getJSONArray("list");
			// An empty list leaves numeros null.
			if (tags.length() > 0 ) {
			    array = new int[tags.length()];
                numeros=new String[tags.length()];
				String tnumeros = "";
				for (int i = 0; i < tags.length(); i++) {
                    // Numbers go through int, so a value like "07" comes back as "7".
                    array[i]=Integer.parseInt(tags.getString(i));
					tnumeros=tnumeros+tags.getString(i)+" ";
				}
                // Extra 5 passes true; Super 3 and Proto pass false and keep the list's own order.
                // For example, ["23","5","11"] sorted becomes ["5","11","23"].
                if (isToSort) Arrays.sort(array);
				int i = 0;
				for(int element:array){
                    numeros[i++] = Integer.toString(element);
                }
			}

		} catch (JSONException e) {
			Log.d(TAG, "Error Response: " + e.getMessage());
		} 		
	}
    
    //------------------- Message Box  --------------------
	private void mshow(String mesagem) {
	    // The dialog cannot be cancelled by touching outside it or pressing back; only OK
	    // dismisses it.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Warning!");
	    builder.setIcon(R.drawable.warning_icon);
	    
	    builder.setMessage(mesagem)
	           .setCancelable(false)
	           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                    dialog.dismiss();
	               }
	           });
	    AlertDialog alert = builder.create();
	    alert.show();
	}


    /**
     * Called with each downloaded response and its game name. html is set first because every
     * parser reads that field; the matching parser then fills numeros and htmlDate for
     * BallsLayouts. A NullPointerException while building or showing a card is swallowed, so a
     * failed game shows no card and the other games still appear.
     */
    @Override
    public void getData(String res, String gameName) {
        html= res;
        switch (gameName) {
            case "Joker 5/45":
                getJokerResults();
                try {
                    BallsLayouts bls = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    bls.show5plus1GameResults(gameName);
                } catch (NullPointerException e) {
                }
                break;
            case "Lotto 6/49":
                // Lotto responses are parsed with the same page parser as Joker.
                getJokerResults();
                try {
                    BallsLayouts bls = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    bls.show6BallsPlus1Results(gameName);
                } catch (NullPointerException e) {
                }
                break;
            case "Extra 5":
                getAPIResults(true);
                try {
                    BallsLayouts bls = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    bls.show5BallsGameResults(gameName);
                } catch (NullPointerException e) {
                }
                break;
            case "Super 3":
                getAPIResults(false);
                try {
                    BallsLayouts bls = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    bls.show3BallsResults(gameName);
                } catch (NullPointerException e) {
                }
                break;
            case "Proto":
                getAPIResults(false);
                try {
                    BallsLayouts bls = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    bls.show7BallsResults(gameName);
                } catch (NullPointerException e) {
                }
                break;
            case "Kino":
                getKinoResults();
                try {
                    BallsLayouts bls = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
                    bls.show20BallsResults(gameName);
                } catch (NullPointerException e) {
                }
                break;
        }
        // After the card is built, html is replaced by the okno tables of the same response, or by
        // null if that parse throws. The next getData call overwrites it again.
        html = getTableWithAllResults(res);
    }
}
