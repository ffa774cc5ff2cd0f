package solrazo.lotteries.countryResults;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.Iterator;

import solrazo.lotteries.AppLovinCustomEventBanner;
import solrazo.lotteries.MyInterface;
import solrazo.lotteries.R;
import solrazo.lotteries.RetrieveHTMLData;
import solrazo.lotteries.other.GdprHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class showResultsITALY extends Activity implements MyInterface
{
	//background task used to download the results pages
	private RetrieveHTMLData data;  
	/**
	 * html is the page every get*Results method parses, so it must be set before each call.
	 * htmlAux keeps the intent page because getData overwrites html.
	 */
	private String html,htmlAux,htmlDate;

	/**
	 * Holds the values of the last parsed draw. The show methods read fixed indices, so an array
	 * shorter than they expect throws ArrayIndexOutOfBoundsException.
	 */
	private String[] numeros;

	private String[] data_valores;

	/**
	 * Set by a parser on any exception. Callers clear it after reporting so the next parse starts
	 * without it.
	 */
	private boolean getDataError;

	String[][] millionaireMaker;

	private AdView adView;
	private AdRequest adRequest;

	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Set once the AppLovin request is built, so later no-fill callbacks reuse it.
	 */
	private boolean initAppLovin;

	private String sorteioNumero;

	private GdprHelper gdprHelper;
	/**
	 * Number of plays in the matched item. It is used to show the date only under the last play.
	 */
	private int maxGames;

	private View.OnClickListener closethisActivity = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			//leave the current activity
			showResultsITALY.this.finish();
		}
	};

	private void initAppLovinAds()
	{
		/* Initialize instance of the SDK. */
		AppLovinSdk.initializeSdk(this);


	}

	/**
	 * Builds the AppLovin custom event request only once and stores it in adRequest, replacing the
	 * AdMob request, and loads it. A later no-fill loads nothing.
	 */
	private void startAppLovinAds()
	{
		if(!initAppLovin)
		{
			initAppLovin = true;

			AdRequest.Builder builder = new AdRequest.Builder();

			// Custom zone triggering through custom event data extras
			Bundle extras = new Bundle();
			extras.putString("zone_id", getResources().getString(R.string.appLovin_zone_id));

			builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);

			adRequest = builder.build();
			adView.loadAd( adRequest );
		}
	}

	private void initAdvertisement()
	{

		MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.admob_app_id));
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		adView = (AdView) findViewById(R.id.adView);

		// An unknown consent status is treated like a refusal, so non-personalized ads are
		// requested.
		if (gdprHelper.getShowNonPersonalizedAdRequests() || gdprHelper.getConsentStatus() == ConsentStatus.UNKNOWN)
		{

			Bundle extras = new Bundle();
			// "npa" set to "1" asks the AdMob adapter for non-personalized ads.
			extras.putString("npa", "1");

			adRequest = new AdRequest.Builder()
					.addTestDevice("C34D7EF84A9817E09AD0DED6C59FD526")
					.addTestDevice("D8CC7B6777C8ED520F91853384C93624")
					.addTestDevice("F99A89F677EC152EF6CD53C315DBF722")
					.addTestDevice("31C7A549E1B0699696A9A4C3B4BA1989")
					.addTestDevice("AABD5643C51E41705C2428EA609D2D27")
					.addTestDevice("F260B8A75FA4C14DAB5318166C9DD725")
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();

			// Keeps the AppLovin consent flag in line with the AdMob request.
			AppLovinPrivacySettings.setHasUserConsent( false, this );
			//DO NOT SHOW PERSONAL ADS
		}
		else
		{
			AppLovinPrivacySettings.setHasUserConsent( true, this );
			adRequest = new AdRequest.Builder()
					.addTestDevice("C34D7EF84A9817E09AD0DED6C59FD526")
					.addTestDevice("D8CC7B6777C8ED520F91853384C93624")
					.addTestDevice("F99A89F677EC152EF6CD53C315DBF722")
					.addTestDevice("31C7A549E1B0699696A9A4C3B4BA1989")
					.addTestDevice("AABD5643C51E41705C2428EA609D2D27")
					.addTestDevice("F260B8A75FA4C14DAB5318166C9DD725")
					.build();
		}
		// NoClassDefFoundError from the ad library is swallowed, so the screen still opens
		// without a banner.
		try
		{
			adView.loadAd(adRequest);
		}
		catch (NoClassDefFoundError e)
		{

		}

		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				switch (errorCode)
				{
					// Only a no-fill failure (code 3) switches to AppLovin. Any other code leaves
					// the banner empty.
					case AdRequest.ERROR_CODE_NO_FILL:
						//NO FILL!!!
						startAppLovinAds();
						break;
				}
			}

			@Override
			public void onAdOpened()
			{

			}

			@Override
			public void onAdLeftApplication()
			{

			}

			@Override
			public void onAdClosed()
			{

			}
		});


		initAppLovinAds();
	}

	private void initializeVars()
	{
		getDataError = false;
		initAppLovin = false;
		sorteioNumero = "";
	}

	@Override
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Consent must be read before initAdvertisement chooses the request type.
		gdprHelper = new GdprHelper(this);
		gdprHelper.initialise();

		// The layout must be set before initAdvertisement looks up adView.
		setContentView(R.layout.showresults);

		initAdvertisement();

		initializeVars();

		//finish current activity
		Button b = (Button) findViewById(R.id.buttonClose);
		b.setOnClickListener(closethisActivity);

		//get HTML output from previous intent
		html = getIntent().getStringExtra("html");
		// Keeps a copy because getData later replaces html with downloaded pages.
		htmlAux = html; //we will need it for the milionaire_maker games

		//retrieve last results
		getEuromilhoesResults();

		//show results
		if(numeros != null && !getDataError && numeros.length > 6 && data_valores.length > 3)
		{
			// This view is added synchronously, so the downloaded results appear below it as they
			// arrive.
			showEuromilhoesResults();
		}
		else
		{
			// Clears the flag so the later parses do not inherit it. A failed EuroMillions parse
			// shows no message.
			getDataError = false;
		}

		//retrieve superenalotto results
		getHtmlResults("https://www.superenalotto.net/it/superenalotto-estrazioni","SuperEnalotto");

		//other results
		getHtmlResults("https://www.lottomio.it/estrazioni/estrazioni_home_nuovosito2.php","");
	}

	//get real money game results
	private void getThunderballResults()
	{
		try
		{
			//parse string to a document
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//get the div lotteried_numbers results
			Elements lotteried_numbers = doc.select("div.com.com_content_block.com_results_block.thunderball");
			//get the date of lottery
			htmlDate = lotteried_numbers.select("span.game_date").first().html();

			//get the elements of the list
			Elements oels_results = lotteried_numbers.select("ol.draw_numbers_list.clr");
			numeros = new String[6];

			int count = 0;
			for (Element e : oels_results.select("li.normal"))
			{
				numeros[count] = e.html(); count++;
			}

			numeros[5] = oels_results.select("li.special.special_first.special_last").first().html();

		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	//get Chuva de milionarios results
	//each comma separated code in the description is one play
	private void getChuvaMilionariosResults(String sorteioNome)
	{
		try
		{
			//parse string to a document
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//reset input buffers
			numeros = null;
			data_valores  = null;


			//Parse each node called item
			Elements l_items = doc.select("item");


			for (Element e_item : l_items)
			{
				//get item node
				Elements infoTitle = e_item.select("title");

				for (Element e_title : infoTitle) 
				{
					// Only items whose title matches exactly are read. Inside a match the plays
					// start 6 characters after "&gt;:", which is its 5 characters plus one more.
					// If the marker is missing, indexOf gives -1 and reading starts at index 5
					// instead of throwing.
					if (e_title.html().equals(sorteioNome)) 
					{
						//get the description of the lottery Plays
						Elements infoJurnal = e_item.select("description");

						//get all plays
						String s = infoJurnal.html();

						//get the numbers
						String s1 = s.substring(s.indexOf("&gt;:") + 6,s.length());
						//remove spaces
						String[] number_output  = s1.replace(" ", "").split(",");

						//Evaluate Date mDraw using s
						sorteioNumero = infoJurnal.html();
						// Skips the first 9 characters, the escaped "&lt;b&gt;" (4 + 1 + 4
						// characters), and keeps the text up to the escaped closing "&lt;/b". A
						// description without "&lt;/b" makes indexOf return -1, so substring
						// throws and the error flag is set.
						sorteioNumero = sorteioNumero.substring(9,sorteioNumero.indexOf("&lt;/b"));

						// Splitting on spaces puts weekday, day, month and year at indices 0 to 3.
						data_valores = e_item.select("pubDate").html().split(" ");
						//tem a data total neste formato Wed, 10 Jan 2018 23:09:12 +0000

						//var for number of realised plays
						maxGames = number_output.length;

						// "(?!^)" splits a play into single characters, for example "AB1234567"
						// becomes 9 one-character entries. The show method reads indices 0 to 8,
						// so a play shorter than 9 characters throws and ends the remaining plays.
						for(int i =0;i<number_output.length;i++)
						{
							//split numbers into array string, each index has a single character
							showChuvaMilionariosResults(number_output[i].split("(?!^)"),i);
						}
					}
				}
			}
		}
		catch (Exception E)
		{
			getDataError = true;
			E.printStackTrace();
		}

	}

	//show multi millions results, one view for each of the maxGames plays
	private void showChuvaMilionariosResults(String[] numb_mm,int index)
	{
		// Appends one view per play. The title shows only on play 0 and the date only on the last
		// play.
		LinearLayout mlinearLayout = (LinearLayout)findViewById(R.id.showResults);
		LayoutInflater minflater = getLayoutInflater();
		//get the multi millions layout
		View muklayout = minflater.inflate(R.layout.uk_millionaire, null);
		//add view to the screen
		mlinearLayout.addView(muklayout);

		TextView texto1 = (TextView)muklayout.findViewById(R.id.textView);
		texto1.setText("European Millionaire Maker");

		if(index > 0)
		{
			//only the first play shows the title
			texto1.setVisibility(View.GONE);
		}

		//show the balls on the screen
		((TextView)muklayout.findViewById(R.id.morangeballl)).setText(numb_mm[0]);
		((TextView)muklayout.findViewById(R.id.morangeball2)).setText(numb_mm[1]);
		((TextView)muklayout.findViewById(R.id.morangeball3)).setText(numb_mm[2]);
		((TextView)muklayout.findViewById(R.id.morangeball4)).setText(numb_mm[3]);
		//showMillionaireBluebals
		((TextView)muklayout.findViewById(R.id.mblueball1)).setText(numb_mm[4]);
		((TextView)muklayout.findViewById(R.id.mblueball2)).setText(numb_mm[5]);
		((TextView)muklayout.findViewById(R.id.mblueball3)).setText(numb_mm[6]);
		((TextView)muklayout.findViewById(R.id.mblueball4)).setText(numb_mm[7]);
		((TextView)muklayout.findViewById(R.id.mblueball5)).setText(numb_mm[8]);

		// maxGames must be set before the loop that calls this method, because the date shows only
		// under the last play. The pubDate "Wed, 10 Jan 2018 23:09:12 +0000" gives entries "Wed,",
		// "10", "Jan" and "2018" at indices 0 to 3.
		if(index == (maxGames - 1)) //the date is the last. Group all dates in one place
		{
			((TextView)muklayout.findViewById(R.id.mTextViewDate)).setText( data_valores[0] + " " + data_valores[1] + " "  + data_valores[2] + " "  + data_valores[3] );
		}
		else
		{
			((TextView)muklayout.findViewById(R.id.mTextViewDate)).setVisibility(View.GONE);
		}
	}

	//used everywhere to retrieve HTML
	private void getHtmlResults(String url, String sorteio)
	{
		//We need to download the results to our phone
		try 
		{
			// Each call creates its own task and overwrites data. The sorteio tag is what getData
			// uses to route the result.
			data = new RetrieveHTMLData(this, sorteio,1);

			//Start data retrieve
			data = (RetrieveHTMLData)data.execute(url);
			//results are delivered through getData()
		    data.myInterface = this;
		}
		catch (Exception E)
		{ //if for some reason we could not retrieve html, for example server is down
			// Only exceptions thrown while creating or starting the task are caught here.
			mshow("Error while reading data...");
		}
	}

	//get Euromillions results
	private void getEuromilhoesResults()
	{
		try
		{
			//parse string to a document
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//reset input buffers
			numeros = null;
			data_valores  = null;

			// The title must match exactly, including the accented character.
			String ss = "Euromilhões";

			//Parse each node called item
			Elements l_items = doc.select("item");

			for (Element e_item : l_items)
			{
				//get item node
				Elements infoTitle = e_item.select("title");

				for (Element e_title : infoTitle)
				{
					if (e_title.html().equals(ss))
					{
						//get the description of the lottery Plays
						Elements infoJurnal = e_item.select("description");

						//get all plays
						String s = infoJurnal.html();

						//get the numbers
						String s1 = s.substring(s.indexOf("&gt;:") + 6,s.length());
						//remove the + separator
						numeros  = s1.replace("+ ", "").split(" ");

						//Evaluate Date mDraw using s
						sorteioNumero = infoJurnal.html();
						// Same 9-character offset as in the Chuva de Milionários parse, up to the
						// escaped "&lt;/b".
						sorteioNumero = sorteioNumero.substring(9,sorteioNumero.indexOf("&lt;/b"));
						// Swaps the Portuguese label for English in the displayed heading.
						sorteioNumero = sorteioNumero.replace("Sorteio","Lottery");

						data_valores = e_item.select("pubDate").html().split(" ");
						//tem a data total neste formato Wed, 10 Jan 2018 23:09:12 +0000

					}
				}
			}
		}
		catch (Exception E)
		{
			getDataError = true;

		}

	}

	/**
	 * Needs at least 7 numbers (5 balls, 2 stars) and 4 date parts.
	 */
	private void showEuromilhoesResults()
	{
		LinearLayout mlinearLayout = (LinearLayout)findViewById(R.id.showResults);
		LayoutInflater minflater = getLayoutInflater();
		//get the euromillions layout
		View muklayout = minflater.inflate(R.layout.euromilhoes, null);
		//add view to the screen
		mlinearLayout.addView(muklayout);

		TextView texto1 = (TextView)muklayout.findViewById(R.id.textView);
		texto1.setText("EuroMillions");

		//show the balls on the screen
		((TextView)muklayout.findViewById(R.id.blueball1)).setText(numeros[0]);
		((TextView)muklayout.findViewById(R.id.blueball2)).setText(numeros[1]);
		((TextView)muklayout.findViewById(R.id.blueball3)).setText(numeros[2]);
		((TextView)muklayout.findViewById(R.id.blueball4)).setText(numeros[3]);
		((TextView)muklayout.findViewById(R.id.blueball5)).setText(numeros[4]);

		//stars
		((TextView)muklayout.findViewById(R.id.star1)).setText(numeros[5]);
		((TextView)muklayout.findViewById(R.id.star2)).setText(numeros[6]);

		((TextView)muklayout.findViewById(R.id.TextViewDate)).setText(sorteioNumero + " - " + data_valores[0] + " " + data_valores[1] + " "  + data_valores[2] + " "  + data_valores[3] );
	}

	//Old layout of the SuperEnalotto results page
	private void getSuperEnalottoResultsOLD()
	{
		try
		{
			//parse string to a document using Jsoup library
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			// get(0) throws when no results table exists, which sets the error flag.
			Element ole_results_aux =  doc.select("div.results-table").get(0);

			//get the date of the results
			htmlDate = ole_results_aux.select("div.small-text.left.bright-text").html();

			//get the results
			Elements oels_results = ole_results_aux.select("div.results");
			String str_balls = "";
			for (Element e : oels_results.select("div.ball"))
				str_balls += e.html() + " ";

			str_balls += oels_results.select("div.jolly").html() + " ";

			str_balls += oels_results.select("div.superstar").html() + " ";

			// split drops trailing empty strings, so the final space adds no entry. An empty jolly
			// or superstar value still leaves an empty entry in the middle.
			numeros = str_balls.split(" ");
		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	/**
	 * getSuperEnalottoResults()
	 *
	 * Gets the latest SuperEnalotto results
	 */
	private void getSuperEnalottoResults()
	{
		try
		{
			//parse string to a document using Jsoup library
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//get the table called 'resultsTable table light'
			Elements lista_ultimosResultados = doc.select("table.resultsTable.table.light");

			//get the elements by *tr* (rows)
			int row = 2; //in the case of SuperEnalotto we only need Row 2
			// Index 2 is the third tr across all matched tables. Fewer rows make get throw, which
			// sets the error flag.
			Element ole_results_aux = lista_ultimosResultados.select("tr").get(row);

			//Retrieve date
			htmlDate = ole_results_aux.select("td.date").text();

			//Retrieve Balls
			Elements oels_balls = ole_results_aux.select("ul.balls").select("li");

			//finally, read the balls
			String balls = "";
			// Balls are joined with "-" and the last one is stripped. With no li elements, balls
			// is "", substring(0, -1) throws and the error flag is set.
			for (Element el : oels_balls)
				balls += el.text() + "-";

			//Remove last separator
			balls = balls.substring(0, balls.length() - 1);

			//now split the string
			numeros = balls.split("-");
		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	//Get super star results, more than one play SOMETIMES
	private void getSuperStarResultsOLD()
	{
		try
		{
			//parse string to a document using Jsoup library
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//get results of last lotteries available - we will get the results div
			Elements oels_results = doc.select("div#divMainLeftSite");

			//DayOfWeek + Date are store inside the select menu
			htmlDate = oels_results.select("select#ctl00_ContentPlaceHolderMain_ddlDrawNumber").html();
			//get only the string Date. We need to Split the String.
			htmlDate = htmlDate.substring(htmlDate.indexOf("</option>")+9,htmlDate.length());
			// The 9 in the line above is the length of "</option>", so the date text starts right
			// after the first option.
			htmlDate = htmlDate.replace("|","-");

			//get spans
			String str_balls = "";
			for (Element e : oels_results.select("div.draw-result-item.icon").select("span.results-number.icon"))
			{
				str_balls += e.html() + " ";
			}

			numeros = str_balls.split(" ");
		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	//Get super Star lottery results
	//Also get all plays made.
	private void getSuperStarResults()
	{
		String str_balls = "";
		try
		{
			//reset numbers
			numeros = null;
			htmlDate = "";


			//parse string to a document using Jsoup library
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//get results of last lotteries available - we will get the results div
			Elements oels_results = doc.select("div#wrapper-ddlDrawNumber");

			Elements oels_results1 = doc.select("div.draw-result-item.icon");

			Elements oels_results3 =  oels_results1.select("span.results-number.icon");

			//Super Star game results
			for (Element e : oels_results3)
			{
				// Same "-" join as in SuperEnalotto. No matching spans make the substring throw
				// and set the error flag.
				str_balls+=e.text() + "-";
			}
			//remove last (-)
			str_balls = str_balls.substring(0,str_balls.length()-1);

			numeros = str_balls.split("-");
		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	//Retrieve 10eLotto (Italy) results available.
	private void get10eLottoResults()
	{
		// Each row is shown as soon as it is parsed, and the dialog opens once per row. An
		// exception in a row ends the remaining rows, while rows already shown stay on screen.
		try
		{
			//reset numbers
			numeros = null;
			htmlDate = "";
			String wheel_name;
			String balls = "";

			String game_play_str = "";

			//parse string to a document using Jsoup library
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//get results of last lotteries available - we will get the results div
			Elements game_blockDiv = doc.select("div#DIV_10eL");

			//get the date of this week game
			htmlDate = game_blockDiv.select("table").get(0).select("td.TDSx").text();

			//get the table with results
			Elements e_resultButtons = game_blockDiv.select("table.estrazioni");

			//get the rows of the table
			Elements t1 = e_resultButtons.select("tr");

			//get name of the wheel
			//get all balls made in each wheel
			//Todas rodas são sempre 5 bolas
			for (Element e1 : t1)
			{
				//get wheel name
				wheel_name = e1.select("td.ruota").text();

				//get the balls
				balls = "";
				for (Element e2 : e1.select("td.TiDi"))
				{
					balls+=e2.text() + "-";
				}

				//get last number
				String last_number = e1.select("td.TDDx").text();
				// For example "12-34-56-78-" plus "90" gives "12-34-56-78-90", which splits into
				// the 5 values showGameResults reads.
				game_play_str = balls + last_number;

				mshow(wheel_name + " -> " + game_play_str);

				//get all balls into numbers vector
				numeros = game_play_str.split("-");

				showGameResults(wheel_name);
			}
		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	/**
	 * Same row-by-row parse as 10eLotto, for div#DIV_Lotto, without the dialog.
	 */
	private void getOtherLotteriesResults()
	{
		try
		{
			//reset numbers
			numeros = null;
			htmlDate = "";
			String wheel_name;
			String balls = "";

			String game_play_str = "";

			//parse string to a document using Jsoup library
			org.jsoup.nodes.Document doc = Jsoup.parse(html);

			//get results of last lotteries available - we will get the results div
			Elements game_blockDiv = doc.select("div#DIV_Lotto");

			//get the date of this week game
			htmlDate = game_blockDiv.select("table").get(0).select("td.TDSx").text();

			//get the table with results
			Elements e_resultButtons = game_blockDiv.select("table.estrazioni");

			//get the rows of the table
			Elements t1 = e_resultButtons.select("tr");

			//get name of the wheel
			//get all balls made in each wheel
			//Todas rodas são sempre 5 bolas
			for (Element e1 : t1)
			{
				//get wheel name
				wheel_name = e1.select("td.ruota").text();

				//get the balls
				balls = "";
				for (Element e2 : e1.select("td.TiDi"))
				{
					balls+=e2.text() + "-";
				}

				//get last number
				String last_number = e1.select("td.TDDx").text();

				game_play_str = balls + last_number;

				//get all balls into numbers vector
				numeros = game_play_str.split("-");

				showGameResults(wheel_name);
			}
		}
		catch (Exception E)
		{
			getDataError = true;
		}
	}

	/**
	 * Needs 8 numbers: six balls, then two at indices 6 and 7.
	 */
	private void showSuperStarlottoResults()
	{
		//get global layout
		LinearLayout mlinearLayout = (LinearLayout)findViewById(R.id.showResults);
		LayoutInflater minflater = getLayoutInflater();
		//get the superstar results layout
		View muklayout = minflater.inflate(R.layout.sixballplus1plus1, null);
		//add view to the screen
		mlinearLayout.addView(muklayout);

		//set the 7 + the additional Superstar ball
		((TextView)muklayout.findViewById(R.id.blueball1)).setText(numeros[0]);
		((TextView)muklayout.findViewById(R.id.blueball2)).setText(numeros[1]);
		((TextView)muklayout.findViewById(R.id.blueball3)).setText(numeros[2]);
		((TextView)muklayout.findViewById(R.id.blueball4)).setText(numeros[3]);
		((TextView)muklayout.findViewById(R.id.blueball5)).setText(numeros[4]);
		((TextView)muklayout.findViewById(R.id.blueball6)).setText(numeros[5]);
		((TextView)muklayout.findViewById(R.id.orangeball1)).setText(numeros[6]);
		((TextView)muklayout.findViewById(R.id.orangeball2)).setText(numeros[7]);

		//Set date
		((TextView)muklayout.findViewById(R.id.TextViewDate)).setText(htmlDate);
	}

	/**
	 * Needs 8 numbers: six balls, the ball at index 6 and the star at index 7.
	 */
	private void showSuperEnalottoResults()
	{
		//get global layout
		LinearLayout mlinearLayout = (LinearLayout)findViewById(R.id.showResults);
		LayoutInflater minflater = getLayoutInflater();
		//get the superenalotto results
		View muklayout = minflater.inflate(R.layout.sixballsplus1plus1star, null);
		//add view to the screen
		mlinearLayout.addView(muklayout);

		//set the 7 + the secondary ball
		((TextView)muklayout.findViewById(R.id.blueball1)).setText(numeros[0]);
		((TextView)muklayout.findViewById(R.id.blueball2)).setText(numeros[1]);
		((TextView)muklayout.findViewById(R.id.blueball3)).setText(numeros[2]);
		((TextView)muklayout.findViewById(R.id.blueball4)).setText(numeros[3]);
		((TextView)muklayout.findViewById(R.id.blueball5)).setText(numeros[4]);
		((TextView)muklayout.findViewById(R.id.blueball6)).setText(numeros[5]);
		((TextView)muklayout.findViewById(R.id.orangeball1)).setText(numeros[6]);
		((TextView)muklayout.findViewById(R.id.star)).setText(numeros[7]);

		//Set date
		((TextView)muklayout.findViewById(R.id.TextViewDate)).setText(htmlDate);
	}

	//Show one games result
	private void showGameResults(String gamePlayed)
	{
		//get global layout
		LinearLayout mlinearLayout = (LinearLayout)findViewById(R.id.showResults);
		// Reads indices 0 to 4; the fifth value goes to the orange ball.
		LayoutInflater minflater = getLayoutInflater();
		//get the lotto layout
		View muklayout = minflater.inflate(R.layout.lotto, null);
		//add view to the screen
		mlinearLayout.addView(muklayout);

		TextView texto1 = (TextView)muklayout.findViewById(R.id.textView);
		texto1.setText(gamePlayed);

		//show the balls on the screen
		((TextView)muklayout.findViewById(R.id.blueball1)).setText(numeros[0]);
		((TextView)muklayout.findViewById(R.id.blueball2)).setText(numeros[1]);
		((TextView)muklayout.findViewById(R.id.blueball3)).setText(numeros[2]);
		((TextView)muklayout.findViewById(R.id.blueball4)).setText(numeros[3]);

		//remove 5 and 6 non used blueballs
		((TextView)muklayout.findViewById(R.id.blueball5)).setVisibility(View.GONE);
		((TextView)muklayout.findViewById(R.id.blueball6)).setVisibility(View.GONE);


		//set orange ball - put visible
		((TextView)muklayout.findViewById(R.id.orangeball1)).setVisibility(View.VISIBLE);
		((TextView)muklayout.findViewById(R.id.orangeball1)).setText(numeros[4]);

		((TextView)muklayout.findViewById(R.id.TextViewDate)).setText(htmlDate);
	}

	/**
	 * Receives downloaded pages, routed by the tag given to getHtmlResults. An empty tag falls
	 * into the last branch.
	 */
	@Override
	public void getData(String result,String lotteryGame)
	{
		html = result;
		if(lotteryGame.equals("SuperEnalotto"))
		{
			//get last results
			getSuperEnalottoResults();

			//show results
			if(numeros != null && !getDataError)
			{
				showSuperEnalottoResults();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Error retrieving SuperEnalotto results...", Toast.LENGTH_LONG).show();
				getDataError = false;
			}
		}
		else if(lotteryGame.equals("SuperStar"))
		{
			//get last results
			getSuperStarResults();

			//show results
			if(!getDataError)
			{
				// Only the flag is checked here, and a failed parse leaves numeros null.
				showSuperStarlottoResults();
			}
			else
			{
				//toast the error
				Toast.makeText(getApplicationContext(), "Error retrieving SuperStar results...", Toast.LENGTH_LONG).show();
				getDataError = false;
			}

		}
		else //ITALY OTHER LOTERIES
		{
			getOtherLotteriesResults();

			// getData has just replaced html with the downloaded page, so the intent page must be
			// restored before the Chuva de Milionários parse, which reads html.
			html = htmlAux; //set the old html - the one we need to retrieve the milionaire maker
			getChuvaMilionariosResults("Chuva de Milionários");
			// Cleared, as the other branches do, so a later reply is not taken for a failure.
			getDataError = false;
		}
	}

	/**
	 * Takes only the second character, so it is meant for two-character values, for example "07"
	 * becomes "7". "10" is unchanged.
	 */
	private void removeZeros()
	{
		for(int i =0; i < numeros.length;i++)
		{
			if(numeros[i].length() > 1)
			{
				if(numeros[i].charAt(0) == '0')
					numeros[i] = Character.toString(numeros[i].charAt(1)); //remove leading zero (01 > 1)
			}
		}
	}

	/**
	 * This method shows a message in a warning dialog
	 * 
	 * @param message is the message to show the user
	 */
	private void mshow(String message)
	{
		//get dialog
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		//show a message
		alertDialog.setTitle("Warning!");
		alertDialog.setIcon(R.drawable.warning_icon);

		// set the Message
		alertDialog.setMessage(message).setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener()
				{
					// The dialog is not cancelable, so this button is the only way to close it.
					public void onClick(DialogInterface dialog, int id)
					{
						//close the dialog when the user presses OK
						dialog.dismiss();
					}
				});

		//show the dialog
		alertDialog.show();

	}

}
