/*
 * Opens the Asian result screens from the Asia circle, with pages served at the URLs their parsers
 * fetch. Each test then checks card texts, request headers and error toasts. Pages are read from
 * pages/asia. Where shown() is used, whitespace is squeezed so the expected strings do not depend
 * on the page's layout. The last test cuts or clears the served pages to reach each screen's
 * failure path.
 */
package solrazo.lotteries.countryResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.ads.consent.ConsentStatus;

import org.apache.http.client.methods.HttpUriRequest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solrazo.lotteries.AppTestBase;
import solrazo.lotteries.R;
import solrazo.lotteries.web.WebSites;

/** The Asia screens, each opened from its flag, with pages in the shapes their parsers read. */
public class AsiaScreensTest extends AppTestBase {

    private static final String THAI = "http://lotto-thai.org/";
    private static final String PHILIPPINES = "https://www.philippinepcsolotto.com/";

    private static String page(String name) throws IOException {
        // A missing resource gives a null stream and so a NullPointerException, which propagates
        // with the IOException.
        try (InputStream in = AsiaScreensTest.class.getResourceAsStream("/pages/asia/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the screen from its flag in the Asia circle, as a user does. */
    private static <T extends Activity> T open(int flag, Class<T> screen) {
        Activity app = startApp(ConsentStatus.PERSONALIZED);
        pickContinent(app, "Asia");
        tapFlag(app, flag);
        return follow(app, screen);
    }

    /** Each card's texts, runs of blanks squeezed to one (the Philippine page keeps blanks around names and dates). */
    private static List<String> shown(Activity screen) {
        List<String> texts = new ArrayList<>();
        for (View card : cards(screen)) {
            // \s+ also matches newlines and tabs, so a card laid out over several lines compares
            // as one line; trim drops the ends.
            texts.add(text(card).replaceAll("\\s+", " ").trim());
        }
        return texts;
    }

    @Test
    public void thailandShowsFirstPrizeSecretNumbersAndXFormula() throws IOException {
        WebSites.serve(THAI, page("th.html"));
        Activity screen = open(R.drawable.th, showResultsThailand.class);

        // The first recorded request is the API call, carrying the host and key headers the screen
        // adds.
        HttpUriRequest request = WebSites.requests().get(0);
        assertEquals("limestudio-thailottery.p.rapidapi.com", request.getFirstHeader("X-RapidAPI-Host").getValue());
        assertEquals("YOUR_RAPIDAPI_KEY", request.getFirstHeader("X-RapidAPI-Key").getValue());
        // Read with text() and not shown(), so the blanks between the prize numbers stay as the
        // page has them.
        assertEquals("Thai Lottery First prize 123456 789   012 16 May 2020 Sun Moon Star Dark 1 2 3 4 X-Formula 11 22 33 44 55",
                text(cards(screen).get(0)));
    }

    @Test
    public void singaporeShows4DTotoAndSweep() throws IOException {
        WebSites.serve("https://www.check4d.com/singapore-4d-results/", page("sg4d.html"));
        WebSites.serve("https://4dinsingapore.com/sweep/", page("sgsweep.html"));
        Activity screen = open(R.drawable.sg, showResultsSingapore.class);

        assertEquals(Arrays.asList(
                "Singapore 4D 1 2 3 4 5 6 7 8 9 0 1 2 Draw No: 4567 - Sat, 02-05-2020 Special 0001 0002 0003 0004 0005"
                        + " 0006 0007 0008 0009 0010 Consolation 0011 0012 0013 0014 0015 0016 0017 0018 0019 0020",
                "SINGAPORE TOTO 1 2 3 4 5 6 7 Draw No: 3500 - Mon, 04-05-2020",
                "Singapore Sweep 1111111 2222222 3333333 Draw 1234 - 06 May 2020 4444444 5555555"), shown(screen));
    }

    @Test
    public void japanShowsNumbersLotoAndBingo5() throws IOException {
        // One page per game. The numbers page yields both Numbers 3 and Numbers 4, so five pages
        // make six cards.
        for (String game : new String[] {"numbers", "loto6", "loto7", "miniloto", "bingo5"}) {
            WebSites.serve("http://www.takarakujinet.co.jp/ajax/" + game + "/latestChoosedResult.do", page("jp-" + game + ".html"));
        }
        Activity screen = open(R.drawable.jp, showResultsJapan.class);

        assertEquals(Arrays.asList(
                "Numbers 3 1 2 3 S -> 1 - 90000 2020/05/01",
                "Numbers 4 4 5 6 7 S -> 2 - 900000 2020/05/01",
                "Loto 6 01 02 03 04 05 06 07 Loto6 2020/05/01",
                "Loto 7 01 02 03 04 05 06 07 08 09 Loto7 2020/05/01",
                "Mini Loto 01 02 03 04 05 06 Mini 2020/05/05",
                "Bingo 5 01 06 11 16 FREE 26 31 36 40 Bingo5 2020/05/06"), shown(screen));
    }

    @Test
    public void philippinesShowsEveryDrawOfEveryItem() throws IOException {
        WebSites.serve(PHILIPPINES, page("ph.html"));
        Activity screen = open(R.drawable.ph, showResultsPhilippines.class);

        // An item with several draws gives one card per draw, and only its first card carries the
        // item name.
        assertEquals(Arrays.asList(
                "Ultralotto 6/58 01 02 03 04 05 06 May 1",
                "Grandlotto 6/55 07 08 09 10 11 12 May 2",
                "Superlotto 6/49 13 14 15 16 17 18 May 3",
                "6/45 Megalotto 19 20 21 22 23 24 May 4",
                "Lotto 6/42 25 26 27 28 29 30 May 5",
                "Swertres PCSO Lotto 11AM 1 2 3 May 6", "4PM 4 5 6 May 6", "9PM 7 8 9 May 6", "2PM 0 1 2 May 5",
                "EZ2 PCSO lotto Results 11AM 01 02 May 6", "4PM 03 04 May 6", "9PM 05 06 May 6",
                "4-Digit Lotto 1 2 3 4 May 6",
                "6-Digit Lotto 1 2 3 4 5 6 May 6",
                "STL 2-Digits 11AM 1 2 3 May 6", "4PM 4 5 6 May 6", "9PM 7 8 9 May 5",
                "STL Pares 11AM 01 02 May 6", "4PM 03 04 May 6",
                "STL Swer3 11AM 1 2 3 May 6", "4PM 4 5 6 May 6", "2PM 7 8 9 May 7"), shown(screen));
        // No toast at all, so every item parsed.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void pagesThatCannotBeReadShowTheScreensErrorMessage() throws IOException {
        // No X-Formula table yet: the secret numbers' table is the only one, too short for X-Formula.
        String thai = page("th.html");
        // Cutting before the last flex div drops the X-Formula table: the card keeps the rest, and
        // its X-Formula part ends empty.
        WebSites.serve(THAI, thai.substring(0, thai.lastIndexOf("<div style=\"display:flex\">")));
        Activity screen = open(R.drawable.th, showResultsThailand.class);
        assertEquals("Thai Lottery First prize 123456 789   012 16 May 2020 Sun Moon Star Dark 1 2 3 4 X-Formula",
                text(cards(screen).get(0)));
        assertEquals("Error retrieving X-Formula results...", ShadowToast.getTextOfLatestToast());

        // With nothing served, every fetch fails. showedToast searches every toast shown, because
        // several screens open one after another.
        WebSites.clear();
        open(R.drawable.th, showResultsThailand.class);
        assertTrue(ShadowToast.showedToast("Error retrieving Lotto Thai results..."));
        open(R.drawable.ph, showResultsPhilippines.class);
        assertTrue(ShadowToast.showedToast("Error in retrieving the results of Ultralotto 6/58"));
        // Japan and Singapore have no message for this: they open with no card.
        assertEquals(0, cards(open(R.drawable.jp, showResultsJapan.class)).size() + cards(open(R.drawable.sg, showResultsSingapore.class)).size());
    }
}
