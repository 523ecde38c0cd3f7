// Stands in for DT Exchange's (Fyber) InneractiveAdManager, which can't be had here; it keeps the
// GDPR consent it is told.
package com.fyber.inneractive.sdk.external

object InneractiveAdManager {
    @Volatile
    var gdprConsent: Boolean? = null
        private set

    @Volatile
    var gdprConsentString: String? = null
        private set

    fun setGdprConsent(consent: Boolean) {
        gdprConsent = consent
    }

    fun setGdprConsentString(consentString: String) {
        gdprConsentString = consentString
    }
}
