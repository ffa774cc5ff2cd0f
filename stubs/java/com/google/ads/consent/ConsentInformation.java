// Stand-in for the Google consent SDK's ConsentInformation (the SDK is not served here). The
// status lives in the app's SharedPreferences. There is no consent server to ask, so an update
// answers at once with the stored status, the request location is unknown (which the SDK treats
// like the EEA), and the list of ad providers is empty.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {

    private static final String PREFERENCES = "consent_information";
    private static final String STATUS = "consent_status";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void addTestDevice(String deviceId) {
    }

    /**
     * publisherIds is ignored, and the listener runs on the calling thread before this returns;
     * the real SDK asks its server first.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(STATUS, consentStatus.name()).apply();
    }

    public List<AdProvider> getAdProviders() {
        return new ArrayList<>();
    }

    public void reset() {
        preferences.edit().clear().apply();
    }
}
