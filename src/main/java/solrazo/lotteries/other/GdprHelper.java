/*
 * Decides whether the app's ad requests should be non-personalised, using the Google Consent SDK.
 * initialise asks the SDK for the stored consent status of one publisher id. For users in the EEA
 * or at an unknown location, an UNKNOWN status opens a custom yes/no dialog, and a known status
 * sets mShowNonPersonalizedAdRequests. The dialog buttons store the user's choice in
 * ConsentInformation and set the same flag, which callers read through
 * getShowNonPersonalizedAdRequests. showConsentForm instead uses the SDK's own form, which loads
 * asynchronously, shows itself once loaded, and opens the store page when the ad-free option is
 * chosen.
 */
package solrazo.lotteries.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import solrazo.lotteries.R;

public class GdprHelper {

    private static final String PUBLISHER_ID = "pub-0000000000000000";
    private static final String PRIVACY_URL = "https://policies.google.com/privacy";
    /**
     * Opened through an ACTION_VIEW intent by redirectToPaidVersion; the market scheme is handled
     * by an installed store app.
     */
    private static final String MARKET_URL_PAID_VERSION = "market://details?id=com.example.app.pro";

    /**
     * Defaults to false, so requests are personalized unless the stored or chosen status is
     * NON_PERSONALIZED, or the consent update fails.
     */
    public boolean mShowNonPersonalizedAdRequests = false;
    /**
     * Kept as a field so the Yes/No click listeners, created after show, can cancel the dialog;
     * each displayCustomConsentForm call replaces it.
     */
    private AlertDialog mEuDialog;
    /**
     * Kept as a field because onConsentFormLoaded calls show on it; it is assigned before load is
     * called, so it is set when that callback runs.
     */
    private ConsentForm consentForm;
    /**
     * Used both to build dialogs and to call startActivity, so it has to be a context that can
     * show windows, such as an Activity.
     */
    private final Context context;

    public GdprHelper(Context fromContext) {
        context = fromContext;
    }

    /**
     * Each line fetches the shared ConsentInformation instance and registers one more device id as
     * a test device, six in all.
     */
    private void consentInformationTestDevices() {
        ConsentInformation.getInstance(context).addTestDevice("C37646151A1EAEBC6DD7A4ED2A48DBEC");
        ConsentInformation.getInstance(context).addTestDevice("D8C08823B5B221BEBF04EBB33284A496");
        ConsentInformation.getInstance(context).addTestDevice("F90ED136D71ECD13ADEA70F2717BEA5C");
        ConsentInformation.getInstance(context).addTestDevice("31CF60BF0196AEA74F101CD222A8536C");
        ConsentInformation.getInstance(context).addTestDevice("AACA0B34E0DDD09F7BD9D4D4378FD6E8");
        ConsentInformation.getInstance(context).addTestDevice("F2CE6A2D4398BAFA0C0881AB86D28C01");
    }

    /**
     * The flag is only changed inside asynchronous callbacks, so reading it straight after
     * initialise may still give the default false.
     */
    public boolean getShowNonPersonalizedAdRequests() {
        return mShowNonPersonalizedAdRequests;
    }

    /**
     * Reads the SDK's stored status rather than the flag; outside the EEA the flag stays false
     * whatever this returns.
     */
    public ConsentStatus getConsentStatus() {
        return ConsentInformation.getInstance(context).getConsentStatus();
    }

