/*
 * Opens the American and African result screens from their flags, with chosen pages served at the
 * URLs each screen requests. Each test then compares the text of every card the screen shows.
 * Pages come from test resources under pages/america and are registered with WebSites before the
 * app starts. A URL left unserved makes that game fail: the failure tests use this to check that
 * the other games still show and that the screen's error toast appears. The helpers reach screens
 * through the circle, the US state picker or a date picker, as a user does.
 */
package solrazo.lotteries.countryResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solrazo.lotteries.AppTestBase;
import solrazo.lotteries.MyActivity;
import solrazo.lotteries.R;
import solrazo.lotteries.web.WebSites;

public class AmericaAfricaScreensTest extends AppTestBase {

    private static final String LUSA = "https://www.lotteryusa.com/";
    private static final String SPY = "http://lotteryspy.com/statistics/page/";

    @Test
    public void usStatePickedShowsGeneralAndStateGames() {
        serveUsGeneralPages();
        serve(LUSA + "indiana/", "us_indiana.html");
        // The nine cards are the five general games first, then Indiana's four. Lotto America and
        // Lucky For Life read the same page, so both show 1 2 3 4 5 6.
        Activity us = usFromFlag("Indiana");
        assertEquals(List.of(
                "Mega Millions 5 12 30 41 66 9 3x Tue Jan 7, 2020",
                "Powerball 2 11 22 35 60 23 Power Play: 2x Sat, Jan 4, 2020",
                "2by2 Red 5 12 White 3 20 Jan 4, 2020",
                "Lotto America 1 2 3 4 5 6  Jan 3, 2020",
                "Lucky For Life 1 2 3 4 5 6  Jan 3, 2020",
                "Daily Derby 1 Gold Rush 2 Lucky Star Jan 4, 2020",
                "Lotto 4 8 15 16 23 42 Jan 5, 2020",
                "Lotto PLUS 7 9 13 21 34 47 Jan 5, 2020",
                "Pick 3 4 1 9 Jan 6, 2020"), texts(us));
    }

    @Test
    public void usCancelShowsGeneralGamesOnly() {
        serveUsGeneralPages();
        Activity us = usFromFlag(null);
        // Cancelling the picker fetches only the general games: five cards from exactly five
        // requests, none of them for a state.
        assertEquals(5, texts(us).size());
        assertEquals(5, WebSites.requests().size());
    }

    @Test
    public void canadaShowsFirstPageQuebecSummaryAndDetailGames() {
        serve("http://www.lotteryextreme.com/canada/", "canada.html");
        serve("https://loteries.lotoquebec.com/en/results", "quebec.html");
        serve("https://loteries.lotoquebec.com/en/la-mini", "quebec_lamini.html");
        // Twelve cards: the first page's games, then the results page's summary games, then La
        // Mini from its own page last.
        List<String> cards = texts(fromFlag("America", R.drawable.ca, showResultsCanada.class));
        assertEquals(12, cards.size());
        assertEquals("Lotto 6/49 3 9 14 22 30 41 7  Jan 8, 2020", cards.get(0));
        assertEquals("Bucko 1 3 5 7 9  Jan 8, 2020", cards.get(5));
        assertEquals("Daily Keno 21 22 23 24 25 26 27 28 29 30 31 32 33 34 35 36 37 38 39 40  Jan 8, 2020", cards.get(7));
        assertEquals("Quotidienne 2 digits:  1 2 3 digits:  3 4 5 4 digits:  6 7 8 9 January 8, 2020", cards.get(8));
        assertEquals("Qu\u00e9bec MAX 5 11 17 23 29 35 41 48 January 7, 2020", cards.get(10));
        assertEquals("La Mini 3 6 9 12 15 18  January 8, 2020", cards.get(11));
    }

