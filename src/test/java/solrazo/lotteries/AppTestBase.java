/*
 * Shared Robolectric helpers that let tests drive the app through its real screens: start
 * MyActivity with a stored consent, open the flag circle, pick flags or continents, follow started
 * activities and read the cards and texts shown. Every helper that taps something idles the main
 * looper afterwards, so the next helper sees the settled screen. Each test begins with inline
 * tasks and no served pages.
 */
package solrazo.lotteries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import solrazo.lotteries.web.WebSites;

/**
 * Runs the app as its users do: from MyActivity, with the pages a test serves through WebSites.
 * AsyncTasks run inline, so a fetch is answered when the main looper next idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void runTasksInlineAndForgetPages() {
        // AsyncTask background work runs on the calling thread, so a result waits only for the
        // looper, not for a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Without this, pages served by a previous test would answer this test's fetches.
        WebSites.clear();
    }

    /** Runs everything due on the main looper, animations included. */
    protected static void idle() {
        // idleFor moves the looper clock on by three seconds, so work posted with a shorter delay
        // runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the app with a stored consent choice (null: first start, the consent dialog shows). */
    protected static MyActivity startApp(ConsentStatus consent) {
        if (consent != null) {
            // Stored before the activity is built, so its consent check reads this status.
            ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(consent);
        }
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the round button in the centre, which opens (or closes) the circle of flags. */
    protected static void tapCentreButton(Activity activity) {
        // The first FloatingActionButton in layout order is taken as the centre button.
        FloatingActionButton button = find(activity.getWindow().getDecorView(), FloatingActionButton.class).get(0);
        button.performClick();
        idle();
    }

    /** Opens the circle and taps the flag drawn with the given drawable (R.drawable.pt, ...). */
    protected static void tapFlag(Activity activity, int flagDrawable) {
        tapCentreButton(activity);
        View flag = null;
        for (ImageView icon : find(activity.getWindow().getDecorView(), ImageView.class)) {
            // ImageView has no public getter for its resource id, so the private mResource field
            // is read; if several icons match, the last one wins. The clickable flag is the icon's
            // parent.
            if ((int) ReflectionHelpers.getField(icon, "mResource") == flagDrawable) {
                flag = (View) icon.getParent();
            }
        }
        assertNotNull("no flag with that drawable in the circle", flag);
        flag.performClick();
        idle();
    }

    /** Opens the circle, taps its "+" (always the circle's last button) and picks a continent. */
    protected static void pickContinent(Activity activity, String continent) {
        tapCentreButton(activity);
        List<SubActionButton> buttons = find(activity.getWindow().getDecorView(), SubActionButton.class);
        buttons.get(buttons.size() - 1).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = picker.findViewById(R.id.spinner);
        // Every item whose text matches is selected in turn; with no match, the spinner keeps its
        // current choice.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(continent)) {
                spinner.setSelection(i);
            }
        }
        idle();
        // The continent is applied only by the positive button, after the selection has settled.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Starts the activity that from started last, checking its class, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the real intent, so the screen sees the extras its caller put in it.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The result cards a screen shows, in order. */
    protected static List<View> cards(Activity screen) {
        LinearLayout results = screen.findViewById(R.id.showResults);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            cards.add(results.getChildAt(i));
        }
        return cards;
    }

    /** The texts of the shown TextViews in a view, in layout order, separated by single spaces. */
    protected static String text(View view) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : find(view, TextView.class)) {
            // Hidden and empty TextViews are skipped, so blank fields add no extra spaces.
            if (t.isShown() && t.getText().length() > 0) {
                sb.append(sb.length() == 0 ? "" : " ").append(t.getText());
            }
        }
        return sb.toString();
    }

    /** Every view of the given type in the tree under root, root included, in layout order. */
    protected static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order and depth first: a view comes before its children, and siblings keep their
        // child index order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
