/*
 * Checks that each European result screen shows the expected cards, in order, from pages served
 * through WebSites. A test either taps the screen's flag in MyActivity through fromFlag, which
 * also serves the shared feed, or starts the screen directly through open, which hands the feed in
 * as an Intent extra. texts then flattens every card into one line, so one assertEquals compares
 * the whole screen with a list. The lists share EURO and the two CHUVA pieces so a feed game reads
 * alike on every screen. Each list keeps the feed's first game at index 0, which the missing-game
 * test drops with subList(1, ...).
 */
package solrazo.lotteries.countryResults;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import solrazo.lotteries.AppTestBase;
import solrazo.lotteries.MyActivity;
import solrazo.lotteries.R;
import solrazo.lotteries.web.WebSites;

/** The screens MyActivity opens from their flags with the Santa Casa feed, each with its own sites' pages. */
public class EuropeScreensTest extends AppTestBase {

    /**
     * Read once when the class loads, as UTF-8 text; open() passes this text on unchanged, while
     * fromFlag serves it re-encoded as windows-1252.
     */
    static final String FEED = page("feed.xml");
    /**
     * The feed's numbers as a card shows them: the feed writes "44 + 2 9" (the missing-game test
     * edits that exact text) and the card drops the plus, giving "4 15 23 38 44 2 9". The trailing
     * space separates the label that follows in each list.
     */
    static final String EURO = "4 15 23 38 44 2 9 ";
    /**
     * CHUVA_1 ends one card and CHUVA_2 begins the next, so in every list that uses them this text
     * is split over two consecutive cards; CHUVA_2's trailing space separates it from the draw
     * label after it.
     */
    static final String CHUVA_1 = "A B C D 1 2 3 4 5";
    static final String CHUVA_2 = "E F G H 6 7 8 9 0 ";
    /**
     * The drawTime, in milliseconds, put into every opap() reply and formatted by greece().
     */
    static final long DRAW_TIME = 1746212400000L;

    /**
     * Entries are in the order the screen adds its cards, and list equality fails on any
     * reordered, extra or missing card. The feed's draw time is cut to the day, so a time of 2 May
     * 2025 21:00:00 GMT reads "Fri, 2 May 2025".
     */
    static final List<String> PT = Arrays.asList(
            "Euromilhões " + EURO + "Sorteio 036/2025 - Fri, 2 May 2025",
            "M1lhão A B C 1 2 3 4 5 Sorteio 036/2025 - Fri, 2 May 2025",
            "Totoloto 3 11 22 33 44 7 Sorteio 035/2025 - Sat, 3 May 2025",
            "Classic Lottery 1st prize 1 2 3 4 5 2nd prize 2 3 4 5 6 3rd prize 3 4 5 6 7 Extraccao 018/2025 - Mon, 5 May 2025",
            "Lotaria Popular 1st prize 1 1 1 1 1 2nd prize 2 2 2 2 2 3rd prize 3 3 3 3 3 4th prize 4 4 4 4 4 Extraccao 018/2025 - Thu, 8 May 2025",
            "Chuva de Milionários " + CHUVA_1,
            CHUVA_2 + "Sorteio 030/2025 - Fri, 11 Apr 2025");

    /**
     * The inline-Millón test reuses ES.get(0), ES.get(6) and ES.get(7), so editing those entries
     * changes two tests.
     */
    static final List<String> ES = Arrays.asList(
            "Euromillones " + EURO + "Sorteio 036/2025 - Fri, 2 May 2025",
            "Primitiva 1 12 23 34 40 49 28 5 Joker: 1234567 Sat, 03 May 2025",
            "El Gordo 3 14 25 36 47 7 Sun, 04 May 2025",
            "Bonoloto 2 13 24 35 41 48 9 4 Mon, 05 May 2025",
            "Millón A B C 1 2 3 4 5 Fri, 02 May 2025",
            "Millón D E F 6 7 8 9 0 Fri, 02 May 2025",
            "Lluvia de Millones " + CHUVA_1,
            CHUVA_2 + "Sorteio 030/2025 - Fri, 11 Apr 2025");

    /**
     * Keno's numbers are upTo(20), twenty numbers each followed by a space. Index 1, Loto, is the
     * entry the last part of the missing-game test removes.
     */
    static final List<String> FR = Arrays.asList(
            "Euromillones " + EURO + "Vendredi 2 mai 2025",
            "Loto 5 12 23 34 45 7 Tirage du lundi 5 mai 2025",
            "Joker+ Tirage 1 1 2 3 4 5 6 7 Tirage du lundi 5 mai 2025",
            "Keno midi " + upTo(20) + "Tirage du lundi 5 mai 2025",
            "European Millionaire Maker " + CHUVA_1,
            CHUVA_2 + "Fri, 11 Apr 2025");

