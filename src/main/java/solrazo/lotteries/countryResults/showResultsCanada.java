/*
 * Fetches Canadian and Québec lottery pages, parses them with Jsoup and draws each game's latest
 * result as a card in the results layout. onCreate sets fullscreen mode and the consent-dependent
 * banner, then requests the Canada page; the result comes back through the MyInterface getData
 * callback, which is routed by the source label given to getHtmlResults. The Canada page is read
 * game by game by table row, and the Québec results summary is requested once that page has
 * parsed. Each summary entry is either drawn directly through whichGameItIs or fetched again as a
 * detail page and drawn later by whichGameItIsAnotherPage. The parsers and drawers share numeros,
 * htmlDate, stringUrl and getDataError, so each parse must be followed by its drawing before the
 * next parse overwrites them.
 */
package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.squareup.picasso.Picasso;

import java.util.concurrent.atomic.AtomicInteger;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.BuildConfig;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.ui.BallsLayouts;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class showResultsCanada extends Activity implements MyInterface {
	/**
	 * Counter behind generateViewId; it is static, so every instance of the activity draws ids
	 * from the same sequence, starting at 1.
	 */
	private static final AtomicInteger nextViewId = new AtomicInteger(1);

	private AdView adView;
	private AdRequest adRequest;
	private RetrieveHTMLData data;
	/**
	 * Tokens of the game parsed most recently. Every parser sets it to null first and rebuilds it,
	 * and the drawing code reads it right after, so its contents only make sense between one parse
	 * and the next.
	 */
	private String[] numeros;
	/**
	 * stringUrl holds whichever URL was set last: a multiplier image src, a detail-page link or
	 * the Astro sign image. html holds the Canada results tables or the Québec summary markup, and
	 * htmlAnotherPage holds the last detail page received.
	 */
	private String stringUrl, htmlDate, html, htmlAnotherPage,
			quebecGameName;
	/**
	 * getDataError is set by any parser that throws and is checked before drawing. initAppLovin
	 * keeps startAppLovinAds to one fallback load.
	 */
	private boolean getDataError, initAppLovin;
	private FirebaseAnalytics mFirebaseAnalytics;
	private GdprHelper gdprHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The consent helper is created and initialised before initAdvertisement, which reads its
		// consent status to choose the ad request.
		gdprHelper = new GdprHelper(this);
		gdprHelper.initialise();
		setContentView(R.layout.showresults);
		fullscreen();

		initAdvertisement();
		// Resets the flags and the Québec game name before the first fetch below, whose results
		// read and set them.
		initializeVars();

		// Starts the chain of requests: the "Canada" label sends this page to the first branch of
		// getData, which then requests the Québec summary.
		getHtmlResults("http://www.lotteryextreme.com/canada/", "Canada", 0);

		Button button = findViewById(R.id.buttonClose);
		button.setOnClickListener(closethisActivity);
	}

	/**
	 * Close button handler; finishing the activity is its only effect.
	 */
	private View.OnClickListener closethisActivity = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	public void fullscreen() {
		// SET ACTIVITY TO FULLSCREEN AND HIDE NAVIGATIONBARS
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE // layout stable
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(uiOptions);
		} else {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private void initializeVars() {
		// initAppLovin false allows the first no-fill to load the AppLovin fallback request.
		getDataError = false;
		initAppLovin = false;
		// An empty name rather than null keeps the equals checks in the Québec parsers working
		// when no entry has yet supplied a logo alt text.
		quebecGameName = "";
	}

	/**
	 * Starts a page fetch. htmlSource is the label that getData later routes on, and items is
	 * passed through unchanged; the Canada page uses 0 and the Québec pages use 1.
	 */
	private void getHtmlResults(String htmlUrl, String htmlSource, int items) {
		// Only exceptions thrown while building and starting the request reach this catch; they
		// are reported in a warning dialog.
		try {
			data = (RetrieveHTMLData) new RetrieveHTMLData(this, htmlSource,
					items).execute(htmlUrl);
			// Registers this activity as the receiver of the fetched page, set on the object
			// returned by execute.
			data.myInterface = this;
		} catch (Exception e) {
			mshow("Error while reading data...");
			e.printStackTrace();
		}
	}

	private void initAdvertisement() {
		MobileAds.initialize(getApplicationContext(),
				getResources().getString(R.string.admob_app_id));
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		adView = findViewById(R.id.adView);

		// Non-personalised ads are requested when the helper asks for them or consent is still
		// unknown. The "npa" = "1" extra asks AdMob for non-personalised ads, and AppLovin is told
		// there is no user consent.
		if (gdprHelper.getShowNonPersonalizedAdRequests()
				|| (gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN)) {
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
			// Consent given: the same test devices without the npa extra, and AppLovin is told the
			// user consented.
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
		// A NoClassDefFoundError while loading the banner is swallowed, so onCreate goes on
		// without an ad.
		try {
			adView.loadAd(adRequest);
		} catch (NoClassDefFoundError ignored) {
		}

		// The listener is attached after loadAd; its only active callback is onAdFailedToLoad,
		// which starts the AppLovin fallback on a no-fill.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				// Only a no-fill switches to the AppLovin custom-event request. Other failures keep the
				// current request.
				if (errorCode == AdRequest.ERROR_CODE_NO_FILL)
					startAppLovinAds();

				// Code to be executed when an ad request fails.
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

		// The AppLovin SDK is initialised during setup rather than when the fallback is first
		// needed.
		initAppLovinAds();
	}

	private void initAppLovinAds() {
		AppLovinSdk.initializeSdk(this);
		// Test ads are turned on, in debug builds only, for every AppLovin request made through
		// this SDK instance.
		AppLovinSdk.getInstance(getApplicationContext()).getSettings()
				.setTestAdsEnabled(BuildConfig.DEBUG);
	}

	/**
	 * The custom-event request is built and loaded only once. Later calls load nothing.
	 */
	private void startAppLovinAds() {
		if (!initAppLovin) {
			initAppLovin = true;
			// The fallback request carries only the zone id in the custom-event bundle, with no
			// test devices and no npa extra, and it replaces the adRequest field.
			AdRequest.Builder builder = new AdRequest.Builder();
			Bundle extras = new Bundle();
			extras.putString("zone_id",
					getResources().getString(R.string.appLovin_zone_id));
			builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class,
					extras);
			adRequest = builder.build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Returns the outer HTML of all table.okno elements joined together. If none match, the result
	 * is an empty string rather than null, so getData goes on and each later row lookup fails
	 * inside its own parser.
	 */
	private String getTableWithAllResults(String response) {
		Document doc = null;
		Elements html = null;

		try {
			doc = Jsoup.parse(response);
			html = doc.select("table.okno");
			return html.toString();
		} catch (Exception e) {
			// Parse failures set the error flag and return null; getData checks both before
			// reading any game.
			getDataError = true;
			return null;
		}
	}

	/**
	 * Appends one line, "Extra: " plus the tokens of numeros from pos to the end, to the lnExtra
	 * container of the given layout. For example, numeros of seven tokens with pos 6 shows only
	 * the seventh.
	 */
	private void showExtraNumbers(View layout, int pos) {
		LinearLayout lnExtra = layout.findViewById(R.id.lnExtra);
		lnExtra.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		String extra = "Extra: " + formatExtraNumbers(pos);
		TextView textView = new TextView(this);
		textView.setTextColor(Color.BLACK);
		textView.setText(extra);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		lnExtra.setLayoutParams(params);
		lnExtra.addView(textView);
	}

	/**
	 * Hands out view ids with a compare-and-set loop: it reads the counter, computes the successor
	 * and retries if another thread changed the counter in between. Returned ids stay in
	 * 1..0x00FFFFFF; when the counter holds 0x00FFFFFF, that value is returned and the counter
	 * wraps to 1.
	 */
	public static int generateViewId() {
		while (true) {
			int current = nextViewId.get();
			// keep ids below the range used by generated resources
			int next = current + 1;
			if (next > 0x00FFFFFF)
				next = 1;
			if (nextViewId.compareAndSet(current, next))
				return current;
		}
	}

	/**
	 * Builds a Quotidienne card from blank_layout and needs at least nine tokens in numeros:
	 * indexes 0-1 form the 2-digit draw, 2-4 the 3-digit draw and 5-8 the 4-digit draw. Fewer
	 * tokens throw ArrayIndexOutOfBoundsException, which goes back to the caller.
	 */
	private void showQuotidienneResults(String source) {

		LinearLayout lnShowResultado = findViewById(R.id.showResults);
		View layout = getLayoutInflater().inflate(R.layout.blank_layout, null);
		lnShowResultado.addView(layout);

		TextView textView = layout.findViewById(R.id.textView);
		textView.setText(source);

		LinearLayout blankLayout = layout.findViewById(R.id.lnBlank);

		// One params object, with centred gravity, is shared by the three digit rows and the date
		// line below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		LinearLayout lnDigits2 = new LinearLayout(this);
		lnDigits2.setLayoutParams(params);
		lnDigits2.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout lnDigits3 = new LinearLayout(this);
		lnDigits3.setLayoutParams(params);
		lnDigits3.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout lnDigits4 = new LinearLayout(this);
		lnDigits4.setLayoutParams(params);
		lnDigits4.setOrientation(LinearLayout.HORIZONTAL);

		// SHOW 2 DIGITS
		TextView textView2 = new TextView(this);
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView2.setTypeface(null, Typeface.BOLD);
		textView2.setText("2 digits: ");

		TextView textView3 = new TextView(this);
		textView3.setTextColor(Color.BLACK);
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView3.setText(numeros[0] + " " + numeros[1]);

		lnDigits2.addView(textView2);
		lnDigits2.addView(textView3);

		// SHOW 3 DIGITS
		TextView textView4 = new TextView(this);
		textView4.setTextColor(Color.BLACK);
		textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView4.setTypeface(null, Typeface.BOLD);
		textView4.setText("3 digits: ");

		TextView textView5 = new TextView(this);
		textView5.setTextColor(Color.BLACK);
		textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView5.setText(numeros[2] + " " + numeros[3] + " " + numeros[4]);

		lnDigits3.addView(textView4);
		lnDigits3.addView(textView5);

		// SHOW 4 DIGITS
		TextView textView6 = new TextView(this);
		textView6.setTextColor(Color.BLACK);
		textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView6.setTypeface(null, Typeface.BOLD);
		textView6.setText("4 digits: ");

		TextView textView7 = new TextView(this);
		textView7.setTextColor(Color.BLACK);
		textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView7.setText(numeros[5] + " " + numeros[6] + " " + numeros[7]
				+ " " + numeros[8]);

		lnDigits4.addView(textView6);
		lnDigits4.addView(textView7);

		blankLayout.addView(lnDigits2);
		blankLayout.addView(lnDigits3);
		blankLayout.addView(lnDigits4);

		// The draw date from the last parse goes under the three rows.
		TextView textView8 = new TextView(this);
		textView8.setTextColor(Color.BLACK);
		textView8.setText(htmlDate);
		textView8.setLayoutParams(params);
		blankLayout.addView(textView8);
	}

	/**
	 * Returns the text after the first occurrence of sign, with the literal "&nbsp;" removed. With
	 * sign "Bucko" and text "Bucko 3 June", the result is " 3 June". If sign is absent, indexOf
	 * gives -1, so the cut falls at sign.length() - 1.
	 */
	private String formatGameDate(String sign, String text) {
		int index = text.indexOf(sign) + sign.length();
		return text.substring(index, text.length()).replace("&nbsp;", "");
	}

	/**
	 * Reads the row-th td.lotterygame2 header as the game title and date, and the row-th
	 * table.results2 as its numbers. Both lists must reach index row, or the lookup throws, the
	 * flag is set and numeros stays null.
	 */
	private void getGameResults(String sign, int row) {
		numeros = null;
		getDataError = false;
		Document doc2 = null;
		String numeros2;
		Elements html2 = null, cells;
		Element header, table;
		try {
			doc2 = Jsoup.parse(html);
			html2 = doc2.select("td.lotterygame2");
			header = html2.get(row);
			html2 = doc2.select("table.results2");
			table = html2.get(row);
			htmlDate = formatGameDate(sign, header.text());
			numeros2 = "";
			cells = table.select("td");
			for (Element el : cells) {
				// el.select also matches el itself, so the class check tests the cell's own class;
				// cells with class xy are left out.
				Elements i = el.select("td");
				if (!i.hasClass("xy")) {
					numeros2 += el.text() + " ";
				}
			}
			// The text of the kept cells is joined with spaces and split again. Cells "3", "12",
			// "45" give "3 12 45 ", which splits to three tokens because split drops trailing
			// empties. An empty cell in the middle leaves an empty token: "5", "", "7" give "5",
			// "", "7".
			numeros = numeros2.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Like getGameResults for the row-th header, but it joins the numbers from tables rowStart and
	 * rowStart + 1 into one array, as each keno spans two tables.
	 */
	private void getGameResults2Rows(String sign, int row, int rowStart) {
		numeros = null;
		getDataError = false;
		Document doc2 = null;
		String numeros2;
		Elements html2 = null, cells;
		Element header;
		try {
			doc2 = Jsoup.parse(html);
			html2 = doc2.select("td.lotterygame2");
			header = html2.get(row);
			html2 = doc2.select("table.results2");
			// The check needs only table rowStart to exist. If rowStart + 1 is missing, the loop
			// below reads one table without error.
			html2.get(rowStart); // fails when the results table is missing
			htmlDate = formatGameDate(sign, header.text());
			numeros2 = "";
			html2 = doc2.select("table.results2");
			int r = 0;
			// Walks all result tables with the counter r and keeps only rowStart and rowStart + 1.
			// Daily Keno, read with rowStart 8, takes tables 8 and 9.
			for (Element element : html2) {
				if (r >= rowStart && r <= (rowStart + 1)) {
					cells = element.select("td");
					for (Element el : cells) {
						Elements i = el.select("td");
						if (!i.hasClass("xy")) {
							numeros2 += el.text() + " ";
						}
					}
				}
				r++;
			}
			numeros = numeros2.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}

	}

	/**
	 * Stores the inner HTML of the divs that carry both summary classes, since the selector chains
	 * the two class names with no space. The local Elements named html shadows the field, hence
	 * this.html; no match leaves an empty string, not null.
	 */
	private void getQuebecDivTable(String response) {
		Document doc = null;
		Elements html = null;

		try {
			doc = Jsoup.parse(response);
			html = doc.select("div.lqZoneTousResultatsSommaires"
					+ ".lqZoneResultatsSommaires");
			this.html = html.html();
		} catch (Exception e) {
			getDataError = true;
			this.html = null;
		}
	}

	/**
	 * Handles each entry of the Québec summary in page order. The game name comes from the logo's
	 * alt text; an entry with no alt keeps the previous entry's name.
	 */
	private void getQuebecGameResultsNew() {
		Document doc2 = null;
		Elements html2 = null;

		try {
			doc2 = Jsoup.parse(html);
			html2 = doc2.select("div.lqZoneOutputResultatsSommaires");

			for (Element element : html2) {
				Elements logo = element.select("a.logo");
				Elements multiplier = element
						.select("div.lqConteneurMultiplicateur");
				Elements logoImage = logo.select("img");

				if (logoImage.hasAttr("alt"))
					quebecGameName = logoImage.attr("alt");

				// The multiplier image src is stored first. Banco draws it later from stringUrl,
				// unless a detail link or Astro's parser replaces it.
				stringUrl = multiplier.select("img.multiplicateur").attr("src");

				htmlDate = element.select("div.date").text();
				Elements detailsLink = element.select("a.lienResultatsComplets");

				// An entry whose link text contains "Detailed" is fetched again as a detail page,
				// labelled with the game name. getData later sends that page to
				// whichGameItIsAnotherPage, and the flag is set for this entry.
				if (detailsLink.text().contains("Detailed")) {
					stringUrl = detailsLink.attr("href");
					stringUrl = "https://loteries.lotoquebec.com" + stringUrl;
					getHtmlResults(stringUrl, quebecGameName, 1);
					getDataError = true;
				} else {
					Elements numbers = element.select("div.numeros");

					// Quotidienne numbers sit in a different container from those of the other
					// games.
					if (quebecGameName.equals("Quotidienne")) {
						numbers = element.select("div.lqConteneurNumeros");
					}
					// Any exception is ignored so the remaining entries still render.
					try {
						whichGameItIs(quebecGameName, numbers);
					} catch (Exception ignored) {
					}
				}
			}
		} catch (Exception e) {
			// A failure outside the per-entry try, such as a failed parse of the summary, stops
			// the loop and clears the summary markup.
			getDataError = true;
			html = null;
		}
	}

	/**
	 * Does the same work as one pass of the summary loop, for the entry at index row. Here an
	 * exception from whichGameItIs is not caught separately; it reaches the outer catch, sets the
	 * flag and clears html. A row past the last entry ends the same way.
	 */
	private void getQuebecGameResults(int row) {
		Document doc2 = null;
		Elements html2 = null, numbers;

		try {
			doc2 = Jsoup.parse(html);
			html2 = doc2.select("div.lqZoneOutputResultatsSommaires");
			Element game = html2.get(row);
			Elements logo = game.select("a.logo");
			Elements multiplier = game.select("div.lqConteneurMultiplicateur");
			Elements logoImage = logo.select("img");

			if (logoImage.hasAttr("alt"))
				quebecGameName = logoImage.attr("alt");

			stringUrl = multiplier.select("img.multiplicateur").attr("src");

			htmlDate = game.select("div.date").text();
			Elements detailsLink = game.select("a.lienResultatsComplets");

			if (detailsLink.text().contains("Detailed")) {
				stringUrl = detailsLink.attr("href");
				stringUrl = "https://loteries.lotoquebec.com" + stringUrl;
				getHtmlResults(stringUrl, quebecGameName, 1);
				getDataError = true;
			} else {
				numbers = game.select("div.numeros");

				if (quebecGameName.equals("Quotidienne")) {
					numbers = game.select("div.lqConteneurNumeros");
				}
				whichGameItIs(quebecGameName, numbers);
			}
		} catch (Exception e) {
			getDataError = true;
			html = null;
		}
	}

	private void whichGameItIs(String source, Elements html) {
		BallsLayouts ballsLayouts;
		String extra = "";
		switch (source) {
		case "Quotidienne":
			getQuotidienneNumbers(html);
			showQuotidienneResults(source);
			break;
		case "100 $ ULTIME":
		case "Lotto 6/49":
		case "La poule aux oeufs d'or":
		case "Lotto MAX":
		case "C\u00e9l\u00e9bration":
			break;
		case "Lotto Poker":
			// Lotto Poker tokens are card image URLs, each added to lnRow1 as a 64 by 88 image.
			getLottoPokerNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.showBlankResults(source, 1);
			for (int i = 0; i < numeros.length; i++)
				ballsLayouts.addImageToSpecificLnResults(
						ballsLayouts.getCurrentView(), numeros[i], "lnRow1",
						64, 88);
			break;
		// Any exception is ignored so the remaining entries still render.
		case "Qu\u00e9bec MAX":
			getQuebec49Numbers(html);
			try {
				new BallsLayouts(this, getApplicationContext(), numeros,
						htmlDate).show7BallsPlus1Results(source);
			} catch (Exception ignored) {
			}
			break;
		case "Grande Vie":
			// The first six tokens go to the 5-plus-1 card and tokens from index 6 onward are
			// shown as extras.
			getGrandVieNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.show5plus1GameResults(source);
			ballsLayouts.showExtraNumbers(ballsLayouts.getCurrentView(),
					formatExtraNumbers(6));
			break;
		case "Lotto :D":
			// Lotto :D reuses the Sprinto parser. It needs at least eight tokens for the key line,
			// or ArrayIndexOutOfBoundsException reaches the caller, and tokens from index 8 onward
			// go to lnRow2.
			getSprintoNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.showBlankResults(source, 2);
			for (int i = 0; i < 8; i++)
				extra += numeros[i] + " ";
			ballsLayouts.addTextKeyToLnResults(ballsLayouts.getCurrentView(),
					extra, "lnRow1");
			ballsLayouts.showExtraNumbersToSpecificLn(
					ballsLayouts.getCurrentView(), formatExtraNumbers(8),
					"lnRow2");
			break;
		case "Tout ou Rien":
			getToutOuRienNumbers(html);
			// Twelve main numbers, with extras from index 12 onward.
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.show12BallsResults(source);
			ballsLayouts.showExtraNumbers(ballsLayouts.getCurrentView(),
					formatExtraNumbers(12));
			break;
		case "Sprinto":
			getSprintoNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.show5BallsGameResults(source);
			ballsLayouts.showExtraNumbers(ballsLayouts.getCurrentView(),
					formatExtraNumbers(5));
			break;
		case "Astro":
			getAstroNumbers(html);
			showAstroResults(source);
			break;
		case "Banco":
			getBancoNumbers(html);
			// Twenty balls, then the multiplier image from stringUrl as set by the summary loop,
			// then extras from index 20 onward.
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.show20BallsResults(source);
			ballsLayouts.add1ImageToResults(ballsLayouts.getCurrentView(),
					stringUrl);
			ballsLayouts.showExtraNumbers(ballsLayouts.getCurrentView(),
					formatExtraNumbers(20));
			break;
		case "Extra":
			// Needs at least six tokens; they are shown as one text line in lnRow1.
			getExtraNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.showBlankResults(source, 2);
			for (int i = 0; i < 6; i++)
				extra += numeros[i] + " ";
			ballsLayouts.addTextKeyToLnResults(ballsLayouts.getCurrentView(),
					extra, "lnRow1");
			break;
		case "Triplex":
			getTriplexNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.show5BallsGameResults(source);
			ballsLayouts.showExtraNumbers(ballsLayouts.getCurrentView(),
					formatExtraNumbers(5));
			break;
		case "Qu\u00e9bec 49":
			// The card takes the numbers before index 7, and tokens from 7 onward are shown as
			// extras.
			getQuebec49Numbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.show6BallsPlus1Results(source);
			ballsLayouts.showExtraNumbers(ballsLayouts.getCurrentView(),
					formatExtraNumbers(7));
			break;
		case "La Mini":
			// La Mini also uses the Sprinto parser and needs at least six tokens.
			getSprintoNumbers(html);
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.showBlankResults(source, 2);
			for (int i = 0; i < 6; i++)
				extra += numeros[i] + " ";
			ballsLayouts.addTextKeyToLnResults(ballsLayouts.getCurrentView(),
					extra, "lnRow1");
			break;
		default:
			Toast.makeText(getApplicationContext(),
					"Error retrieving " + source + " results...",
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * Collects the text of every span except num-sep separators. Like the parsers below, it uses
	 * element.select, which includes the element itself, to test that span's class; it joins the
	 * kept texts with spaces and splits them into numeros.
	 */
	private void getTriplexNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("num-sep"))
					strings += element.text() + " ";
			}
			// A single replace turns each pair of spaces into one. It runs once, so four spaces in
			// a row still leave two.
			strings = strings.replace("  ", " ");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Reads divs instead of spans, strips "-" and records the src of the first image in a signe
	 * div as stringUrl. A signe div with no image throws and sets the flag; showAstroResults later
	 * loads this URL.
	 */
	private void getAstroNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("div");
			for (Element element : span) {
				Elements bb = element.select("div");
				if (!bb.hasClass("num-sep") || !bb.hasClass("signe"))
					strings += element.text() + " ";
				if (bb.hasClass("signe")) {
					Elements bb2 = element.select("img");
					Element bb3 = bb2.first();
					stringUrl = bb3.attr("src");
				}
			}
			strings = strings.replace("-", "").replace("  ", " ");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Leaves out separators and the nbChiffres labels, so only digits remain for the 2-, 3- and
	 * 4-digit rows.
	 */
	private void getQuotidienneNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("num-sep") && !bb.hasClass("nbChiffres"))
					strings += element.text() + " ";
			}
			strings = strings.replace("  ", " ");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	private void getToutOuRienNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("num-sep"))
					strings += element.text() + " ";
			}
			strings = strings.replace("  ", " ");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Leaves out separators and parentheses spans; Lotto :D and La Mini use this parser too.
	 */
	private void getSprintoNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("num-sep") && !bb.hasClass("parentheses"))
					strings += element.text() + " ";
			}
			strings = strings.replace("  ", " ");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Skips numero_gn spans and removes each "- " sequence, so dash separators do not become
	 * tokens.
	 */
	private void getBancoNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("numero_gn"))
					strings += element.text() + " ";
			}
			strings = strings.replace("- ", "");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Skips numero_gn spans with no further cleanup, so stray separators stay as tokens.
	 */
	private void getExtraNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("numero_gn"))
					strings += element.text() + " ";
			}
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	private void getQuebec49Numbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("numero_gn"))
					strings += element.text() + " ";
			}
			// Removes "- ", "( " and ") " so that bracketed bonus numbers join the list: "1 2 ( 7
			// ) " becomes "1 2 7 ".
			strings = strings.replace("- ", "").replace("( ", "").replace(") ",
					"");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	private void getGrandVieNumbers(Elements html) {
		numeros = null;
		String strings = "";
		Elements span;
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (!bb.hasClass("numero_gn"))
					strings += element.text() + " ";
			}
			strings = strings.replace("- ", "");
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Keeps only spans with class carte and stores the src of each one's first image as a token. A
	 * carte span without an image throws and sets the flag.
	 */
	private void getLottoPokerNumbers(Elements html) {
		numeros = null;
		Elements span;
		Element bb3;
		String strings = "";
		try {
			span = html.select("span");
			for (Element element : span) {
				Elements bb = element.select("span");
				if (bb.hasClass("carte")) {
					Elements bb2 = element.select("img");
					bb3 = bb2.first();
					strings += bb3.attr("src") + " ";
				}
			}
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
		}
	}

	/**
	 * Parses the stored detail page. The date is built from the mois, jour and annee spans as
	 * "mois jour, annee", and the numbers from the first div.numeros, leaving out separators,
	 * parentheses and the complementary-number labels.
	 */
	private void getQuebecGameResultsAnotherPage() {
		String strings = "";
		numeros = null;
		Document doc = null;
		Elements html;
		Element detailZone, numbersDiv;

		try {
			doc = Jsoup.parse(htmlAnotherPage);
			html = doc.select("div.lqZoneResultatsDetailles");
			// With no detail zone, first() returns null and the next call throws. numeros then
			// stays null, and whichGameItIsAnotherPage checks for that.
			detailZone = html.first();
			htmlDate = detailZone.select("span.mois").text() + " "
					+ detailZone.select("span.jour").text() + ", "
					+ detailZone.select("span.annee").text();

			numbersDiv = detailZone.select("div.numeros").first();
			html = numbersDiv.select("span");

			for (Element element : html) {
				Elements bb = element.select("span");
				if (!bb.hasClass("num-sep") && !bb.hasClass("parentheses")
						&& !bb.hasClass("libelleComplementaire")
						&& !bb.hasClass("complementaireGauche")
						&& !bb.hasClass("complementaireCentre")
						&& !bb.hasClass("complementaireDroite")
						&& !bb.hasClass("deuxPoints"))
					strings += element.text() + " ";
			}
			numeros = strings.split(" ");
		} catch (Exception e) {
			getDataError = true;
			// The catch clears the summary field html, not htmlAnotherPage.
			this.html = null;
		}
	}

	/**
	 * Joins numeros from pos to the end, each followed by a space. With eight tokens and pos 7,
	 * only the last token is returned; a pos at or past the length gives an empty string.
	 */
	private String formatExtraNumbers(int pos) {
		String extra = "";
		for (int i = pos; i < numeros.length; i++)
			extra += numeros[i] + " ";
		return extra;
	}

	/**
	 * Parses the detail page first. Only Québec MAX and La Mini are drawn from it, and only when
	 * it parsed.
	 */
	private void whichGameItIsAnotherPage(String source) {
		getQuebecGameResultsAnotherPage();
		BallsLayouts ballsLayouts;
		switch (source) {
		case "Lotto MAX":
		case "100 $ ULTIME":
			break;
		case "Quotidienne":
			break;
		case "Qu\u00e9bec MAX":
			if (numeros != null)
				new BallsLayouts(this, getApplicationContext(), numeros, htmlDate)
						.show7BallsPlus1Results(source);
			break;
		case "Lotto Poker":
			break;
		case "Extra":
			break;
		case "Banco":
			break;
		case "Astro":
			break;
		case "Sprinto":
			break;
		case "Tout ou Rien":

			break;
		case "C\u00e9l\u00e9bration":
			break;
		case "Qu\u00e9bec 49":
			break;
		case "Grande Vie":
			break;
		case "La poule aux oeufs d'or":
			break;
		case "Lotto :D":
			break;
		case "Triplex":
			break;
		case "La Mini":
			if (numeros == null)
				break;
			ballsLayouts = new BallsLayouts(this, getApplicationContext(),
					numeros, htmlDate);
			ballsLayouts.showBlankResults(source, 2);

			String extra = "";
			// Six tokens are needed here; fewer throw ArrayIndexOutOfBoundsException out of
			// getData.
			for (int i = 0; i < 6; i++)
				extra += numeros[i] + " ";
			ballsLayouts.addTextKeyToLnResults(ballsLayouts.getCurrentView(),
					extra, "lnRow1");

			break;
		default:
			Toast.makeText(getApplicationContext(),
					"Error retrieving " + source + " results...",
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * Builds the Astro card. numeros[0], [1] and [2] are shown as day, month and year, index 3 is
	 * not shown, and extras run from index 4 onward. The sign image comes from the stringUrl set
	 * by getAstroNumbers.
	 */
	private void showAstroResults(String source) {

		LinearLayout lnShowResultado = findViewById(R.id.showResults);
		View layout = getLayoutInflater().inflate(R.layout.blank_layout, null);
		lnShowResultado.addView(layout);

		TextView textView = layout.findViewById(R.id.textView);
		textView.setText(source);

		LinearLayout blankLayout = layout.findViewById(R.id.lnBlank);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		LinearLayout lnDigits2 = new LinearLayout(this);
		lnDigits2.setLayoutParams(params);
		lnDigits2.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout lnDigits3 = new LinearLayout(this);
		lnDigits3.setLayoutParams(params);
		lnDigits3.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout lnDigits4 = new LinearLayout(this);
		lnDigits4.setLayoutParams(params);
		lnDigits4.setOrientation(LinearLayout.HORIZONTAL);

		// SHOW DAY
		TextView textView2 = new TextView(this);
		textView2.setTextColor(Color.BLACK);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView2.setTypeface(null, Typeface.BOLD);
		textView2.setText("Day: ");

		TextView textView3 = new TextView(this);
		textView3.setTextColor(Color.BLACK);
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView3.setText(numeros[0]);

		lnDigits2.addView(textView2);
		lnDigits2.addView(textView3);

		// SHOW MONTH
		TextView textView5 = new TextView(this);
		textView5.setTextColor(Color.BLACK);
		textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView5.setTypeface(null, Typeface.BOLD);
		textView5.setText(" Month: ");

		TextView textView6 = new TextView(this);
		textView6.setTextColor(Color.BLACK);
		textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView6.setText(numeros[1]);

		lnDigits2.addView(textView5);
		lnDigits2.addView(textView6);

		// SHOW YEAR
		TextView textView7 = new TextView(this);
		textView7.setTextColor(Color.BLACK);
		textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView7.setTypeface(null, Typeface.BOLD);
		textView7.setText(" Year: ");

		TextView textView8 = new TextView(this);
		textView8.setTextColor(Color.BLACK);
		textView8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView8.setText(numeros[2]);

		lnDigits2.addView(textView7);
		lnDigits2.addView(textView8);

		// SHOW IMAGE ASTRO COMBINATION
		ImageView imageView = new ImageView(this);
		lnDigits3.addView(imageView);

		try {
			// The image is scaled to 133 by 133 pixels. If Picasso throws IllegalArgumentException
			// for the path, a toast naming Astro is shown instead.
			Picasso.get().load(stringUrl).resize(133, 133).into(imageView);
		} catch (IllegalArgumentException ignored) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.load_image_error)
							+ "Astro", Toast.LENGTH_LONG).show();
		}

		// SHOW EXTRA NUMBERS
		String extra = "Extra: " + formatExtraNumbers(4);
		TextView textView9 = new TextView(this);
		textView9.setTextColor(Color.BLACK);
		textView9.setText(extra);
		textView9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		lnDigits4.addView(textView9);

		blankLayout.addView(lnDigits2);
		blankLayout.addView(lnDigits3);
		blankLayout.addView(lnDigits4);

		TextView textView10 = new TextView(this);
		textView10.setTextColor(Color.BLACK);
		textView10.setText(htmlDate);
		textView10.setLayoutParams(params);
		blankLayout.addView(textView10);
	}

	/**
	 * Shows a modal warning that back or an outside tap cannot dismiss; only OK closes it.
	 */
	private void mshow(String s) {
		AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
		a_builder.setTitle("Warning!");
		a_builder.setIcon(R.drawable.warning_icon);
		a_builder
				.setMessage(s)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

		a_builder.show();
	}

	/**
	 * Routes each fetched page by source. "Canada" is the first page, "Quebec" is the summary
	 * page, and any other source is a detail page that getQuebecGameResultsNew requested under the
	 * game's own name. Each first-page parse and the summary page start with getDataError
	 * cleared, so a failed game skips only itself.
	 */
	@Override
	public void getData(String response, String source) {
		if (source.equals("Canada")) {
			html = null;
			html = getTableWithAllResults(response);
			if (!getDataError && html != null) {

				// For the first six games the header index and the table index match (0-5). Each
				// keno spans two tables, so Keno Atlantic reads header 6 with tables 6-7 and Daily
				// Keno reads header 7 with tables 8-9.
				getGameResults("Lotto 6/49", 0);
				if (!getDataError && numeros != null)
					new BallsLayouts(this, getApplicationContext(), numeros,
							htmlDate).show6BallsPlus1Results("Lotto 6/49");

				getGameResults("Atlantic 49", 1);
				if (!getDataError && numeros != null)
					new BallsLayouts(this, getApplicationContext(), numeros,
							htmlDate).show6BallsPlus1Results("Atlantic 49");

				getGameResults("Ontario 49", 2);
				if (!getDataError && numeros != null)
					new BallsLayouts(this, getApplicationContext(), numeros,
							htmlDate).show6BallsPlus1Results("Ontario 49");

				getGameResults("Lotto Max", 3);
				if (!getDataError && numeros != null)
					new BallsLayouts(this, getApplicationContext(), numeros,
							htmlDate).show7BallsPlus1Results("Lotto Max");

				getGameResults("Daily Grand", 4);
				if (!getDataError && numeros != null)
					new BallsLayouts(this, getApplicationContext(), numeros,
							htmlDate).show5plus1GameResults("Daily Grand");

				getGameResults("Bucko", 5);
				if (!getDataError && numeros != null)
					new BallsLayouts(this, getApplicationContext(), numeros,
							htmlDate).show5BallsGameResults("Bucko");

				getGameResults2Rows("Keno Atlantic", 6, 6);
				if (!getDataError && numeros != null)
					try {
						new BallsLayouts(this, getApplicationContext(),
								numeros, htmlDate)
								.show20BallsResults("Keno Atlantic");
					} catch (ArrayIndexOutOfBoundsException ignored) {
					}

				getGameResults2Rows("Daily Keno", 7, 8);
				if (!getDataError && numeros != null)
					try {
						new BallsLayouts(this, getApplicationContext(),
								numeros, htmlDate).show20BallsResults("Daily Keno");
					} catch (ArrayIndexOutOfBoundsException ignored) {
					}

				// Depends only on the page-level check above, so it runs even when some Canadian
				// games failed; it does not run when the results tables could not be parsed.
				getHtmlResults("https://loteries.lotoquebec.com/en/results",
						"Quebec", 1);
			}
		} else if (source.equals("Quebec")) {
			html = null;
			getDataError = false;
			getQuebecDivTable(response);

			if (!getDataError && html != null) {
				getQuebecGameResultsNew();
			}
		} else {
			// Any other label is a game name given to a detail-page request. The page is kept for
			// getQuebecGameResultsAnotherPage, and names whichGameItIsAnotherPage does not know
			// produce a toast.
			htmlAnotherPage = response;
			whichGameItIsAnotherPage(source);
		}
	}
}
