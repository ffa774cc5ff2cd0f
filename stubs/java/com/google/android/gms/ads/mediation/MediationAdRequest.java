// Stand-in for Google Mobile Ads' MediationAdRequest (the SDK is not served here): the targeting
// that mediation hands a custom event; nothing reads it.
package com.google.android.gms.ads.mediation;

/**
 * No methods here, unlike the real interface.
 */
public interface MediationAdRequest {
}