    @Test
    public void aPageThatFailsLeavesTheOtherGames() {
        // US: the Powerball bonus without the space before its span; Brazil: one page unreadable.
        serveUsGeneralPages();
        // Only Powerball's page changes, so four of the five general cards remain.
        serve(LUSA + "powerball/", "us_powerball_unspaced.html");
        assertEquals(4, texts(usFromFlag(null)).size());
        // lotofacil is left out of the served games, so eight of Brazil's nine cards remain.
        serveEach("brazil.html", "https://www.sorteonline.com.br/", "/resultados",
                "quina", "lotomania", "mega-sena", "timemania", "dupla-sena", "dia-de-sorte", "loteria-federal");
        assertEquals(8, texts(fromFlag("America", R.drawable.br, showResultsBrazil.class)).size());
        serve("https://loteries.lotoquebec.com/en/results", "quebec.html");
        // Canada: its first page and La Mini's detail page unreadable; Astro's sign has no image.
        List<String> cards = texts(fromFlag("America", R.drawable.ca, showResultsCanada.class));
        // Only the results page is served, leaving three cards, with Québec MAX third.
        assertEquals(3, cards.size());
        assertEquals("Qu\u00e9bec MAX 5 11 17 23 29 35 41 48 January 7, 2020", cards.get(2));
    }

    @Test
    public void brazilShowsEveryGame() {
        serveEach("brazil.html", "https://www.sorteonline.com.br/", "/resultados",
                "lotofacil", "quina", "lotomania", "mega-sena", "timemania", "dupla-sena", "dia-de-sorte", "loteria-federal");
        List<String> cards = texts(fromFlag("America", R.drawable.br, showResultsBrazil.class));
        assertEquals(9, cards.size());
        assertEquals("Quina 03 06 09 12 15 Concurso 1900 - 04/01/2020", cards.get(1));
        assertEquals("Dupla Sena 2\u00ba Sorteio 02 04 06 08 10 12 Concurso 1900 - 04/01/2020", cards.get(6));
        assertEquals("Loteria Federal 1st prize 1 2 3 4 5 2nd prize 6 7 8 9 0 3rd prize 2 4 6 8 0 4th prize 1 3 5 7 9 1 1 2 2 3 Concurso 5440 - 04/01/2020", cards.get(8));
    }

    @Test
    public void ghanaShowsEveryGame() {
        // Eight games share one page file; with the Friday Bonanza and NLA pages that makes eleven
        // cards.
        serveEach("ghanayello.html", "https://www.ghanayello.com/lottery/results/", "",
                "super6", "vag-lotto", "daywa", "national-weekly", "fortune-thursday", "mid-week", "lucky-tuesday", "monday-special");
        serve(SPY + "friday.bonanza", "lotteryspy.html");
        serve("http://www.nla.com.gh/", "nla.html");
        List<String> cards = texts(fromFlag(null, R.drawable.gh, showResultsGhana.class));
        assertEquals(11, cards.size());
        assertEquals("Super 6 3 17 22 40 51 9 Draw 1234 - 04/01/2020", cards.get(0));
        assertEquals("NLA 5/90 Machine Numbers 6 16 26 36 46 Draw 1870  -  04/01/2020", cards.get(3));
        assertEquals("VAG Lotto 3 17 22 40 51 Draw 1234 - 04/01/2020", cards.get(5));
    }

    @Test
    public void togoShowsEveryGame() {
        // Each game is served at SPY + game + ".lotto".
        serveEach("lotteryspy.html", SPY, ".lotto", "benz", "kadoo", "diamant");
        List<String> cards = texts(fromFlag("Africa", R.drawable.tg, showResultsTogo.class));
        assertEquals(3, cards.size());
        assertEquals("Kadoo Lotto 3 17 22 40 51 Total 133 04-01-2020", cards.get(1));
    }

    @Test
    public void beninFetchesAndLabelsThePickedDate() {
        serve("http://one2ninety.org/2020/01/04/", "benin.html");
        Activity benin = fromFlag("Africa", R.drawable.bj, showResultsBenin.class);
        // Months are zero-based as in DatePicker, so 0 is January, and the requested path reads
        // 2020/01/04.
        pickDate(2020, 0, 4);
        assertEquals("http://one2ninety.org/2020/01/04/", WebSites.requests().get(0).getURI().toString());
        assertEquals(List.of("Fortune 5 12 33 41 80 7 2020/01/04", "Star 1 2 3 4 9 2020/01/04"), texts(benin));
    }

