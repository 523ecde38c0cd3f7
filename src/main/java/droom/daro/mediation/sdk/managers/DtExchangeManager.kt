/*
 * Forwards GDPR consent to the DT Exchange SDK; it overrides only setGdpr.
 */
package droom.daro.mediation.sdk.managers

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import droom.daro.core.consent.GdprStatus
import droom.daro.core.network.DaroAdNetwork

object DtExchangeManager: NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.DT_EXCHANGE

    override val name: String = "DTExchangeManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        val consent = when (status) {
            GdprStatus.APPLIES_TRUE -> true
            GdprStatus.APPLIES_FALSE -> false
            // These statuses return early, so neither the consent flag nor the consent string is
            // sent.
            GdprStatus.UNSET, GdprStatus.DOES_NOT_APPLY -> return
        }
        InneractiveAdManager.setGdprConsent(consent)
        // The consent string is passed on only when it is non-blank; for a blank string no call is
        // made.
        if (!consentString.isNullOrBlank()) {
            InneractiveAdManager.setGdprConsentString(consentString)
        }
    }
}
