/*
 * Fetches the latest Japanese lottery results from five web pages, parses each page with Jsoup and
 * shows every game as a ball layout, with a consent-aware banner ad above. onCreate sets up
 * consent, ads and state, then starts one RetrieveHTMLData task per game, each tagged with a type
 * string. Each task hands its page back through getData, which picks the parser for that tag and
 * then builds the BallsLayouts view. The parsers share the fields html, numeros, htmlDate,
 * extraInformation and getDataError, and getData reads them right after each parse, so every parse
 * is followed directly by its display.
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
 * Implements MyInterface so each RetrieveHTMLData task can return its page and type tag through
 * getData.
 */
public class showResultsJapan extends Activity implements MyInterface {

	/**
	 * html holds the page of the latest callback, and htmlDate and extraInformation hold the
	 * parsed date and prize text for the game being shown; each callback overwrites them.
	 */
	private String html, htmlDate, extraInformation;
	/**
	 * Each parser sets this to null first, so if parsing fails before the assignment, getData sees
	 * null and shows nothing.
	 */
	private String[] numeros;
	/**
	 * getDataError is set when a parser throws, and initAppLovin makes the AppLovin fallback load
	 * at most once.
	 */
	private boolean getDataError, initAppLovin;
	private RetrieveHTMLData data;
	private GdprHelper gdprHelper;
	private FirebaseAnalytics mFirebaseAnalytics;
	private AdRequest adRequest;
	private AdView adView;

