/*
 * Checks screens that each read one page from the same site. Each test builds that page from
 * game() tables, serves it at SITE plus the screen's slug and a slash, opens the screen by tapping
 * its flag, and compares each card's raw text. The text is not normalized as in EuropeScreensTest,
 * so the two spaces the screens put before the date are part of every expectation. A header with
 * no numbers table gives no card and a toast naming that game, and a page with no games gives no
 * cards and the screen's own error toast.
 */
package solrazo.lotteries.countryResults;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.List;

import solrazo.lotteries.AppTestBase;
import solrazo.lotteries.R;
import solrazo.lotteries.web.WebSites;

public class NewScreensTest extends AppTestBase {

    private static final String SITE = "http://www.lotteryextreme.com/";

    /** One game as the site shows it: its header (name and date), then its numbers ("+" a cell of class xy). */
    private static String game(String header, String cells) {
        // Worked: cells "5 11 + 4" become <td>5</td><td>11</td><td class="xy">+</td><td>4</td>
        // inside the results2 row, so each space starts a new cell and a "+" word gets the xy
        // class. A "+" as the very first word stays a plain cell, because nothing in cells
        // precedes it with "<td>".
        return "<table class=\"okno\"><tr><td class=\"lotterygame2\">" + header + "</td></tr><tr><td>"
                + "<table class=\"results2\"><tr><td>" + cells.replace(" ", "</td><td>").replace("<td>+", "<td class=\"xy\">+")
                + "</td></tr></table></td></tr></table>";
    }

    /** Serves the country's page, then opens its screen from its flag in the continent's circle. */
    private static List<View> open(String continent, int flag, Class<? extends Activity> screen, String slug, String page) {
        // WebSites matches the full URL string exactly, so the trailing slash must match what the
        // screen requests.
        WebSites.serve(SITE + slug + "/", page);
        Activity app = startApp(ConsentStatus.PERSONALIZED);
        pickContinent(app, continent);
        tapFlag(app, flag);
        return cards(follow(app, screen));
    }

    @Test
    public void russiaShowsEachGameOfItsPage() {
        List<View> cards = open("Asia", R.drawable.ru, showResultsRussia.class, "russia",
                game("Gosloto 6/45 Sunday, January 12, 2020", "3 9 14 22 30 41")
                        + game("Gosloto 7/49 Sunday, January 12, 2020", "1 2 3 4 5 6 7"));
        assertEquals(2, cards.size());
        // The card text is compared raw, so the double space before the date must stay.
        assertEquals("Gosloto 6/45 3 9 14 22 30 41  Sunday, January 12, 2020", text(cards.get(0)));
        assertEquals("Gosloto 7/49 1 2 3 4 5 6 7  Sunday, January 12, 2020", text(cards.get(1)));
    }

    @Test
    public void switzerlandShowsEuroMillionsFromTheFeedThenItsPage() {
        // The feed's escaped description holds "<b>Sorteio 038/2024</b>: 4 15 23 38 44 + 2 9". On
        // the card, the plus is gone, "Sorteio" reads "Lottery" and the date loses its time,
        // giving "EuroMillions 4 15 23 38 44 2 9 Lottery 038/2024 - Fri, 10 Jan 2025".
        WebSites.serve("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes", "<rss><channel><item><title>Euromilhões</title>"
                + "<description>&lt;b&gt;Sorteio 038/2024&lt;/b&gt;: 4 15 23 38 44 + 2 9</description>"
                + "<pubDate>Fri, 10 Jan 2025 21:00:00 GMT</pubDate></item></channel></rss>", Charset.forName("windows-1252"));
        List<View> cards = open("Europe p2", R.drawable.ch, showResultsSwitzerland.class, "switzerland",
                game("Swiss Lotto Saturday, January 11, 2025", "5 11 17 26 33 40 + 4"));
        assertEquals(2, cards.size());
        assertEquals("EuroMillions 4 15 23 38 44 2 9 Lottery 038/2024 - Fri, 10 Jan 2025", text(cards.get(0)));
        assertEquals("Swiss Lotto 5 11 17 26 33 40 4  Saturday, January 11, 2025", text(cards.get(1)));
    }

    @Test
    public void moroccoShowsItsPage() {
        List<View> cards = open("Africa", R.drawable.ma, showResultsMorocco.class, "morocco",
                game("Loto Saturday, January 11, 2025", "2 8 19 27 33"));
        assertEquals("Loto 2 8 19 27 33  Saturday, January 11, 2025", text(cards.get(0)));
    }

    @Test
    public void ivoryCoastShowsTheGamesItCanReadAndNamesTheOthers() {
        // The second table has a header and no results2 table, so it gives no card, and the toast
        // names the game by the header's words before the date.
        List<View> cards = open("Africa", R.drawable.ic, showResultsIvoryCoast.class, "ivorycoast",
                game("Loto Bonheur Friday, January 10, 2025", "7 21 44 63")
                        + "<table><tr><td class=\"lotterygame2\">Digital Monday, January 13, 2025</td></tr></table>");
        assertEquals(1, cards.size());
        assertEquals("Loto Bonheur 7 21 44 63  Friday, January 10, 2025", text(cards.get(0)));
        assertEquals("Error retrieving Digital results...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void southAfricaShowsItsPage() {
        List<View> cards = open("Africa", R.drawable.za, showResultsSouthAfrica.class, "southafrica",
                game("Powerball Tuesday, January 14, 2025", "3 12 25 31 47 + 9"));
        assertEquals("Powerball 3 12 25 31 47 9  Tuesday, January 14, 2025", text(cards.get(0)));
    }

    @Test
    public void indiaShowsATextCardWhereNoBallLayoutFits() {
        List<View> cards = open("Asia", R.drawable.in, showResultsIndia.class, "india",
                game("Kerala Karunya Saturday, January 11, 2025", "KN-555123"));
        assertEquals("Kerala Karunya KN-555123  Saturday, January 11, 2025", text(cards.get(0)));
    }

    @Test
    public void stLuciaShowsItsPage() {
        List<View> cards = open("America", R.drawable.lc, showResultsSTLucia.class, "stlucia",
                game("Quick 3 Monday, January 13, 2025", "4 0 7"));
        assertEquals("Quick 3 4 0 7  Monday, January 13, 2025", text(cards.get(0)));
    }

    @Test
    public void aPageWithoutGamesShowsTheErrorToast() {
        // The page has no okno tables at all, so the toast names the country instead of a game.
        List<View> cards = open("Asia", R.drawable.ru, showResultsRussia.class, "russia", "<html><body>Not found</body></html>");
        assertEquals(0, cards.size());
        assertEquals("Error retrieving Russia results...", ShadowToast.getTextOfLatestToast());
    }
}
