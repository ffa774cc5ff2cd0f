// Stand-in for the Google consent SDK's ConsentForm (the SDK is not served here). The form is a
// page served by Google; with no such server here, loading it reports an error.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        listener = builder.listener;
    }

    public void load() {
        if (listener != null) {
            listener.onConsentFormError("The consent form server cannot be reached.");
        }
    }

    /**
     * Because load never succeeds, show only reports an error here, so onConsentFormOpened and
     * onConsentFormClosed never fire, unlike the real form.
     */
    public void show() {
        if (listener != null) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
        }
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
