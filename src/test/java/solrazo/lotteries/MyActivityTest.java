/*
 * Drives MyActivity and the screens it starts through Robolectric, the way a user would. Each test
 * starts the app with a given consent status, opens the circle of flags with the centre button,
 * picks continents, presses toolbar items, and follows the started intent into the next activity.
 * Shared steps come from AppTestBase. WebSites serves pages and records the requests the screens
 * make. The tests cover three things: consent and its effect on later ad requests, the AdMob
 * banner's fallback to AppLovin, and how a screen reacts when offline or when a page breaks.
 */
package solrazo.lotteries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import solrazo.lotteries.countryResults.showResultsGhana;
import solrazo.lotteries.countryResults.showResultsJapan;
import solrazo.lotteries.countryResults.showResultsTogo;
import solrazo.lotteries.other.GdprHelper;
import solrazo.lotteries.web.WebSites;

public class MyActivityTest extends AppTestBase {

    /** The flags of the open circle by drawable name, "+" for the plus button. */
    private static List<String> circle(Activity activity) {
        // An ImageView does not expose the resource id it was set from, so the id is read from its
        // private mResource field. Both 0 and the plus selector map to "+"; any other id maps to
        // its entry name, such as "pt".
        List<String> flags = new ArrayList<>();
        for (SubActionButton button : find(activity.getWindow().getDecorView(), SubActionButton.class)) {
            int drawable = ReflectionHelpers.getField(find(button, ImageView.class).get(0), "mResource");
            flags.add(drawable == 0 || drawable == R.drawable.plus_selector ? "+" : activity.getResources().getResourceEntryName(drawable));
        }
        return flags;
    }

    private static void toolbarItem(Activity activity, int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs the item's action as a click would; the idle after it records any started activity
        // or dialog before the caller asserts.
        toolbar.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void firstStartShowsToolbarCircleAndConsentDialog() {
        // With no stored consent status, the consent dialog shows on start, as the assertions
        // below check.
        MyActivity app = startApp(null);

        Toolbar toolbar = app.findViewById(R.id.toolbar);
        assertEquals("Lotteries", toolbar.getTitle());
        assertEquals(3, toolbar.getMenu().size());
        assertEquals(R.id.help_request, toolbar.getMenu().getItem(0).getItemId());
        assertEquals(R.id.customLottery, toolbar.getMenu().getItem(1).getItemId());
        assertEquals(R.id.privacy_policy, toolbar.getMenu().getItem(2).getItemId());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(consent.findViewById(R.id.btn_eu_consent_yes).isShown());
        assertTrue(consent.findViewById(R.id.btn_eu_consent_no).isShown());

        // The flags exist only after the centre button opens the circle: seven flags of the
        // default circle, then the plus button.
        tapCentreButton(app);
        assertEquals(List.of("pt", "es", "fr", "uk", "us", "de", "gh", "+"), circle(app));
    }

    @Test
    public void continentPickerRebuildsTheCircle() {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);

        // Picking a continent replaces the flags. Each check taps the centre a second time so the
        // circle is closed before the next pick.
        pickContinent(app, "Asia");
        tapCentreButton(app);
        assertEquals(List.of("ru", "th", "sg", "in", "jp", "ph", "+"), circle(app));
        tapCentreButton(app);

        pickContinent(app, "Default");
        tapCentreButton(app);
        assertEquals(List.of("pt", "es", "fr", "uk", "us", "de", "gh", "+"), circle(app));
        tapCentreButton(app);

        pickContinent(app, "Asia");
        // follow takes the next started activity as the named class, so this checks that the
        // rebuilt circle's flag still leads to the right screen.
        tapFlag(app, R.drawable.jp);
        follow(app, showResultsJapan.class);
    }

    @Test
    public void offlineFlagWarnsAndOpensNothing() {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        // A null active network makes the flag tap take its offline branch.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        tapFlag(app, R.drawable.pt);

        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("Warning!", shadowOf(warning).getTitle().toString());
        assertEquals("You are not connected to the internet...", shadowOf(warning).getMessage().toString());
        // No activity was started and no request was made: the warning replaces the flag's whole
        // action.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(WebSites.requests().isEmpty());
    }

    @Test
    public void reportLotteryMailsTheDeveloperOrSaysThereIsNoMailApp() {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        toolbarItem(app, R.id.help_request);
        LotteryReport report = follow(app, LotteryReport.class);

        ImageView mail = report.findViewById(R.id.imageViewEmail);
        // Pressing the image must change its current drawable, which shows the image reacts to the
        // pressed state.
        mail.setPressed(true);
        Object pressed = mail.getDrawable().getCurrent();
        mail.setPressed(false);
        assertNotSame(pressed, mail.getDrawable().getCurrent());

        // Mail starts a chooser that wraps an ACTION_SEND intent with a subject and exactly one
        // recipient.
        mail.performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Add lottery to app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, send.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the second click takes the no-mail-app branch and shows its toast.
        shadowOf(report.getApplication()).checkActivities(true);
        mail.performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());

