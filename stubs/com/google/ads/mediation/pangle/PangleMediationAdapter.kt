// Stands in for Pangle's Google Mobile Ads mediation adapter, which can't be had here; it keeps
// the consent it is told.
package com.google.ads.mediation.pangle

object PangleMediationAdapter {
    @Volatile
    var paConsent: Int? = null
        private set

    fun setPAConsent(consent: Int) {
        paConsent = consent
    }
}
