/*
 * Shows several lotteries' latest results on one fullscreen screen with a banner ad. onCreate
 * parses the Euromillions entry from item-list text passed in the intent under "html" and adds
 * that card first, then starts two background downloads whose pages return through getData.
 * getData parses each page into shared fields (numeros, Spiel77, Super6, Plus5, htmlDate) and
 * appends one inflated card per game to the showResults layout. After the Keno page it restores
 * the intent text and parses the multi-row Millionaire Maker entry. Parsers report failure only
 * through getDataError, which callers read and clear before the next parse.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements MyInterface so the download tasks started in getHtmlResults can hand page text and a
 * lottery name back through getData.
 */
public class showResultsDE extends Activity implements MyInterface {

	/**
	 * Holds the main numbers of whichever game was parsed last; the Euromillions, Lotto, Keno and
	 * Millionaire parsers each overwrite it, so a show method must run before the next parse.
	 */
	private String[] numeros;
	/**
	 * One digit per entry, split from the first strong element of the Lotto block.
	 */
	private String[] Spiel77;
	/**
	 * One digit per entry, split from the second strong element of the Lotto block.
	 */
	private String[] Super6;
	/**
	 * Bonus numbers taken from the lightblue cells of the Keno block.
	 */
	private String[] Plus5;
	/**
	 * Set to true by any parser that throws; onCreate and getData reset it after reading it so
	 * later pages still get parsed.
	 */
	private boolean getDataError;
	/**
	 * Text cut from the description between offset 9 and the first "&lt;/b".
	 */
	private String sorteioNumero;
	/**
	 * pubDate text split on spaces; the first four tokens are joined back as the shown date, so
	 * fewer than four tokens throws.
	 */
	private String[] data_valores;
	private AdView adView;
	private AdRequest adRequest;
	/**
	 * Last download task started; the Keno call replaces the Lotto task here.
	 */
	private RetrieveHTMLData data;
	/**
	 * Text the parsers read; getData replaces it with each downloaded page.
	 */
	private String html;
	/**
	 * Copy of the intent text, restored into html before the Millionaire parse because the
	 * callbacks have replaced html by then.
	 */
	private String htmlAux;
	/**
	 * Heading text of the last Lotto or Keno page, shown as the card date.
	 */
	private String htmlDate;
	/**
	 * Guard so the fallback banner request in startAppLovinAds is built and loaded once.
	 */
	private boolean initAppLovin;
	/**
	 * Number of comma-separated games in the last Millionaire entry, set before its cards are
	 * built so the last card can be recognised.
	 */
	private int maxGames;
	private GdprHelper gdprHelper;
	private FirebaseAnalytics mFirebaseAnalytics;

	private void initAppLovinAds() {
		AppLovinSdk.initializeSdk(this);
	}

