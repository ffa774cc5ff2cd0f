// Stand-in for the AppLovin SDK's AppLovinPrivacySettings (the SDK is not served here): the
// consent flag is kept in the app's SharedPreferences.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {

    private static final String PREFERENCES = "applovin_privacy";
    private static final String HAS_USER_CONSENT = "has_user_consent";

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(HAS_USER_CONSENT, hasUserConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(HAS_USER_CONSENT, false);
    }
}
