/*
 * Opens CreateCustomLottery from the main toolbar and checks it end to end. A valid lottery lets
 * one simulated shake draw a sorted key within its ranges, while refused settings leave no
 * detector, so a shake changes nothing and the views stay blank.
 */
package solrazo.lotteries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class CreateCustomLotteryTest extends AppTestBase {

    /**
     * The same Sensor object is registered with the manager and sent in the events, so the
     * screen's listener receives them.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private CreateCustomLottery openFromToolbar() {
        // Added before the app starts, so CreateCustomLottery finds a default accelerometer when
        // it registers.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(accelerometer);
        MyActivity app = startApp(ConsentStatus.PERSONALIZED);
        ((Toolbar) app.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.customLottery, 0);
        return follow(app, CreateCustomLottery.class);
    }

    /** Fills how many numbers, up to, how many extras, up to, and taps create. */
    private static void create(CreateCustomLottery screen, String... fields) {
        int[] ids = {R.id.editNumbers, R.id.editMaxNumbers, R.id.editExtras, R.id.editMaxExtras};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        screen.findViewById(R.id.buttonCreate).performClick();
    }

    /** A shake of about 3.06 g, over the 2.7 g threshold; gives the numbers and extras shown. */
    private String shake(CreateCustomLottery screen) {
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30f, 0f, 0f}).build());
        // Both views are read after the event and joined by " + "; with nothing drawn, the result
        // is just " + ".
        return text(screen.findViewById(R.id.textNumbers)) + " + " + text(screen.findViewById(R.id.textExtras));
    }

    @Test
    public void toolbarItemOpensScreenWhereAShakeDrawsAKey() {
        CreateCustomLottery screen = openFromToolbar();
        create(screen, "5", "50", "2", "12");
        String key = shake(screen);
        String[] parts = key.split(" \\+ ");
        KeyGeneratorTest.assertDistinctAscendingWithin(parts[0].split(" "), 5, 1, 50);
        KeyGeneratorTest.assertDistinctAscendingWithin(parts[1].split(" "), 2, 1, 12);
        assertEquals("a second shake within 500 ms draws nothing new", key, shake(screen));

        screen.findViewById(R.id.buttonClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void createRefusesUnfitSettingsAndKeysKeepRangesFromOne() {
        CreateCustomLottery screen = openFromToolbar();
        create(screen, "5", "50", "2", "");
        assertEquals("Fill in every field with a number", ShadowToast.getTextOfLatestToast());
        // The failed create left no detector, so the shake draws nothing and both views stay
        // empty.
        assertEquals(" + ", shake(screen));

        // Turns linked on: 5 numbers plus 2 extras need 7 distinct values from a range of 6.
        screen.findViewById(R.id.checkLinked).performClick();
        create(screen, "5", "6", "2", "12");
        assertEquals("More numbers or extras than their range holds", ShadowToast.getTextOfLatestToast());
        assertEquals(" + ", shake(screen));

        // Each create brings a fresh detector, so each shake draws; whole ranges show their bounds.
        screen.findViewById(R.id.checkLinked).performClick();
        // Linked is off again after the second click. With 5 numbers from 1 to 5 and 2 extras from
        // 1 to 2, only one sorted key exists, so every draw must match it exactly.
        for (int i = 0; i < 10; i++) {
            create(screen, "5", "5", "2", "2");
            assertEquals("1 2 3 4 5 + 1 2", shake(screen));
        }
    }
}