	// Inflate essential objects
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Consent is set up before initAdvertisement, which reads its status to choose the kind of
		// ad request.
		gdprHelper = new GdprHelper(this);
		gdprHelper.initialise();
		setContentView(R.layout.showresults);
		fullscreen();
		initAdvertisement();
		// Resets the shared state before any fetch starts.
		initializeVars();
		// numbers 3 and 4, loto 6, loto 7, mini loto, bingo 5
		getHtmlResults("http://www.takarakujinet.co.jp/ajax/numbers/latestChoosedResult.do", "numbers3");
		getHtmlResults("http://www.takarakujinet.co.jp/ajax/loto6/latestChoosedResult.do", "loto6");
		getHtmlResults("http://www.takarakujinet.co.jp/ajax/loto7/latestChoosedResult.do", "loto7");
		getHtmlResults("http://www.takarakujinet.co.jp/ajax/miniloto/latestChoosedResult.do", "miniloto");
		getHtmlResults("http://www.takarakujinet.co.jp/ajax/bingo5/latestChoosedResult.do", "bingo5");
		((Button) findViewById(R.id.buttonClose)).setOnClickListener(closethisActivity);
	}

	private View.OnClickListener closethisActivity = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private void initAppLovinAds() {
		AppLovinSdk.initializeSdk(this);
	}

	private void startAppLovinAds() {
		// The AppLovin request is built and loaded once, not on later failures. It replaces the
		// consent-based request held in adRequest.
		if (!initAppLovin) {
			initAppLovin = true;
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			Bundle eventExtras = new Bundle();
			eventExtras.putString("zone_id", this.getResources().getString(R.string.appLovin_zone_id));
			adRequestBuilder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, eventExtras);
			adRequest = adRequestBuilder.build();
			adView.loadAd(adRequest);
		}
	}

	private void initAdvertisement() {
		// Non-personalized ads (npa=1) are requested when the user asked for them or consent is
		// still UNKNOWN, and AppLovin is told there is no consent in that case.
		MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		adView = findViewById(R.id.adView);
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
		// A NoClassDefFoundError from loading the ad is swallowed so the screen still opens, and
		// the listener below is still attached.
		try {
			adView.loadAd(adRequest);
		} catch (NoClassDefFoundError e) {}
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Only a no-fill result switches to the AppLovin banner; any other error code
				// leaves the ad view as it is.
				switch (errorCode) {
				case AdRequest.ERROR_CODE_NO_FILL: // No ADMob ad, so call for AppLovin ad
					startAppLovinAds();
					break;
				}
			}
			@Override
			public void onAdLeftApplication() {}
			@Override
			public void onAdOpened() {}
			@Override
			public void onAdLoaded() {}

		});
		initAppLovinAds();
	}

	// Initialize variables. 
	private void initializeVars() {
		extraInformation = "";
		getDataError = false;
		initAppLovin = false;
	}

	// set full screen
	public void fullscreen() {
		// Newer platform versions hide the status and navigation bars through decor view flags,
		// and older ones fall back to the window fullscreen flag.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	/**
	 * Every call starts its own task, so data ends up pointing only at the last one. The result
	 * comes back through getData with the given type tag.
	 */
	private void getHtmlResults(String url, String type) {
		try {
			data = (RetrieveHTMLData) new RetrieveHTMLData(this, type, 1).execute(url);
			data.myInterface = this;
		} catch (Exception e) {
			mshow("Error while reading data...");
			e.printStackTrace();
		}
	}

	/**
	 * Parses the Numbers page in blocks of rows. Row 0 is a header, row 1 holds the date and the
	 * two winning numbers, and rows 2 to 6 hold prize lines. Numbers 3 takes all five prize rows
	 * and Numbers 4 only rows 2 to 5. A row past 6 shows the finished block and starts the next
	 * one: it counts as that block's row 0, so the following row is read as its date row.
	 */
	private void getNumbers3and4() {
		numeros = null;
		int loopCount = 0;
		String nums3 = "", numExInfo3 = "", nums4 = "", numExInfo4 = "";
		getDataError = false;
		try {
			Document docs = Jsoup.parse(html);
			Elements es = docs.select("table.list");
			// The date is first taken from the first th.a cell. If the table is absent this
			// throws, and the catch below marks the error.
			htmlDate = es.select("th.a").get(0).text();
			for (Element e : es.select("tr")) {
				if (loopCount == 1) {
					htmlDate = e.select("th.a").text();
					nums3 = e.select("th.lotnum").get(0).text();
					nums4 = e.select("th.lotnum").get(1).text();
				} else if (loopCount > 1 && loopCount <= 6) {
					numExInfo3 += e.select("th.b").get(0).text() + " -> " + e.select("td.w").get(0).text()
							+ " - " + e.select("td").get(1).text() + "\n";
					if (loopCount < 6) numExInfo4 += e.select("th.b").get(1).text() + " -> "
							+ e.select("td.w").get(1).text() + " - " + e.select("td").get(3).text() + "\n";
				} else if (loopCount > 6) {
					// split the drawn number into single digits
					BallsLayouts bl3 = new BallsLayouts(this, getApplicationContext(), nums3.split("(?!^)"), htmlDate);
					bl3.show3BallsResults("Numbers 3");
					bl3.showExtraInformation(bl3.getCurrentView(), numExInfo3);
					BallsLayouts bl4 = new BallsLayouts(this, getApplicationContext(), nums4.split("(?!^)"), htmlDate);
					bl4.show4BallsResults("Numbers 4");
					bl4.showExtraInformation(bl4.getCurrentView(), numExInfo4);
					numExInfo3 = "";
					numExInfo4 = "";
					loopCount = 0;
				}
				loopCount++;
			}
			// Shows the last block, or the only one, after the loop ends.
			BallsLayouts bl3 = new BallsLayouts(this, getApplicationContext(), nums3.split("(?!^)"), htmlDate);
			bl3.show3BallsResults("Numbers 3");
			bl3.showExtraInformation(bl3.getCurrentView(), numExInfo3);
			BallsLayouts bl4 = new BallsLayouts(this, getApplicationContext(), nums4.split("(?!^)"), htmlDate);
			bl4.show4BallsResults("Numbers 4");
			bl4.showExtraInformation(bl4.getCurrentView(), numExInfo4);

		} catch (Exception e) {
			// Any blocks shown before the failure stay on screen. getData does not check this flag
			// for Numbers.
			getDataError = true;
		}
	}
	
	/**
	 * Loto 6 reads the date from the h2 heading and the drawn numbers from the lotnum cells. Row 1
	 * gives its second th.a cell and rows 2 to 5 give prize lines.
	 */
	private void getLoto6Numbers() {
		numeros = null;
		int loopCount = 0;
		getDataError = false;
		try {
			Document docs = Jsoup.parse(html);
			Elements es = docs.select("table.list");
			htmlDate = docs.select("h2").text();
			// Parentheses are removed and ASCII spaces become ideographic spaces, so one split
			// handles both separators. For example, "01 02 (10)" becomes ["01","02","10"].
			numeros = es.select("th.lotnum").text().replace("(", "").replace(")", "")
					.replace(" ", "\u3000").split("\u3000");
			extraInformation = "";
			for (Element e : es.select("tr")) {
				if (loopCount > 1 && loopCount < 6) {
					extraInformation += e.select("th.a").text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				} else if (loopCount == 1) {
					extraInformation += e.select("th.a").get(1).text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				}
				loopCount++;
			}
		} catch (Exception e) {
			getDataError = true;
		}
	}
	
	/**
	 * Loto 7 is parsed like Loto 6, but prize rows run from 2 to 6.
	 */
	private void getLoto7Numbers() {
		numeros = null;
		int loopCount = 0;
		getDataError = false;
		try {
			Document docs = Jsoup.parse(html);
			Elements es = docs.select("table.list");
			htmlDate = docs.select("h2").text();
			numeros = es.select("th.lotnum").text().replace("(", "").replace(")", "").replace("\u3000", "\u3000")
					.replace(" ", "\u3000").split("\u3000");
			extraInformation = "";
			for (Element e : es.select("tr")) {
				if (loopCount > 1 && loopCount <= 6) {
					extraInformation += e.select("th.a").text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				} else if (loopCount == 1) {
					extraInformation += e.select("th.a").get(1).text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				}
				loopCount++;
			}
		} catch (Exception e) {
			getDataError = true;
		}
	}
	
	/**
	 * Mini Loto is parsed like Loto 7, with prize rows 2 to 6.
	 */
	private void getMiniLotoNumbers() {
		numeros = null;
		int loopCount = 0;
		getDataError = false;
		try {
			Document docs = Jsoup.parse(html);
			Elements es = docs.select("table.list");
			htmlDate = docs.select("h2").text();
			numeros = es.select("th.lotnum").text().replace("(", "").replace(")", "").replace("\u3000", "\u3000")
					.replace(" ", "\u3000").split("\u3000");
			extraInformation = "";
			for (Element e : es.select("tr")) {
				if (loopCount > 1 && loopCount <= 6) {
					extraInformation += e.select("th.a").text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				} else if (loopCount == 1) {
					extraInformation += e.select("th.a").get(1).text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				}
				loopCount++;
			}
		} catch (Exception e) {
			getDataError = true;
		}
	}
	
	/**
	 * Bingo 5 keeps the number text as it is, with no parentheses removed, and collects a prize
	 * line from every row after row 1, with no upper limit.
	 */
	private void getBingo5Numbers() {
		numeros = null;
		int loopCount = 0;
		getDataError = false;
		try {
			Document docs = Jsoup.parse(html);
			Elements es = docs.select("table.list");
			htmlDate = docs.select("h2").text();
			// Number lists of any length other than 8 are passed on unchanged.
			numeros = es.select("th.lotnum").text().replace("\u3000", "\u3000").replace(" ", "\u3000").split("\u3000");
			// A draw has 8 numbers; the card's 3x3 grid has the FREE square in its centre.
			if (numeros.length == 8) numeros = new String[] {numeros[0], numeros[1], numeros[2], numeros[3], "FREE", numeros[4], numeros[5], numeros[6], numeros[7]};
			extraInformation = "";
			for (Element e : es.select("tr")) {
				if (loopCount > 1) {
					extraInformation += e.select("th.a").text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				} else if (loopCount == 1) {
					extraInformation += e.select("th.a").get(1).text() + e.select("td.w").text()
							+ e.select("td").get(1).text() + "\n";
				}
				loopCount++;
			}
		} catch (Exception e) {
			getDataError = true;
		}
	}
	
	@Override
	public void getData(String result, String type) {
		// A null or empty page is ignored, so nothing is shown for that game and no warning
		// appears.
		html = result;
		if (html != null && !html.equals("")) {
			if (type.equals("numbers3")) {
				getNumbers3and4();
			} else if (type.equals("loto6")) {
				getLoto6Numbers();
				// The layout is built only when parsing finished without error. Exceptions while
				// building it are swallowed, so the other games still display.
				if (!getDataError && numeros != null) {
					try {
						BallsLayouts bl = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
						bl.show6BallsPlus1Results("Loto 6");
						bl.showExtraInformation(bl.getCurrentView(), extraInformation);
					} catch (Exception e) {
					}
				}
			} else if (type.equals("loto7")) {
				getLoto7Numbers();
				if (!getDataError && numeros != null) {
					try {
						BallsLayouts bl = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
						bl.show7BallsPlus2Results("Loto 7");
						bl.showExtraInformation(bl.getCurrentView(), extraInformation);
					} catch (Exception e) {
					}
				}
			} else if (type.equals("miniloto")) {
				getMiniLotoNumbers();
				if (!getDataError && numeros != null) {
					try {
						BallsLayouts bl = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
						bl.show5plus1GameResults("Mini Loto");
						bl.showExtraInformation(bl.getCurrentView(), extraInformation);
					} catch (Exception e) {
					}
				}
			} else if (type.equals("bingo5")) {
				getBingo5Numbers();
				if (!getDataError && numeros != null) {
					try {
						BallsLayouts bl = new BallsLayouts(this, getApplicationContext(), numeros, htmlDate);
						bl.show9BallsResults3x3x3("Bingo 5");
						bl.showExtraInformation(bl.getCurrentView(), extraInformation);
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Shows a warning dialog that cannot be cancelled, so it closes only through its OK button.
	 */
	private void mshow(String s) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("Warning!");
		b.setIcon(R.drawable.warning_icon);
		b.setMessage(s);
		b.setCancelable(false);
		b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		b.show();
	}
}
