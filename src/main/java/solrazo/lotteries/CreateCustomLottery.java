/*
 * Builds a custom lottery from four typed counts and two check boxes, then draws a key on each
 * shake. createLottery checks the fields and makes a ShakeDetection whose listener writes the
 * drawn numbers and extras into two text views. The detector is registered with the accelerometer
 * only while the screen is resumed and a valid lottery exists, so onResume, onPause and
 * createLottery all go through listen and stopListening.
 */
package solrazo.lotteries;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import solrazo.lotteries.ui.ShakeDetection;

/**
 * The user sets a lottery's numbers and extras and creates it; while the screen is in front, each
 * shake ShakeDetection accepts draws a key, which is shown.
 */
public class CreateCustomLottery extends AppCompatActivity {

    private SensorManager sensorManager;
    /**
     * Null until a valid lottery is created, and again after a refused one; while it is null,
     * listen and stopListening do nothing.
     */
    private ShakeDetection shakeDetection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_lottery);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        listen();
    }

    @Override
    protected void onPause() {
        stopListening();
        super.onPause();
    }

    private void listen() {
        if (shakeDetection != null) {
            sensorManager.registerListener(shakeDetection,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void stopListening() {
        if (shakeDetection != null) {
            sensorManager.unregisterListener(shakeDetection);
        }
    }

    /**
     * Replaces the lottery with the one set in the fields; with an empty or unreadable field, or
     * more distinct values than a range holds, it shows a message and no shake draws anything.
     */
    public void createLottery(View v) {
        // The old detector is unregistered before it is dropped; otherwise it would stay
        // registered and keep drawing with the previous settings.
        stopListening();
        shakeDetection = null;
        try {
            int numbers = readNumber(R.id.editNumbers);
            int maxNumbers = readNumber(R.id.editMaxNumbers);
            int extras = readNumber(R.id.editExtras);
            int maxExtras = readNumber(R.id.editMaxExtras);
            boolean linked = ((CheckBox) findViewById(R.id.checkLinked)).isChecked();
            boolean numbersRepeat = ((CheckBox) findViewById(R.id.checkNumbersRepeat)).isChecked();
            // Linked extras are drawn from the numbers' range; repeating numbers need one value.
            int distinctNumbers = numbersRepeat ? Math.min(numbers, 1) : (linked ? numbers + extras : numbers);
            // For 5 numbers up to 6 and 2 extras up to 12, linked, 5 + 2 = 7 distinct values are
            // needed, more than 6, so the lottery is refused; with repeating numbers only 1 value
            // is needed.
            if (distinctNumbers > maxNumbers || extras > maxExtras) {
                Toast.makeText(this, "More numbers or extras than their range holds", Toast.LENGTH_SHORT).show();
                return;
            }
            // KeyGenerator sorts the extras always, and the numbers unless they repeat.
            shakeDetection = new ShakeDetection(numbers, maxNumbers, extras, maxExtras, linked,
                    !numbersRepeat, true, numbersRepeat);
        } catch (NumberFormatException e) {
            // An empty field or text that is not an int, including a value past int's range, ends
            // up here with shakeDetection still null.
            Toast.makeText(this, "Fill in every field with a number", Toast.LENGTH_SHORT).show();
            return;
        }
        shakeDetection.setOnShakeListener(new ShakeDetection.OnShakeListener() {
            @Override
            public void onShake(String[] numbers, String[] extras) {
                ((TextView) findViewById(R.id.textNumbers)).setText(TextUtils.join(" ", numbers));
                ((TextView) findViewById(R.id.textExtras)).setText(TextUtils.join(" ", extras));
            }
        });
        // Registered only after the listener is set, so the first accepted shake already updates
        // the views.
        listen();
    }

    private int readNumber(int id) {
        // Spaces around the value are trimmed; an empty field makes parseInt throw.
        return Integer.parseInt(((EditText) findViewById(id)).getText().toString().trim());
    }

    public void closeActivity(View v) {
        this.finish();
    }
}