    public void initialise() {
        // The SDK takes an array of publisher ids; this passes a single one.
        String[] publisherIds = {PUBLISHER_ID};
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // The location is only known once the update request has answered, so the EEA
                // check has to happen inside this callback.
                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    Log.d("myConsentForm: ", "User from EU");
                    switch (consentStatus) {
                        case UNKNOWN:
                            // UNKNOWN leaves the flag unchanged; it changes only when the user
                            // taps Yes or No in the dialog.
                            displayCustomConsentForm(false);
                            break;
                        case PERSONALIZED:
                            mShowNonPersonalizedAdRequests = false;
                            break;
                        case NON_PERSONALIZED:
                            mShowNonPersonalizedAdRequests = true;
                            break;
                    }
                } else {
                    // Outside the EEA nothing is changed, so the flag keeps its previous value,
                    // false by default.
                    Log.d("myConsentForm: ", "User NOT from EU");
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // With no answer the user may be in the EEA, so no personalised ads are requested.
                mShowNonPersonalizedAdRequests = true;
            }
        });
    }

    public void resetConsent() {
        // Clears the SDK's stored consent but not the flag; initialise has to run again for the
        // status to be re-evaluated.
        ConsentInformation.getInstance(context).reset();
    }

    /**
     * Builds and loads the form through displayConsentForm, which shows it once it has loaded.
     */
    public void showConsentForm(){
        displayConsentForm();
    }

    /**
     * Shows a non-cancelable warning that only its OK button closes; it uses the platform
     * AlertDialog rather than the androidx one.
     */
    private void mshow(String s){
        android.app.AlertDialog.Builder register_dialog_builder = new android.app.AlertDialog.Builder(context);
        register_dialog_builder.setTitle("Warning!");
        register_dialog_builder.setIcon(R.drawable.warning_icon);
        register_dialog_builder.setMessage(s).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }


    //Instead of displaying a form, here we display a custom dialog, optionally with a positive button to close it.
    public void displayCustomConsentForm(boolean isCookieDisposition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the dialog supplies the container through setView.
        View view = inflater.inflate(R.layout.eu_consent, null);

        builder.setView(view)
                .setCancelable(false);

        // The dialog is non-cancelable, so without this Close button the Yes and No buttons are
        // the only way out; a null listener simply dismisses it.
        if (isCookieDisposition) {
            builder.setPositiveButton(R.string.close, null);
        }
        mEuDialog = builder.create();
        mEuDialog.show();

        // Both ids must exist in the eu_consent layout, otherwise setOnClickListener below is
        // called on null.
        Button btnEuConsentYes = (Button) view.findViewById(R.id.btn_eu_consent_yes);
        Button btnEuConsentNo = (Button) view.findViewById(R.id.btn_eu_consent_no);

        btnEuConsentYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog, stores the matching status in the SDK and mirrors
                // it in the flag, so a later initialise sees a known status.
                mEuDialog.cancel();
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                mShowNonPersonalizedAdRequests = false;
            }
        });

        btnEuConsentNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEuDialog.cancel();
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                mShowNonPersonalizedAdRequests = true;
            }
        });
    }

    private void euMoreInfoDialog() {
        // Builds a scrollable list of links: the app's privacy policy first, then a heading, then
        // one link per ad provider.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 40/20 spacing varies with screen density.
        lparams.setMargins(40, 20, 40, 20);

        //Add our link to our own privacy policy
        TextView tvAppName = new TextView(context);
        // The link text is the app_name string resource and the target is PRIVACY_URL.
        String linkAppName = "<a href=" + PRIVACY_URL + ">" + context.getResources().getString(R.string.app_name) + "</a>";
        tvAppName.setText(Html.fromHtml(linkAppName));
        tvAppName.setMovementMethod(LinkMovementMethod.getInstance());
        linearLayout.addView(tvAppName, lparams);

        //Add the Google partners heading
        TextView tvGoogle = new TextView(context);
        tvGoogle.setText(R.string.google_partners);
        tvGoogle.setPadding(40, 40, 40, 20);
        linearLayout.addView(tvGoogle);

        //Retrieve our current list of partners
        List<AdProvider> adProviders = ConsentInformation.getInstance(context).getAdProviders();
        for (AdProvider provider : adProviders) {
            //Create new textView for each of the google partners
            String linked = "<a href=" + provider.getPrivacyPolicyUrlString() + ">" + provider.getName() + "</a>";
            TextView adProviderTv = new TextView(context);
            adProviderTv.setText(Html.fromHtml(linked));
            adProviderTv.setMovementMethod(LinkMovementMethod.getInstance());
            linearLayout.addView(adProviderTv, lparams);
        }
        scrollView.addView(linearLayout);

        builder.setTitle(R.string.privacy_policy)
                .setView(scrollView)
                .setPositiveButton(R.string.close, null);

        AlertDialog euDialog = builder.create();
        euDialog.show();
    }

    private void displayConsentForm() {
        // The form offers personalised, non-personalised and ad-free options; the listener reacts
        // to its lifecycle.
        consentForm = new ConsentForm.Builder(context, getPrivacyUrl())
                .withListener(new ConsentFormListener() {

                    @Override
                    public void onConsentFormLoaded() {
                        Log.d("myConsentForm: ", "Consent form Loaded ");
                        // show is only valid once loading has finished, which is why it is called
                        // here and not right after load.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Only the ad-free answer is acted on; the consentStatus given here is not
                        // copied into mShowNonPersonalizedAdRequests.
                        if (userPrefersAdFree) {
                            redirectToPaidVersion();
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        consentForm.load();
    }

    /**
     * Returns null only if the fixed literal fails to parse, in which case the stack trace is
     * printed.
     */
    private URL getPrivacyUrl() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policies.google.com/privacy");
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    private void redirectToPaidVersion() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL_PAID_VERSION));
        // startActivity throws ActivityNotFoundException when no app handles the market scheme.
        context.startActivity(intent);
    }
}