    @Test
    public void nigeriaFetchesThePickedDate() {
        serve("https://app.gntbig.com/Results/GameResults?date=2019/12/31", "nigeria.html");
        serve("http://premierbetblog.com/tag/premier-lotto/", "babaijebu.html");
        Activity nigeria = fromFlag("Africa", R.drawable.ng, showResultsNigeria.class);
        // Month 11 is December, so the query asks for 2019/12/31. The cards' own dates come from
        // the pages.
        pickDate(2019, 11, 31);
        assertEquals("https://app.gntbig.com/Results/GameResults?date=2019/12/31", WebSites.requests().get(0).getURI().toString());
        assertEquals(List.of("PREMIER Winning numbers 1 2 3 4 5 Machine numbers 6 7 8 9 10 04/01/2020 10:00", "BEST 5 11 12 13 14 15 04/01/2020 12:00",
                "Gold 12 34 5 67 8 January 4, 2020"), texts(nigeria));
    }

    @Test
    public void unreadablePageShowsTheScreensErrorMessage() {
        // With the NLA page unreadable Ghana reads 5/90 from winlot, whose script has a statement a line.
        serve("http://www.winlotlotto.com/5-90-ghana-result", "winlot.html");
        usFromFlag(null);
        Activity ghana = fromFlag(null, R.drawable.gh, showResultsGhana.class);
        fromFlag("Africa", R.drawable.tg, showResultsTogo.class);
        // Toasts from all three screens stay recorded, so they are checked after every screen has
        // opened.
        assertTrue(ShadowToast.showedToast("Error retrieving Mega Millions results..."));
        assertTrue(ShadowToast.showedToast("Error retrieving Super 6 results..."));
        assertTrue(ShadowToast.showedToast("Error retrieving 5/90 winning results..."));
        assertEquals(List.of("5/90 Ghana Winning Numbers 21 34 45 60 87",
                "5/90 Ghana Machine Numbers 8 19 25 61 77 Draw 1870 - 04/01/2020"), texts(ghana));
        assertTrue(ShadowToast.showedToast("Error retrieving Benz lotto results..."));
    }

    private void serveUsGeneralPages() {
        serve("https://www.illinoislottery.com/dbg/results/megamillions", "us_megamillions.html");
        serve(LUSA + "powerball/", "us_powerball.html");
        serve(LUSA + "2by2/", "us_2by2.html");
        serve(LUSA + "lotto-america/", "us_lotto.html");
        serve(LUSA + "lucky-for-life/", "us_lotto.html");
    }

    /** Starts the app, taps the flag (in the circle of the continent, if one is named) and follows it. */
    private static <T extends Activity> T fromFlag(String continent, int flag, Class<T> screen) {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        // A null continent keeps the default circle, where the Ghana and US flags are.
        if (continent != null) {
            pickContinent(app, continent);
        }
        tapFlag(app, flag);
        return follow(app, screen);
    }

    /** Taps the US flag and picks the state in its picker, or cancels the picker (state null). */
    private static Activity usFromFlag(String state) {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        tapFlag(app, R.drawable.us);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        int button = DialogInterface.BUTTON_NEGATIVE;
        if (state != null) {
            Spinner spinner = picker.findViewById(R.id.spinner);
            // The index is looked up by name in the USStates array, so the state string must match
            // an entry exactly.
            spinner.setSelection(Arrays.asList(app.getResources().getStringArray(R.array.USStates)).indexOf(state));
            // Idling lets any selection callback run before the positive button acts on the
            // choice.
            idle();
            button = DialogInterface.BUTTON_POSITIVE;
        }
        // The negative button cancels with no state; either button still leads to the US screen.
        picker.getButton(button).performClick();
        idle();
        return follow(app, showResultsUS.class);
    }

    /** Sets the date in the shown date picker and presses OK, as a user would. */
    private static void pickDate(int year, int month, int day) {
        // Casts the latest dialog, so a date picker must be the last dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Collects text(card) for each card in screen order, as the expected lists give them.
     */
    private static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        for (View card : cards(screen)) {
            texts.add(text(card));
        }
        return texts;
    }

    /** Serves one page at prefix + game + suffix for each game. */
    private void serveEach(String page, String prefix, String suffix, String... games) {
        for (String game : games) {
            serve(prefix + game + suffix, page);
        }
    }

    /**
     * Reads from pages/america. IOException is rethrown as AssertionError so the tests need not
     * declare it. A missing resource fails with a NullPointerException from the null stream.
     */
    private void serve(String url, String page) {
        try (InputStream in = getClass().getResourceAsStream("/pages/america/" + page)) {
            WebSites.serve(url, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
