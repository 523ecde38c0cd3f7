/*
 * Forwards CCPA choices to the Pangle mediation adapter, but only when the availability check
 * passes.
 */
package droom.daro.mediation.sdk.managers

import android.content.Context
import com.google.ads.mediation.pangle.PangleMediationAdapter
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.network.DaroAdNetwork

object PangleManager: NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.PANGLE

    override val name: String = "PangleManager"

    /**
     * Computed once on first access and then cached for the life of the object.
     */
    val available: Boolean by lazy {
        PangleAvailabilityCheck.check()
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        if (!available) return
        val state = when (status) {
            // OPT_IN sends 1 and OPT_OUT sends 0. UNSET returns without calling the adapter.
            CcpaStatus.OPT_IN -> 1
            CcpaStatus.OPT_OUT -> 0
            CcpaStatus.UNSET -> return
        }
        PangleMediationAdapter.setPAConsent(state)
    }
}