        report.findViewById(R.id.imageViewClose).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void privacyPolicyAsksForConsentAgain() {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        toolbarItem(app, R.id.privacy_policy);
        Privacy_Policy policy = follow(app, Privacy_Policy.class);

        // Buttons are taken in view order: the first resets consent and the second closes the
        // screen.
        List<Button> buttons = find(policy.getWindow().getDecorView(), Button.class);
        buttons.get(0).performClick();
        idle();
        // Consent goes back to UNKNOWN and the consent dialog shows again.
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(policy).getConsentStatus());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_eu_consent_yes).isShown());

        buttons.get(1).performClick();
        assertTrue(policy.isFinishing());
    }

    /** The AdMob request of the screen that app started, read before its no-fill replaces it. */
    private static Bundle npaExtras(MyActivity app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The screen is only created, not resumed, so adRequest holds AdMob's request before any
        // later step replaces it.
        showResultsGhana ghana = Robolectric.buildActivity(showResultsGhana.class, intent).create().get();
        AdRequest request = ReflectionHelpers.getField(ghana, "adRequest");
        idle();
        // Gives null when the request carries no AdMob extras, which is how a personalised request
        // shows.
        return request.getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void consentChoiceDecidesTheAdRequestsOfLaterScreens() {
        MyActivity app = startApp(null);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Choosing No stores NON_PERSONALIZED, so the next screen's AdMob request carries npa "1"
        // and AppLovin gets no consent.
        consent.findViewById(R.id.btn_eu_consent_no).performClick();
        idle();
        assertFalse(consent.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        tapFlag(app, R.drawable.gh);
        assertEquals("1", npaExtras(app).getString("npa"));
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));

        // Resetting clears the stored choice, so the next start shows the dialog again.
        ConsentInformation.getInstance(app).reset();
        app = startApp(null);
        consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_eu_consent_yes).performClick();
        idle();
        assertFalse(consent.isShowing());
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        tapFlag(app, R.drawable.gh);
        assertNull(npaExtras(app));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));

        // The SDK's own form builds and loads before it shows (here its server can't be reached).
        new GdprHelper(app).showConsentForm();
    }

    @Test
    public void bannerWithNoFillFallsBackToAppLovin() {
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);

        // The banner holds exactly one child, the AppLovin view added after AdMob's no-fill.
        AdView banner = app.findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AppLovinAdView);
    }

    /**
     * Reads a resource page as UTF-8. A missing resource gives a null stream and so a
     * NullPointerException.
     */
    private static String page(String name) throws IOException {
        try (InputStream in = MyActivityTest.class.getResourceAsStream("/pages/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pageCutByADroppedConnectionShowsTheScreensErrorMessage() throws IOException {
        String togo = page("america/lotteryspy.html");
        // The page is cut just before the "<li>133" entry, so the response ends part way through
        // as a dropped connection would.
        WebSites.serveCut("http://lotteryspy.com/statistics/page/benz.lotto", togo.substring(0, togo.indexOf("<li>133")) + "\n");
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        pickContinent(app, "Africa");
        tapFlag(app, R.drawable.tg);
        // The screen shows no card at all and shows its own error toast.
        assertTrue(cards(follow(app, showResultsTogo.class)).isEmpty());
        assertTrue(ShadowToast.showedToast("Error retrieving Benz lotto results..."));
    }

    /** The banner shows the AppLovin fallback, and the fallback's own no-fill loads nothing more. */
    private static void assertBannerFallsBackOnce(Activity screen) {
        AdView banner = screen.findViewById(R.id.adView);
        View ad = banner.getChildAt(0);
        assertTrue(screen.getClass().getSimpleName(), ad instanceof AppLovinAdView);
        // Fires the banner's own listener with a second no-fill. The same AppLovin view must still
        // be the first child, so the fallback is not added twice.
        AdListener listener = ReflectionHelpers.getField(banner, "adListener");
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        idle();
        assertSame(screen.getClass().getSimpleName(), ad, banner.getChildAt(0));
    }

    @Test
    public void everyScreensBannerLoadsWithNonPersonalisedConsentAndFallsBackOnce() throws Exception {
        // Screen class names are collected so each screen is checked once, even when several
        // circles show its flag.
        Set<String> screens = new HashSet<>();
        for (String continent : List.of("Default", "Asia", "Africa", "America", "Europe", "Europe p2")) {
            MyActivity app = startApp(ConsentStatus.NON_PERSONALIZED);
            assertBannerFallsBackOnce(app);
            pickContinent(app, continent);
            // Walks the flags by index and reopens the circle when the last tap left it closed.
            // Index size - 1 is the plus button, so the walk stops there.
            for (int i = 0; ; i++) {
                if (find(app.getWindow().getDecorView(), SubActionButton.class).isEmpty()) {
                    tapCentreButton(app);
                }
                List<SubActionButton> flags = find(app.getWindow().getDecorView(), SubActionButton.class);
                if (i == flags.size() - 1) {
                    break;
                }
                flags.get(i).performClick();
                idle();
                // When no activity started, a dialog came up instead, such as the US state picker.
                // Its negative button still opens the screen.
                if (shadowOf(app).peekNextStartedActivity() == null) {
                    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                    idle();
                }
                Intent intent = shadowOf(app).getNextStartedActivity();
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Dropping every task keeps each screen's page load from running, so only its
                // banner is checked.
                if (screens.add(screen.getName())) {
                    ShadowPausedAsyncTask.overrideExecutor(task -> { });  // no page reaches the screen
                    assertBannerFallsBackOnce(Robolectric.buildActivity(screen, intent).setup().get());
                    // Puts back an executor that runs each task at once, for the next app start
                    // and flag.
                    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
                }
            }
        }
        // Six circles together lead to 27 distinct screen classes.
        assertEquals(27, screens.size());
    }
}
