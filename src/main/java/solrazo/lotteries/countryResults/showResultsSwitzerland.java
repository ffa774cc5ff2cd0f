/*
 * Shows EuroMillions first, parsed from the feed passed in the launching intent, then relies on
 * the inherited lotteryextreme fetch and parse for the Swiss games.
 */
package solrazo.lotteries.countryResults;

import android.os.Bundle;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import solrazo.lotteries.ui.BallsLayouts;

/**
 * EuroMillions from the Santa Casa feed in the "html" extra (as showResultsIRELAND reads it),
 * then the Swiss games from the lotteryextreme page.
 */
public class showResultsSwitzerland extends showResultsLotteryExtreme {
    public showResultsSwitzerland() {
        super("Switzerland", "http://www.lotteryextreme.com/switzerland/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page is answered later through getData, so EuroMillions stays the first card.
        super.onCreate(savedInstanceState);
        String[] numeros = null;
        String htmlDate = null;
        try {
            // Same parse as showResultsIRELAND.getEuromilhoesResults; the last matching item wins.
            for (Element e : Jsoup.parse(getIntent().getStringExtra("html")).select("item")) {
                if (e.select("title").html().equals("Euromilhões")) {
                    String data = e.select("description").html();
                    // Numbers start six characters after the "&gt;:" marker, and the "+ " before
                    // the stars is removed, so numbers and stars split into one array.
                    numeros = data.substring(data.indexOf("&gt;:") + 6).replace("+ ", "").split(" ");
                    String[] data_valores = e.select("pubDate").html().split(" ");
                    htmlDate = data.substring(9, data.indexOf("&lt;/b")).replace("Sorteio", "Lottery")
                            + " - " + data_valores[0] + " " + data_valores[1] + " " + data_valores[2] + " " + data_valores[3];
                }
            }
        } catch (Exception e) {
            numeros = null;
        }
        // A missing extra, a parse failure or no EuroMillions item all leave numeros null and give
        // the error toast instead of a card.
        if (numeros != null)
            new BallsLayouts(this, getApplicationContext(), numeros, htmlDate).show5ballsPlus2StarsResults("EuroMillions");
        else
            showError("Euromillions");
    }
}