    static final List<String> UK = Arrays.asList(
            "Euromillions " + EURO + "Lottery 036/2025 - Fri, 2 May 2025",
            "UK Millionaire Maker " + CHUVA_1,
            CHUVA_2 + "Fri 2 May 2025",
            "European Millionaire Maker " + CHUVA_1,
            CHUVA_2 + "Fri, 11 Apr 2025",
            "49s 1 2 3 4 5 6 7 Lunchtime 5 May 2025",
            "49s 11 12 13 14 15 16 17 Teatime 5 May 2025",
            "Thunderball 1 2 3 4 5 6 Sat 3 May 2025",
            "Lotto 1 2 3 4 5 6 7 Sat 3 May 2025",
            "HotPicks 1 2 3 4 5 6 Sat 3 May 2025",
            "Health Lottery 3 9 14 27 33 8 Saturday 3rd May 2025",
            "Health Lottery Raffle HL1234567 Sat 3 May 2025");

    static final List<String> IE = Arrays.asList(
            "EuroMillions " + EURO + "Lottery 036/2025 - Fri, 2 May 2025",
            "Daily Million 1 2 3 4 5 6 7 Fri 2 May 2025",
            "Daily Million Plus 11 12 13 14 15 16 17 Fri 2 May 2025",
            "Lotto 1 2 3 4 5 6 7 Sat 3 May 2025",
            "Lotto Plus 1 11 12 13 14 15 16 17 Sat 3 May 2025",
            "Lotto Plus 2 21 22 23 24 25 26 27 Sat 3 May 2025",
            "Raffle 1 2 3 4 Sat 3 May 2025");

    static final List<String> DE = Arrays.asList(
            "EuroMillions " + EURO + "Fri, 2 May 2025",
            "Lotto 6 aus 49 3 8 19 27 33 41 5 Lottozahlen Samstag 03.05.2025",
            "Spiel77 1 2 3 4 5 6 7 Samstag 03.05.2025",
            "Super6 1 2 3 4 5 6 Samstag 03.05.2025",
            "Keno " + upTo(20) + "Keno Samstag 03.05.2025",
            "Plus5 1 2 3 4 5 Keno Samstag 03.05.2025",
            "European Millionaire Maker " + CHUVA_1,
            CHUVA_2 + "Fri, 11 Apr 2025");

    /**
     * Index 1, SuperEnalotto, is removed when serveItaly(false) leaves its page out; index 0 goes
     * when the feed's game is broken.
     */
    static final List<String> IT = Arrays.asList(
            "EuroMillions " + EURO + "Lottery 036/2025 - Fri, 2 May 2025",
            "SuperEnalotto 5 17 29 44 61 82 33 71 Sabato 3 Maggio 2025",
            "Bari 12 34 56 78 90 Estrazione del 03/05/2025",
            "Roma 1 2 3 4 5 Estrazione del 03/05/2025",
            "European Millionaire Maker " + CHUVA_1,
            CHUVA_2 + "Fri, 11 Apr 2025");

    /**
     * Three entries carry no date, so those cards end with their last number.
     */
    static final List<String> RO = Arrays.asList(
            "Euromillions " + EURO + "Tombolă 036/2025 - vineri 2 mai 2025",
            "Loto 6/49 3 11 19 27 35 43",
            "Noroc 1 2 3 4 5 6 7 Duminica, 04.05.2025",
            "Loto 5/40 2 9 16 23 30 37",
            "Super Noroc 1 2 3 4 5 6 Duminica, 04.05.2025",
            "Joker 4 14 24 34 44 1",
            "Plus Noroc 7 8 9 0 1 2 Duminica, 04.05.2025");