	private void startAppLovinAds() {
		// The AppLovin request is built and loaded once and replaces adRequest. Later no-fill
		// responses load nothing.
		if (!initAppLovin) {
			initAppLovin = true;
			AdRequest.Builder builder = new AdRequest.Builder();
			Bundle extras = new Bundle();
			extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));
			// The zone id reaches the custom banner through the extras bundle keyed to
			// AppLovinCustomEventBanner.
			builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);
			adRequest = builder.build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Needs gdprHelper initialised and the layout set, because it reads the consent state and
	 * looks up adView. The consent branch picks between a personalized request and a
	 * non-personalized one, and the AppLovin consent flag is set to match.
	 */
	private void initAdvertisement() {
		MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		adView = (AdView) this.findViewById(R.id.adView);

		// Personalized ads only when the helper does not ask for non-personalized requests and the
		// consent state is known; an unknown state falls to the non-personalized branch.
		if (!gdprHelper.getShowNonPersonalizedAdRequests() && gdprHelper.getConsentStatus() != ConsentStatus.UNKNOWN) {
				adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
						.addTestDevice("D8C08823B5B221BEBF04EBB33284A496")   		     //Note10
						.addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")               //samsungS4
						.addTestDevice("31CF60BF0196AEA74F101CD222A8536C")			     //samsung S6
						.addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")  		     //samsung S2
						.addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")  		     //samsung Tab A
						.build();
				AppLovinPrivacySettings.setHasUserConsent(true,this);
		} else {
			Bundle extras = new Bundle();
			// The AdMob "npa" extra set to "1" asks for non-personalized ads.
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder().addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC")
					.addTestDevice("D8C08823B5B221BEBF04EBB33284A496")   		 //Note10
					.addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C")  		 //samsung S4
					.addTestDevice("31CF60BF0196AEA74F101CD222A8536C")  		 //samsung S6
					.addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8")  		 //samsung S2
					.addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01")  		 //samsung Tab A
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
			AppLovinPrivacySettings.setHasUserConsent(false,this);
		}
		try {
			adView.loadAd(adRequest);
		} catch (NoClassDefFoundError e) {
			// ad classes may be unavailable at runtime; ignore
		}

		// Only a no-fill failure switches to the AppLovin request; other error codes leave the
		// banner empty.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
					//start last resort ads
					startAppLovinAds();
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
				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			}
		});

		initAppLovinAds();
	}

	/**
	 * Resets the parse flag, the AppLovin guard and the draw number before parsing starts.
	 */
	private void initializeVars() {
		getDataError = false;
		initAppLovin = false;
		sorteioNumero = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gdprHelper = new GdprHelper(this);
		gdprHelper.initialise();
	
		setContentView(R.layout.showresults);
		fullscreen();
		initAdvertisement();
		initializeVars();
		Intent in = getIntent();
		html = in.getStringExtra("html"); //get lottery results html
		// Kept because getData overwrites html with each downloaded page.
		htmlAux = html;

		getEuromilhoesResults();
		// showEuromilhoesResults reads numeros[0..6] and data_valores[0..3], so at least seven
		// numbers and four date tokens are required. The null check also covers a feed with no
		// matching title, since the parser clears numeros first.
		if (!getDataError && numeros != null && numeros.length > 6 && data_valores.length > 3) {
			showEuromilhoesResults();
		} else {
			// Cleared so the later download callbacks are not blocked by this failure.
			getDataError = false;
			Context context = getApplicationContext();
			CharSequence text = "Error retrieving Euromillions results...";
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}

		// The second argument comes back as nomeLoterie in getData and must match the names
		// checked there.
		getHtmlResults("http://www.dielottozahlende.net/lotto/6aus49/6aus49.html","Lotto");
		getHtmlResults("http://www.dielottozahlende.net/lotto/keno/zahlen.html","Keno");

		Button closeButton = (Button) findViewById(R.id.buttonClose);
		closeButton.setOnClickListener(closethisActivity);
	}

	public void fullscreen(){
		// API levels above 10 use immersive flags that hide the status and navigation bars. Older
		// levels only set the fullscreen window flag.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			this.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_FULLSCREEN |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_IMMERSIVE);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Close button handler; finishing the activity returns to the previous screen.
	 */
	private View.OnClickListener closethisActivity = new View.OnClickListener() {
		public void onClick(View V) {
			finish();
		}
	};

	/**
	 * Reads the third div.abstand inside div.box.w75. Any missing element throws an index
	 * exception, which is caught and turned into getDataError.
	 */
	private void getLotto6aus49Results() {
		try {
			Document arvore = Jsoup.parse(html);
			Element auxEl = arvore.select("div.box.w75").select("div.abstand").get(2);

			//get date
			Elements jDate = auxEl.select("h3");
			// html() of the selection joins the inner HTML of every h3 in the block.
			htmlDate = jDate.html();

			//get LOTTO results
			Elements jElements = auxEl.select("li");
			String aux = "";
			for (Element el : jElements) {
				aux += el.html() + " ";
			}
			// Joining with spaces and splitting again turns li values 3 and 17 into "3 17 ", then
			// into ["3", "17"]; split drops the trailing empty entry.
			numeros = aux.split(" ");

			//get spiel77 results
			aux = "";
			jElements = auxEl.select("strong");
			aux = jElements.get(0).html();
			aux = aux.replace(" ", "");
			// The lookahead splits before every character except the first, so "1234567" becomes
			// seven one-digit strings; spaces are removed first so "123 4567" gives the same
			// seven.
			Spiel77 = aux.split("(?!^)");

			//get super6 results
			aux = "";
			jElements = auxEl.select("strong");
			aux = jElements.get(1).html();
			aux = aux.replace(" ", "");
			Super6 = aux.split("(?!^)");

		} catch (Exception ex) {
			getDataError = true;
		}
	}

	/**
	 * Adds the card before filling it, so if numeros has fewer than seven entries the index
	 * exception leaves the card as the container's last child, which getData then hides.
	 */
	private void showLotto6aus49Results() {
		LinearLayout sv = (LinearLayout) this
				.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;
		TextView tvNameLot;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvNumero6;
		TextView tvNumero7;
		TextView tvDate;

		// Inflated with a null parent, so the view is attached by the addView call that follows.
		view = inflater.inflate(R.layout.lottoaus49, null);
		sv.addView(view);
		tvNameLot = (TextView) view.findViewById(R.id.textView);
		tvNumero1 = (TextView) view.findViewById(R.id.jblueball1);
		tvNumero2 = (TextView) view.findViewById(R.id.jblueball2);
		tvNumero3 = (TextView) view.findViewById(R.id.jblueball3);
		tvNumero4 = (TextView) view.findViewById(R.id.jblueball4);
		tvNumero5 = (TextView) view.findViewById(R.id.jblueball5);
		tvNumero6 = (TextView) view.findViewById(R.id.jblueball6);
		tvNumero7 = (TextView) view.findViewById(R.id.jblueball7);
		tvDate = (TextView) sv.findViewById(R.id.jTextViewDate);
		tvNameLot.setText("Lotto 6 aus 49");
		tvNumero1.setText(numeros[0]);
		tvNumero2.setText(numeros[1]);
		tvNumero3.setText(numeros[2]);
		tvNumero4.setText(numeros[3]);
		tvNumero5.setText(numeros[4]);
		tvNumero6.setText(numeros[5]);
		tvNumero7.setText(numeros[6]);
		tvDate.setText(htmlDate);
	}


	/**
	 * Needs seven entries in Spiel77. The card is added before filling, as the Lotto card is, so
	 * getData can hide it on an index exception.
	 */
	private void showSpiel77Results() {

		LinearLayout sv = (LinearLayout) this
				.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;

		TextView tvNameLot;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvNumero6;
		TextView tvNumero7;
		TextView tvDate;

		view = inflater.inflate(R.layout.joker, null);

		sv.addView(view);

		tvNameLot = (TextView) view.findViewById(R.id.textView);
		tvNumero1 = (TextView) view.findViewById(R.id.jblueball1);
		tvNumero2 = (TextView) view.findViewById(R.id.jblueball2);
		tvNumero3 = (TextView) view.findViewById(R.id.jblueball3);
		tvNumero4 = (TextView) view.findViewById(R.id.jblueball4);
		tvNumero5 = (TextView) view.findViewById(R.id.jblueball5);
		tvNumero6 = (TextView) view.findViewById(R.id.jblueball6);
		tvNumero7 = (TextView) view.findViewById(R.id.jblueball7);
		tvDate = (TextView) view.findViewById(R.id.jTextViewDate);

		tvNameLot.setText("Spiel77");
		tvNumero1.setText(Spiel77[0]);
		tvNumero2.setText(Spiel77[1]);
		tvNumero3.setText(Spiel77[2]);
		tvNumero4.setText(Spiel77[3]);
		tvNumero5.setText(Spiel77[4]);
		tvNumero6.setText(Spiel77[5]);
		tvNumero7.setText(Spiel77[6]);
		String aux = htmlDate;
		// Removes the "Lottozahlen " prefix from the shared heading so only the rest of it shows
		// under this card.
		aux = aux.replace("Lottozahlen ", "");
		tvDate.setText(aux);

	}

	/**
	 * Reuses the totoloto layout with six balls: its orange ball is restyled blue and used as the
	 * sixth digit. Needs six entries in Super6.
	 */
	private void showSuper6Results() {
		LinearLayout sv = (LinearLayout) this
				.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;

		TextView tvNameLot;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvNumero6;
		TextView tvDate;

		view = inflater.inflate(R.layout.totoloto, null);
		sv.addView(view);

		tvNameLot = (TextView) view.findViewById(R.id.textView);
		tvNumero1 = (TextView) view.findViewById(R.id.tblueball1);
		tvNumero2 = (TextView) view.findViewById(R.id.tblueball2);
		tvNumero3 = (TextView) view.findViewById(R.id.tblueball3);
		tvNumero4 = (TextView) view.findViewById(R.id.tblueball4);
		tvNumero5 = (TextView) view.findViewById(R.id.tblueball5);
		final TextView auxBall = (TextView) view.findViewById(R.id.torangeball);
		auxBall.setBackgroundResource(R.drawable.blueball);
		tvNumero6 = auxBall;
		tvDate = (TextView) view.findViewById(R.id.tTextViewDate);

		tvNameLot.setText("Super6");
		tvNumero1.setText(Super6[0]);
		tvNumero2.setText(Super6[1]);
		tvNumero3.setText(Super6[2]);
		tvNumero4.setText(Super6[3]);
		tvNumero5.setText(Super6[4]);
		tvNumero6.setText(Super6[5]);
		String aux = htmlDate;
		aux = aux.replace("Lottozahlen ", "");
		tvDate.setText(aux);

	}

	/**
	 * Reads the first div.item inside div.spiel77Wrap; darkblue cells become numeros and lightblue
	 * cells become Plus5. A missing block or heading throws and sets getDataError.
	 */
	private void getKenoResults() {
		try {
			Document arvore = Jsoup.parse(html);
			Element auxEl = arvore.select("div.spiel77Wrap").select("div.item").get(0);

			//get date
			Elements jDate = auxEl.select("h3");
			htmlDate = jDate.get(0).html();

			//get lottarie numbers
			String aux = "";
			Elements jElements = auxEl.select("td.darkblue");
			for (Element el : jElements) {
				aux += el.html() + " ";
			}
			numeros = aux.split(" ");

			//get bonus numbers
			aux = "";
			jElements = auxEl.select("td.lightblue");
			for (Element el : jElements) {
				aux += el.html() + " ";
			}
			Plus5 = aux.split(" ");
		} catch (Exception ex) {
		getDataError = true;
	}
	}

	/**
	 * Fills twenty balls, so numeros needs at least twenty entries. The lotaria layout's four row
	 * labels are hidden and its last-prize section is shown.
	 */
	private void showKenoResults() {
		LinearLayout sv = (LinearLayout) this
				.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvNumero6;
		TextView tvNumero7;
		TextView tvNumero8;
		TextView tvNumero9;
		TextView tvNumero10;
		TextView tvNumero11;
		TextView tvNumero12;
		TextView tvNumero13;
		TextView tvNumero14;
		TextView tvNumero15;
		TextView tvNumero16;
		TextView tvNumero17;
		TextView tvNumero18;
		TextView tvNumero19;
		TextView tvNumero20;

		TextView tv1row;
		TextView tv2row;
		TextView tv3row;
		TextView tv4row;

		TextView tvNameLot;
		TextView tvDate;
		LinearLayout lnLayoutLastPrize;

		view = inflater.inflate(R.layout.lotaria, null);

		sv.addView(view);
		tvNameLot = (TextView) view.findViewById(R.id.titleLotery);
		tvNameLot.setText("Keno");

		tv1row = (TextView) view.findViewById(R.id.tv1row);
		tv2row = (TextView) view.findViewById(R.id.tv2row);
		tv3row = (TextView) view.findViewById(R.id.tv3row);
		tv4row = (TextView) view.findViewById(R.id.tv4row);
		tv1row.setVisibility(View.GONE);
		tv2row.setVisibility(View.GONE);
		tv3row.setVisibility(View.GONE);
		tv4row.setVisibility(View.GONE);

		lnLayoutLastPrize = (LinearLayout) view.findViewById(R.id.lnLayoutLastPrize);
		lnLayoutLastPrize.setVisibility(View.VISIBLE);

		tvNumero1 = (TextView) view.findViewById(R.id.ltblueball1);
		tvNumero2 = (TextView) view.findViewById(R.id.ltblueball2);
		tvNumero3 = (TextView) view.findViewById(R.id.ltblueball3);
		tvNumero4 = (TextView) view.findViewById(R.id.ltblueball4);
		tvNumero5 = (TextView) view.findViewById(R.id.ltblueball5);
		tvNumero6 = (TextView) view.findViewById(R.id.ltblueball6);
		tvNumero7 = (TextView) view.findViewById(R.id.ltblueball7);
		tvNumero8 = (TextView) view.findViewById(R.id.ltblueball8);
		tvNumero9 = (TextView) view.findViewById(R.id.ltblueball9);
		tvNumero10 = (TextView) view.findViewById(R.id.ltblueball10);
		tvNumero11 = (TextView) view.findViewById(R.id.ltblueball11);
		tvNumero12 = (TextView) view.findViewById(R.id.ltblueball12);
		tvNumero13 = (TextView) view.findViewById(R.id.ltblueball13);
		tvNumero14 = (TextView) view.findViewById(R.id.ltblueball14);
		tvNumero15 = (TextView) view.findViewById(R.id.ltblueball15);
		tvNumero16 = (TextView) view.findViewById(R.id.ltblueball16);
		tvNumero17 = (TextView) view.findViewById(R.id.ltblueball17);
		tvNumero18 = (TextView) view.findViewById(R.id.ltblueball18);
		tvNumero19 = (TextView) view.findViewById(R.id.ltblueball19);
		tvNumero20 = (TextView) view.findViewById(R.id.ltblueball20);
		tvDate = (TextView) view.findViewById(R.id.TextViewDate);

		tvNumero1.setText(numeros[0]);
		tvNumero2.setText(numeros[1]);
		tvNumero3.setText(numeros[2]);
		tvNumero4.setText(numeros[3]);
		tvNumero5.setText(numeros[4]);
		tvNumero6.setText(numeros[5]);
		tvNumero7.setText(numeros[6]);
		tvNumero8.setText(numeros[7]);
		tvNumero9.setText(numeros[8]);
		tvNumero10.setText(numeros[9]);
		tvNumero11.setText(numeros[10]);
		tvNumero12.setText(numeros[11]);
		tvNumero13.setText(numeros[12]);
		tvNumero14.setText(numeros[13]);
		tvNumero15.setText(numeros[14]);
		tvNumero16.setText(numeros[15]);
		tvNumero17.setText(numeros[16]);
		tvNumero18.setText(numeros[17]);
		tvNumero19.setText(numeros[18]);
		tvNumero20.setText(numeros[19]);
		tvDate.setText(htmlDate);

	}

	/**
	 * Uses the lotto layout for five numbers and hides its sixth ball, so Plus5 needs at least
	 * five entries.
	 */
	private void showPlus5Results() {
		LinearLayout sv = (LinearLayout) this
				.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;

		TextView tvNameLot;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvNumero6;
		TextView tvDate;

		view = inflater.inflate(R.layout.lotto, null);
		sv.addView(view);


		tvNameLot = (TextView) view.findViewById(R.id.textView);
		tvNumero1 = (TextView) view.findViewById(R.id.blueball1);
		tvNumero2 = (TextView) view.findViewById(R.id.blueball2);
		tvNumero3 = (TextView) view.findViewById(R.id.blueball3);
		tvNumero4 = (TextView) view.findViewById(R.id.blueball4);
		tvNumero5 = (TextView) view.findViewById(R.id.blueball5);
		tvNumero6 = (TextView) view.findViewById(R.id.blueball6);
		tvDate = (TextView) view.findViewById(R.id.TextViewDate);
		tvNameLot.setText("Plus5");
		tvNumero1.setText(Plus5[0]);
		tvNumero2.setText(Plus5[1]);
		tvNumero3.setText(Plus5[2]);
		tvNumero4.setText(Plus5[3]);
		tvNumero5.setText(Plus5[4]);
		tvNumero6.setVisibility(View.GONE);
		tvDate.setText(htmlDate);

	}

	/**
	 * Starts a background download of url; this activity is set as the task's myInterface so
	 * getData gets the page with lottNome. If creating or starting the task throws, the user sees
	 * a dialog instead.
	 */
	private void getHtmlResults(String url, String lottNome)
	{
		try {
			data = (RetrieveHTMLData)new RetrieveHTMLData(this, lottNome,1).execute(url);
			data.myInterface = this;
		} catch (Exception ex) {
			mshow("Error while reading data...");
		}
	}

	/**
	 * Scans every item and uses the one whose title is exactly "Euromilhões"; if several match,
	 * the last one wins. Any exception sets getDataError.
	 */
	private void getEuromilhoesResults() {

		try {

			Document arvore = Jsoup.parse(html);
			// Cleared first so onCreate's null check detects a feed without a matching item.
			numeros = null;
			data_valores = null;

			Elements jTitles, jDescription, jElements, jSorteio;
			jElements = arvore.select("item");

			for (Element el : jElements) {// cicla toda a arvore

				jTitles = el.select("title"); // pega todos as tags
				// "title" em cada no do
				// xml

				for (Element eltitles : jTitles) {// cicla todas os elementos
					// title
					if (eltitles.html().equals("Euromilhões")) {
						jDescription = el.select("description");
						String aux = jDescription.html();
						// This skips the five characters of "&gt;:" and one more. If the marker is
						// missing, indexOf gives -1, so parsing starts at offset 5 and no
						// exception is raised.
						int indice = aux.indexOf("&gt;:") + 6;
						aux = aux.substring(indice, aux.length());
						// Example: "4 12 30 41 45 + 3 9" becomes "4 12 30 41 45 3 9", seven
						// entries with the two stars at indexes 5 and 6.
						aux = aux.replace("+ ", "");
						numeros = aux.split(" "); // insere cada numero
										// na
										// posicao correcta
						jSorteio = el.select("description");
						sorteioNumero = jSorteio.html();
						// The start offset 9 is fixed. If "&lt;/b" is absent, indexOf returns -1
						// and substring throws, which the catch below turns into getDataError.
						sorteioNumero = sorteioNumero.substring(9,sorteioNumero.indexOf("&lt;/b"));
						jSorteio = el.select("pubDate");
						data_valores = jSorteio.html().split(" ");
					}
				}
			}

		} catch (Exception ex) {
			getDataError = true;
		}

	}

	/**
	 * Expects numeros from getEuromilhoesResults: indexes 0 to 4 go to the balls and 5 to 6 to the
	 * stars.
	 */
	private void showEuromilhoesResults() {
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvStar1;
		TextView tvStar2;
		TextView tvNameLot;
		TextView tvDate;
		view = inflater.inflate(R.layout.euromilhoes, null);
		ll.addView(view);

		tvNameLot = (TextView) findViewById(R.id.textView);
		tvNameLot.setText("EuroMillions");
		tvNumero1 = (TextView) findViewById(R.id.blueball1);
		tvNumero2 = (TextView) findViewById(R.id.blueball2);
		tvNumero3 = (TextView) findViewById(R.id.blueball3);
		tvNumero4 = (TextView) findViewById(R.id.blueball4);
		tvNumero5 = (TextView) findViewById(R.id.blueball5);
		tvStar1 = (TextView) findViewById(R.id.star1);
		tvStar2 = (TextView) findViewById(R.id.star2);
		tvDate = (TextView) findViewById(R.id.TextViewDate);
		tvNumero1.setText(numeros[0]);
		tvNumero2.setText(numeros[1]);
		tvNumero3.setText(numeros[2]);
		tvNumero4.setText(numeros[3]);
		tvNumero5.setText(numeros[4]);
		tvStar1.setText(numeros[5]);
		tvStar2.setText(numeros[6]);
		tvDate.setText(data_valores[0] + " " + data_valores[1] + " "
				+ data_valores[2] + " " + data_valores[3]);
	}

	/**
	 * Finds items whose title equals lotteryKey; the text after the marker has spaces removed and
	 * is split on commas, one game per part. Each part is split into single characters and shown
	 * as its own card. A part shorter than nine characters throws inside the loop; the catch sets
	 * getDataError and cards already added stay.
	 */
	private void getChuvaMilionariosResults(String lotteryKey) {

		String[] aux2 = null;

		try {

			Document arvore = Jsoup.parse(html);
			numeros = null;
			data_valores = null;

			Elements jTitles, jDescription, jElements, jSorteio;
			jElements = arvore.select("item");

			for (Element el : jElements) {// cicla toda a arvore

				jTitles = el.select("title"); // pega todos as tags
				// "title" em cada no do
				// xml

				for (Element eltitles : jTitles) {// cicla todas os elementos
					// title
					if (eltitles.html().equals(lotteryKey)) {
						jDescription = el.select("description");
						String aux = jDescription.html();
						int indice = aux.indexOf("&gt;:") + 6;
						aux = aux.substring(indice, aux.length());
						aux = aux.replace(" ", "");
						aux2 = aux.split(","); // insere cada numero
						// na
						// posicao correcta
						jSorteio = el.select("description");
						sorteioNumero = jSorteio.html();
						sorteioNumero = sorteioNumero.substring(9,sorteioNumero.indexOf("&lt;/b"));
						jSorteio = el.select("pubDate");
						data_valores = jSorteio.html().split(" ");
						// Set before the loop so showChuvaMilionariosResults can spot the last
						// card; two parts give maxGames 2, and the date appears only at pos 1.
						maxGames = aux2.length;

						for (int p = 0; p < aux2.length; p++) {
							showChuvaMilionariosResults(aux2[p].split("(?!^)"),p);
						}
					}
				}
			}

		} catch (Exception ex) {
			getDataError = true;
			ex.printStackTrace();
		}
	}

	/**
	 * Needs nine characters in resultado: the first four fill the orange balls and the next five
	 * the blue ones. Only the first card keeps the title and only the last shows the date, so the
	 * rows read as one block.
	 */
	private void showChuvaMilionariosResults(String resultado[], int pos) {

		LinearLayout sv = (LinearLayout) this
				.findViewById(R.id.showResults);

		LayoutInflater inflater = getLayoutInflater();
		View view;

		TextView tvNameLot;
		TextView tvNumero1;
		TextView tvNumero2;
		TextView tvNumero3;
		TextView tvNumero4;
		TextView tvNumero5;
		TextView tvNumero6;
		TextView tvNumero7;
		TextView tvNumero8;
		TextView tvNumero9;
		TextView tvDate;

		view = inflater.inflate(R.layout.uk_millionaire,
				null);

		sv.addView(view);

		tvNameLot = (TextView) view.findViewById(R.id.textView);
		tvNumero1 = (TextView) view.findViewById(R.id.morangeballl);
		tvNumero2 = (TextView) view.findViewById(R.id.morangeball2);
		tvNumero3 = (TextView) view.findViewById(R.id.morangeball3);
		tvNumero4 = (TextView) view.findViewById(R.id.morangeball4);
		tvNumero5 = (TextView) view.findViewById(R.id.mblueball1);
		tvNumero6 = (TextView) view.findViewById(R.id.mblueball2);
		tvNumero7 = (TextView) view.findViewById(R.id.mblueball3);
		tvNumero8 = (TextView) view.findViewById(R.id.mblueball4);
		tvNumero9 = (TextView) view.findViewById(R.id.mblueball5);
		tvDate = (TextView) view.findViewById(R.id.mTextViewDate);

		tvNameLot.setText("European Millionaire Maker");
		if (pos>0){
			tvNameLot.setVisibility(View.GONE);
		}
		tvNumero1.setText(resultado[0]);
		tvNumero2.setText(resultado[1]);
		tvNumero3.setText(resultado[2]);
		tvNumero4.setText(resultado[3]);
		tvNumero5.setText(resultado[4]);
		tvNumero6.setText(resultado[5]);
		tvNumero7.setText(resultado[6]);
		tvNumero8.setText(resultado[7]);
		tvNumero9.setText(resultado[8]);
		if (pos==maxGames-1)
			tvDate.setText(data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3] );
		else
			tvDate.setVisibility(View.GONE);
	}

	/**
	 * Download callback: html is replaced first because every parser reads it. Each show call has
	 * its own catch, so one short array hides only its own card and the next game is still shown.
	 */
	@Override
	public void getData(String html, String nomeLoterie) {
		this.html = html;

		if (nomeLoterie.equals("Lotto")) {
			getLotto6aus49Results();
			if (!getDataError) {
				try {
					showLotto6aus49Results();
				} catch (java.lang.ArrayIndexOutOfBoundsException e) {
					// The card the show method added before it threw is hidden, and the user only
					// sees the dialog.
					LinearLayout sv = (LinearLayout) findViewById(R.id.showResults);
					View noData = sv.getChildAt(sv.getChildCount() - 1);
					noData.setVisibility(View.GONE);
					mshow("Error reading Lotto 6 aus 49 results. Please try again later.");
					e.printStackTrace();
				}
				try {
					showSpiel77Results();
				} catch (java.lang.ArrayIndexOutOfBoundsException e) {
					LinearLayout sv = (LinearLayout) findViewById(R.id.showResults);
					View noData = sv.getChildAt(sv.getChildCount() - 1);
					noData.setVisibility(View.GONE);
					mshow("Error reading Spiel77 results. Please try again later.");
					e.printStackTrace();
				}
				try {
					showSuper6Results();
				} catch (java.lang.ArrayIndexOutOfBoundsException e) {
					LinearLayout sv = (LinearLayout) findViewById(R.id.showResults);
					View noData = sv.getChildAt(sv.getChildCount() - 1);
					noData.setVisibility(View.GONE);
					mshow("Error reading Super6 results. Please try again later.");
					e.printStackTrace();
				}

			} else {
				// Cleared so the Keno callback can still parse its page.
				getDataError = false;

			}


		}

		if (nomeLoterie.equals("Keno")) {
			getKenoResults();
			if (!getDataError) {
				try {
					showKenoResults();
				} catch (java.lang.ArrayIndexOutOfBoundsException e) {
					// The show method adds its card before indexing, so the last child is the
					// half-filled card and hiding it removes it from view.
					LinearLayout sv = (LinearLayout) findViewById(R.id.showResults);
					View noData = sv.getChildAt(sv.getChildCount() - 1);
					noData.setVisibility(View.GONE);
					mshow("Error reading Keno results. Please try again later.");
					e.printStackTrace();
				}
				try {
					showPlus5Results();
				} catch (java.lang.ArrayIndexOutOfBoundsException e) {
					LinearLayout sv = (LinearLayout) findViewById(R.id.showResults);
					View noData = sv.getChildAt(sv.getChildCount() - 1);
					noData.setVisibility(View.GONE);
					mshow("Error reading Plus5 results. Please try again later.");
					e.printStackTrace();
				}

			} else {
				// Cleared so the Millionaire parse below is not affected by the Keno failure.
				getDataError = false;

			}

			// html holds the Keno page here; the Millionaire entry is in the intent text, so it is
			// restored before parsing.
			this.html = htmlAux;
			getChuvaMilionariosResults("Chuva de Milionários");
		}

	}

	/**
	 * For entries longer than one character that start with '0', only the second character is
	 * kept, so "07" becomes "7".
	 */
	private void removeZeros() {
		for (int i = 0; i < numeros.length; i++) {
			if (numeros[i].length() > 1) {
				if (numeros[i].charAt(0) == '0') {
					numeros[i] = Character.toString(numeros[i].charAt(1));
				}
			}
		}
	}

	/**
	 * Modal warning: it can't be cancelled with back, only closed with OK.
	 */
	private void mshow(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Warning!");
		builder.setIcon(R.drawable.warning_icon);
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows msg over the results layout for 5000 ms; the close action adds no code of its own, and
	 * Snackbar dismisses itself when its action is tapped.
	 */
	private void showSnackbar(String msg) {
		Snackbar snackbar = Snackbar
				.make(findViewById(R.id.showResults), msg, 5000)
				.setAction(getResources().getString(R.string.close), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//nothing
					}
				})
				.setActionTextColor(Color.YELLOW);

		snackbar.show();
	}


}
