/*
 * Maps animation time to a damped cosine, so the value overshoots 1 and settles on it with a
 * bounce.
 */
package solrazo.lotteries.ui;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 − e^(−t/amplitude)·cos(frequency·t); at t = 0 it gives 1 − 1·1 = 0, and
        // larger amplitude makes the oscillation decay more slowly.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }

}