    /**
     * A method rather than a constant because the Extra, Super and Proto lines end with DRAW_TIME
     * formatted in the JVM's default time zone at call time. The Extra line also shows its reply's
     * numbers sorted: the reply 34 5 21 8 13 reads "5 8 13 21 34". Super and Proto keep reply
     * order ("7 0 3", "1 2 3 4 5 6 0").
     */
    static List<String> greece() {
        String time = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(DRAW_TIME));
        return Arrays.asList(
                "Euromillions " + EURO + "Lottery 036/2025 - Fri, 2 May 2025",
                "Joker 5/45 5 12 23 34 45 9 02/05/2025 22:00",
                "Lotto 6/49 1 2 3 4 5 6 7 03/05/2025 22:00",
                "Extra 5 5 8 13 21 34 " + time,
                "Super 3 7 0 3 " + time,
                "Proto 1 2 3 4 5 6 0 " + time,
                "Kino " + upTo(20) + "05/05/2025 21:55");
    }

    @Test
    public void portugalShowsTheFeedsGames() {
        assertEquals(PT, texts(fromFlag(null, R.drawable.pt, showResults.class)));
    }

    @Test
    public void spainShowsTheFeedsAndItsOwnFeedsGamesAndTheLinkedMillonPage() {
        serveSpain("es_euromillones.xml");
        assertEquals(ES, texts(fromFlag(null, R.drawable.es, showResultsSpain.class)));
    }

    /** An inline Millón code brings no linked page, so Lluvia is drawn with Bonoloto's reply. */
    @Test
    public void spainWithAnInlineMillonStillShowsLluviaAndToastsForMissingFeeds() {
        // Only the inline Euromillones feed is served here, so Primitiva, El Gordo and Bonoloto
        // find no feed, and both linked Millón cards are absent because there is no link to
        // follow. The three toasts are one per missing feed, and Bonoloto's is shown last.
        WebSites.serve("http://www.loteriasyapuestas.es/es/euromillones/resultados/.formatoRSS", page("es_euromillones_inline.xml"));
        showResultsSpain screen = open(showResultsSpain.class, FEED);
        // Of ES's eight cards only index 0 and the two Lluvia cards (6 and 7) remain, with the
        // inline Millón card placed after the first.
        assertEquals(Arrays.asList(ES.get(0), "Millón X Y Z 9 8 7 6 5 Fri, 02 May 2025", ES.get(6), ES.get(7)), texts(screen));
        assertEquals("Error retrieving Bonoloto results...", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void franceShowsTheFeedsGamesWithFrenchDatesAndItsOwnPages() {
        serveFrance();
        assertEquals(FR, texts(fromFlag(null, R.drawable.fr, showResultsFrance.class)));
    }

    @Test
    public void unitedKingdomShowsBothMillionaireMakersAndItsOwnPages() {
        serveUK();
        assertEquals(UK, texts(fromFlag(null, R.drawable.uk, showResultsUK.class)));
    }

    @Test
    public void irelandShowsEuromillionsAndItsOwnPages() {
        serveIreland();
        assertEquals(IE, texts(fromFlag("Europe p2", R.drawable.ie, showResultsIRELAND.class)));
    }

    @Test
    public void germanyShowsTheFeedsGamesAndItsOwnPages() {
        serveGermany();
        assertEquals(DE, texts(fromFlag(null, R.drawable.de, showResultsDE.class)));
    }

    @Test
    public void italyShowsTheFeedsGamesAndItsOwnPages() {
        serveItaly(true);
        assertEquals(IT, texts(fromFlag("Europe", R.drawable.it, showResultsITALY.class)));
    }

    @Test
    public void greeceShowsEuromillionsAndItsOwnPages() {
        serveGreece();
        assertEquals(greece(), texts(fromFlag("Europe", R.drawable.gr, showResultsGreece.class)));
    }

    @Test
    public void romaniaShowsEuromillionsWithRomanianLabelAndDateAndItsOwnPage() {
        serveRomania();
        assertEquals(RO, texts(fromFlag("Europe p2", R.drawable.ro, showResultsRomenia.class)));
    }

    /**
     * A game missing from its page, or short of its numbers or date words: the screen's toast
     * (Italy has none for Euromillions), and every other game still shows.
     */
    @Test
    public void aMissingGameShowsTheScreensToastAndTheOtherGames() {
        // Three ways to break the feed's first game: the regex cuts from that item's title to the
        // end of its line, since .* does not match line breaks; the replace drops the last number,
        // so "44 + 2 9" becomes "44 + 2"; and the third cuts the date text down to "2 May". Every
        // screen must then drop only that game.
        for (String feed : new String[] {FEED.replaceFirst("<item><title>Euromilh.*", ""),
                FEED.replace("44 + 2 9", "44 + 2"), FEED.replaceFirst("2 May 2025 21:00:00 GMT", "2 May")}) {
            missing(showResults.class, feed, "Euromillions", PT);
            serveSpain("es_euromillones.xml");
            missing(showResultsSpain.class, feed, "Euromillions", ES);
            serveFrance();
            missing(showResultsFrance.class, feed, "Euromillones", FR);
            serveUK();
            missing(showResultsUK.class, feed, "Euromillions", UK);
            serveIreland();
            missing(showResultsIRELAND.class, feed, "Euromillions", IE);
            serveGermany();
            missing(showResultsDE.class, feed, "Euromillions", DE);
            serveGreece();
            missing(showResultsGreece.class, feed, "Euromillions", greece());
            serveRomania();
            missing(showResultsRomenia.class, feed, "Euromillions", RO);
            // Italy is checked without missing() because its screen shows no toast for this game,
            // and missing() would assert one.
            serveItaly(true);
            assertEquals(IT.subList(1, IT.size()), texts(open(showResultsITALY.class, feed)));
        }

        // The loop left the SuperEnalotto page served and serveItaly(false) does not remove it, so
        // without this clear that card would still appear. Clearing also drops France's pages,
        // hence the serveFrance() below.
        WebSites.clear();
        serveItaly(false);
        List<String> others = new ArrayList<>(IT);
        // On a List<String>, remove(1) is remove(int index), so it drops IT's second entry,
        // SuperEnalotto, and does not look for a matching value.
        others.remove(1);
        assertEquals(others, texts(open(showResultsITALY.class, FEED)));
        assertEquals("Error retrieving SuperEnalotto results...", ShadowToast.getTextOfLatestToast());

        serveFrance();
        // WebSites keeps one page per URL, so this replaces the Loto page serveFrance just served.
        // The empty results block leaves Loto unreadable, so its card goes and its toast shows.
        WebSites.serve("https://www.fdj.fr/jeux-de-tirage/loto/resultats", "<div class=\"drawing-infos_content\"></div>");
        others = new ArrayList<>(FR);
        others.remove(1);
        assertEquals(others, texts(open(showResultsFrance.class, FEED)));
        assertEquals("Error retrieving Loto results...", ShadowToast.getTextOfLatestToast());
    }

    private static void missing(Class<? extends Activity> screen, String feed, String game, List<String> all) {
        // Reset first, so that when the screen shows no toast the assertion cannot pass on text
        // left over from the previous screen. The game must be all's first entry, and the caller
        // must already have served the screen's own pages.
        ShadowToast.reset();
        assertEquals(all.subList(1, all.size()), texts(open(screen, feed)));
        assertEquals("Error retrieving " + game + " results...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The argument picks which Euromillones feed resource is served, so a test can swap in a
     * variant; the other three feeds and the Millón page are always the same.
     */
    private static void serveSpain(String euromillones) {
        String feeds = "http://www.loteriasyapuestas.es/es/";
        WebSites.serve(feeds + "euromillones/resultados/.formatoRSS", page(euromillones));
        WebSites.serve(feeds + "la-primitiva/resultados/.formatoRSS", page("es_primitiva.xml"));
        WebSites.serve(feeds + "gordo-primitiva/resultados/.formatoRSS", page("es_elgordo.xml"));
        WebSites.serve(feeds + "bonoloto/resultados/.formatoRSS", page("es_bonoloto.xml"));
        WebSites.serve(feeds + "euromillones/millon", page("es_millon.html"));
    }

    private static void serveFrance() {
        WebSites.serve("https://www.fdj.fr/jeux-de-tirage/loto/resultats", page("fr_loto.html"));
        WebSites.serve("https://www.fdj.fr/jeux-de-tirage/joker-plus/resultats", page("fr_joker.html"));
        WebSites.serve("https://www.fdj.fr/jeux-de-tirage/keno-gagnant-a-vie/resultats", page("fr_keno.html"));
    }

    private static void serveUK() {
        String history = "http://www.lotteryextreme.com/uk_national_lottery/";
        WebSites.serve("https://www.euro-millions.com/uk-millionaire-maker", page("uk_mm.html"));
        WebSites.serve("http://www.lotteryextreme.com/49s/results", page("uk_49s.html"));
        // Three history URLs get the same page, so any difference among the Thunderball, Lotto and
        // HotPicks cards in UK comes from how the screen reads that page for each game.
        WebSites.serve(history + "thunderball-results_history", page("uk_draw.html"));
        WebSites.serve(history + "lotto-results_history", page("uk_draw.html"));
        WebSites.serve(history + "lotto_hotpicks-results", page("uk_draw.html"));
        WebSites.serve("https://www.lottery.co.uk/health-lottery/results", page("uk_health.html"));
        WebSites.serve("https://www.lottery.co.uk/health-lottery/raffle-results", page("uk_raffle.html"));
    }

    private static void serveIreland() {
        WebSites.serve("http://www.lotteryextreme.com/ireland/dailymillion-results", page("ie_daily.html"));
        WebSites.serve("http://www.lotteryextreme.com/ireland/lotto-results", page("ie_lotto.html"));
    }

    private static void serveGermany() {
        WebSites.serve("http://www.dielottozahlende.net/lotto/6aus49/6aus49.html", page("de_lotto.html"));
        WebSites.serve("http://www.dielottozahlende.net/lotto/keno/zahlen.html", page("de_keno.html"));
    }

    /**
     * With false, the SuperEnalotto URL keeps whatever page it already had. After WebSites.clear()
     * it has none, so that game's fetch fails.
     */
    private static void serveItaly(boolean superEnalotto) {
        if (superEnalotto) {
            WebSites.serve("https://www.superenalotto.net/it/superenalotto-estrazioni", page("it_superenalotto.html"));
        }
        WebSites.serve("https://www.lottomio.it/estrazioni/estrazioni_home_nuovosito2.php", page("it_lotto.html"));
    }

    private static void serveGreece() {
        String api = "https://api.opap.gr/draws/v3.0/";
        WebSites.serve("https://mlotto.yesplay.bet/draws/greece_jocker/details", page("gr_joker.html"));
        WebSites.serve("https://mlotto.yesplay.bet/draws/greece_lotto/details", page("gr_lotto.html"));
        // Each reply carries DRAW_TIME and the numbers in the order given, which is the order the
        // screen receives them.
        WebSites.serve(api + "5106/last-result-and-active", opap("34", "5", "21", "8", "13"));
        WebSites.serve(api + "2100/last-result-and-active", opap("7", "0", "3"));
        WebSites.serve(api + "2101/last-result-and-active", opap("1", "2", "3", "4", "5", "6", "0"));
        WebSites.serve("https://m.yesplay.bet/lucky-numbers-betting/results/greece_kino/more", page("gr_kino.html"));
    }

    private static void serveRomania() {
        WebSites.serve("https://www.loto.ro/jocuri/649_si_noroc/rezultate_extragere.html", page("ro_loto.html"));
    }

    /**
     * Worked: opap("7", "0", "3") yields
     * {"last":{"drawTime":DRAW_TIME,"winningNumbers":{"list":["7","0","3"]}}}, with each number a
     * quoted JSON string. The arguments are inserted unescaped.
     */
    private static String opap(String... numbers) {
        return "{\"last\":{\"drawTime\":" + DRAW_TIME + ",\"winningNumbers\":{\"list\":[\""
                + String.join("\",\"", numbers) + "\"]}}}";
    }

    /** Taps the flag (in the continent's circle, or the first one) with the feed served as Cp1252. */
    static <T extends Activity> T fromFlag(String continent, int flag, Class<T> screen) {
        // Served before startApp so the feed is in place whenever the app fetches it. It is
        // encoded as windows-1252 instead of the UTF-8 that the two-argument serve uses.
        WebSites.serve("https://www.jogossantacasa.pt/web/SCRss/rssFeedCartRes", FEED, Charset.forName("windows-1252"));
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        // A null continent skips the pick and leaves the circle the app starts with.
        if (continent != null) {
            pickContinent(app, continent);
        }
        tapFlag(app, flag);
        return follow(app, screen);
    }

    /** Starts a screen with the Intent MyActivity's getData sends, and answers its fetches. */
    static <T extends Activity> T open(Class<T> screen, String feed) {
        // The screen gets the feed text directly as the "html" extra, so MyActivity is never
        // started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("html", feed);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        for (View card : cards(screen)) {
            // Collapsing each run of whitespace to one space and trimming makes the comparison
            // ignore the layout's line breaks and padding. This is why the lists' trailing spaces,
            // such as EURO's, do no harm: "44 2 9 Sorteio" matches however the card spaced it.
            texts.add(text(card).replaceAll("\\s+", " ").trim());
        }
        return texts;
    }

    /**
     * Worked: upTo(3) is "1 2 3 ", and zero or a negative n gives an empty string.
     */
    static String upTo(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            sb.append(i).append(' ');
        }
        return sb.toString();
    }

    static String page(String name) {
        // Loads from the test classpath under /pages/europe/ and decodes as UTF-8. A read error is
        // rethrown as AssertionError, so callers, including the static FEED initializer, need no
        // throws clause.
        try (InputStream in = EuropeScreensTest.class.getResourceAsStream("/pages/europe/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
