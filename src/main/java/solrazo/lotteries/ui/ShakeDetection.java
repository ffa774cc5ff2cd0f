/*
 * Turns strong accelerometer shakes into new lottery keys. Each reading's magnitude in units of g
 * is compared with 2.7. Shakes within 500 ms of the last accepted one are dropped. Accepted shakes
 * ask KeyGenerator for numbers and extras, chosen by the linked and numbersRepeat settings, and
 * hand the string arrays to OnShakeListener. The no-argument constructor leaves keyGenerator
 * unset, so only the full constructor prepares the detector for shakes.
 */
package solrazo.lotteries.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import solrazo.lotteries.KeyGenerator;

public class ShakeDetection implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private OnShakeListener mListener;
    /**
     * Starts at 0, so the first strong shake is never throttled.
     */
    private long mShakeTimestamp;
    private KeyGenerator keyGenerator;
    private boolean numbersRepeat;
    private int arrayNumbersSize;
    private int arrayExtrasSize;
    private int maxNumbers;
    private int maxExtras;
    private int[] numbers;
    private int[] extras;
    private boolean linked;

    public interface OnShakeListener {
        void onShake(String[] numbers, String[] extras);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }


    public ShakeDetection(){

    }

    /**
     * linked chooses joint generation of numbers and extras; numbersRepeat disables extras in both
     * modes.
     */
    public ShakeDetection(int arrayNumbersSize, int maxNumbers, int arrayExtrasSize, int maxExtras,
                          boolean linked, boolean sortedNumbers, boolean sortedExtras, boolean numbersRepeat){
        this.arrayNumbersSize = arrayNumbersSize;
        this.arrayExtrasSize = arrayExtrasSize;
        this.maxNumbers = maxNumbers;
        this.maxExtras = maxExtras;
        this.numbersRepeat = numbersRepeat;
        this.keyGenerator = new KeyGenerator(arrayNumbersSize, maxNumbers, arrayExtrasSize, maxExtras,
                false, false, numbersRepeat);
        this.linked = linked;
    }


    /**
     * Linear scan that returns true on the first match and false for an empty array.
     */
    private boolean checkRandomNumber(int[] arrayToCheck, int numberToCheck){
        for(int i=0; i<arrayToCheck.length; i++){
            if (arrayToCheck[i] == numberToCheck){
                return true;
            }
        }
        return false;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Without a listener, readings are ignored and no keys are generated.
        if (mListener != null) {

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Dividing by standard gravity (9.80665) turns m/s² into g; a phone at rest reading
            // (0, 0, 9.81) gives a gForce of about 1.
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // gForce will be close to 1 when there is no movement.
            float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            // 2.7 g means a total acceleration above about 26.5 m/s².
            if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                final long now = System.currentTimeMillis();
                // ignore shake events too close to each other (500ms)
                if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                    return;
                }

                String[] keyNumbers;
                String[] keyExtras;

                // Unlinked mode generates numbers on their own and adds extras only when there are
                // extras and numbers don't repeat; otherwise the extras array is empty.
                if (!linked) {
                    keyNumbers = keyGenerator.generateKeyNumbersSimple();
                    if (arrayExtrasSize > 0 && !numbersRepeat){
                        keyExtras = keyGenerator.generateKeyExtrasSimple();
                    } else {
                        keyExtras = new String[0];
                    }
                } else {
                    if (!numbersRepeat) {
                       // In linked mode the generator fills both sets in one call and the results
                       // are read back through its getters, so these calls must stay in this
                       // order.
                       keyGenerator.generateKeyNumbersWithExtras();
                       keyNumbers = keyGenerator.getNumbers();
                       keyExtras = keyGenerator.getExtras();
                    } else {
                        keyNumbers = keyGenerator.generateKeyNumbersSimple();
                        keyExtras = new String[0];
                    }
                }

                //update the time for the next shake event check
                mShakeTimestamp = now;

                mListener.onShake(keyNumbers, keyExtras);
            }
        }
    }

    /**
     * Accuracy changes don't affect shake detection, so nothing is done here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


}
