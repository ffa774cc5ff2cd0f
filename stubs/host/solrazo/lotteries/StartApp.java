// Stand-in for a device's launcher: starts the app's launcher activity, MyActivity, under
// Robolectric as Android would on a first start, and prints what its screen holds.
// Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package solrazo.lotteries;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(MyActivity.class, launch).setup().get();
        idle();

        System.out.println("Started " + activity.getClass().getName());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar title: " + toolbar.getTitle());
        Menu menu = toolbar.getMenu();
        System.out.print("Toolbar menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.print(" [" + menu.getItem(i).getTitle() + "]");
        }
        System.out.println();

        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.print("Consent dialog:");
            for (Button button : find(consent.getWindow().getDecorView(), Button.class)) {
                if (button.isShown()) {
                    System.out.print(" [" + button.getText() + "]");
                }
            }
            System.out.println();
            consent.dismiss();
        }

        FloatingActionButton centre = find(activity.getWindow().getDecorView(), FloatingActionButton.class).get(0);
        System.out.println("Centre button: " + centre.getLayoutParams().width + "x" + centre.getLayoutParams().height + " px");
        centre.performClick();
        idle();
        System.out.print("Circle:");
        for (SubActionButton flag : find(activity.getWindow().getDecorView(), SubActionButton.class)) {
            int drawable = ReflectionHelpers.getField(find(flag, ImageView.class).get(0), "mResource");
            System.out.print(" [" + (drawable == 0 ? "+" : activity.getResources().getResourceEntryName(drawable)) + "]");
        }
        System.out.println();
        AdView banner = activity.findViewById(R.id.adView);
        System.out.println("Banner: " + (banner.getChildCount() > 0 ? "showing " + banner.getChildAt(0).getClass().getSimpleName() : "empty"));
    }
}
