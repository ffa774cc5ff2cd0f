/*
 * Shows the screen for asking that a lottery be added. It inflates the layout and gives the close
 * and mail image views icons that switch to a yellow variant while pressed. Its handlers either
 * close the screen or open an email chooser with a prefilled request.
 */
package solrazo.lotteries;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class LotteryReport extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_report);

        defineCancelButton();
        defineEmailButton();
    }

    /**
     * Does nothing when the layout has no close image view.
     */
    private void defineCancelButton() {
        ImageView imageView = (ImageView) findViewById(R.id.imageViewClose);
        if (imageView != null) {
            //Get the icon close
            VectorDrawableCompat normal = VectorDrawableCompat.create(getResources(), R.drawable.ic_cancel_black_24dp, getTheme());
            //Create close button with pressed when click and release when released (normal)
            StateListDrawable closeButton = new StateListDrawable();
            // StateListDrawable uses the first entry whose states match, so the empty catch-all
            // set must come last; pressed views show the yellow icon, and all other states show
            // the black one.
            closeButton.addState(new int[] {android.R.attr.state_focused, -android.R.attr.state_pressed}, normal);
            //Get the icon cancel pressed
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_cancel_yellow_24dp, getTheme());
            closeButton.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_pressed}, vectorDrawableCompat);
            closeButton.addState(new int[] {-android.R.attr.state_focused, android.R.attr.state_pressed}, vectorDrawableCompat);
            closeButton.addState(new int[] {}, normal);
            imageView.setImageDrawable(closeButton);
        }
    }

    /**
     * Same state layout as the close button, using the mail icons.
     */
    private void defineEmailButton() {
        ImageView imageView = (ImageView) findViewById(R.id.imageViewEmail);
        if (imageView != null) {
            //Get the icon mail
            VectorDrawableCompat normal = VectorDrawableCompat.create(getResources(), R.drawable.ic_mail_black_24dp, getTheme());
            //Create mail button with pressed when click and release when released (normal)
            StateListDrawable mailButton = new StateListDrawable();
            mailButton.addState(new int[] {android.R.attr.state_focused, -android.R.attr.state_pressed}, normal);
            //Get the icon mail pressed
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_mail_yellow_24dp, getTheme());
            mailButton.addState(new int[] {android.R.attr.state_focused, android.R.attr.state_pressed}, vectorDrawableCompat);
            mailButton.addState(new int[] {-android.R.attr.state_focused, android.R.attr.state_pressed}, vectorDrawableCompat);
            mailButton.addState(new int[] {}, normal);
            imageView.setImageDrawable(mailButton);
        }
    }

    /**
     * The View parameter fits the signature of an android:onClick layout handler; the activity is
     * simply finished.
     */
    public void closeActivity(View v){
        this.finish();
    }

    /**
     * Builds an ACTION_SEND plain-text message with a recipient, a subject and a template body,
     * then wraps it in a chooser so the user picks the mail app.
     */
    public void sendDeveloperEmail(View v) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"developer@lotteries.example"});
        //SUBJECT email
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Add lottery to app");
        //Write any text as default
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hello! I would like to add the following lottery <lottery name> \n Country: <country name> \n URL: http://... \n Many thanks \n <your name>");

        // If no activity can take the chooser, the exception is caught and a short toast is shown
        // instead.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "There is no email client installed.", Toast.LENGTH_SHORT)

                    .show();
        }
    }

}
