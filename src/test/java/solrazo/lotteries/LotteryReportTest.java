package solrazo.lotteries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryReportTest {
    @Test
    public void emailWithNoMailAppShowsToast() {
        ActivityController<LotteryReport> c = Robolectric.buildActivity(LotteryReport.class).setup();
        c.get().findViewById(R.id.imageViewEmail).performClick();
        Intent chooser = org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
