/*
 * Shows the privacy policy screen. Its ads-settings handler makes a new GdprHelper and calls
 * resetConsent then initialise on it, and its close handler finishes the activity.
 */
package solrazo.lotteries;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import solrazo.lotteries.other.GdprHelper;

public class Privacy_Policy extends AppCompatActivity {

    private GdprHelper gdprHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }

    public void changeAdsSettings(View v){
        this.gdprHelper = new GdprHelper(this);
        this.gdprHelper.resetConsent();
        this.gdprHelper.initialise();
    }

    public void closeActivity(View v){
        finish();
    }
}
