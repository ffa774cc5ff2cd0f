// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here): holds the network
// extras and the custom-event extras that a request carries.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<Class<?>, Bundle> networkExtras;
    private final Map<Class<?>, Bundle> customEventExtras;

    private AdRequest(Builder builder) {
        networkExtras = new LinkedHashMap<>(builder.networkExtras);
        customEventExtras = new LinkedHashMap<>(builder.customEventExtras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public Bundle getCustomEventExtrasBundle(Class<?> customEventClass) {
        return customEventExtras.get(customEventClass);
    }

    /** The custom event classes this request names, in the order they were added. */
    Iterable<Class<?>> getCustomEventClasses() {
        // This accessor has no counterpart in the public class; only this stub's AdView reads it.
        return customEventExtras.keySet();
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();
        private final Map<Class<?>, Bundle> customEventExtras = new LinkedHashMap<>();

        /**
         * Ignored in this stub; the real builder records the id so that device gets test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> customEventClass, Bundle extras) {
            customEventExtras.put(customEventClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
