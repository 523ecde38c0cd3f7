/*
 * Writes GDPR and CCPA consent to Unity Ads through MetaData objects built from the given context.
 * Each setter creates and commits its own MetaData.
 */
package droom.daro.mediation.sdk.managers

import android.content.Context
import com.unity3d.ads.metadata.MetaData
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.GdprStatus
import droom.daro.core.network.DaroAdNetwork

object UnityAdsManager: NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.UNITY_ADS

    override val name: String = "UnityAdsManager"

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        val consent = when (status) {
            GdprStatus.APPLIES_TRUE -> true
            GdprStatus.APPLIES_FALSE -> false
            // Returning here means no MetaData is written, so consent stored by an earlier call is
            // not overwritten.
            GdprStatus.UNSET, GdprStatus.DOES_NOT_APPLY -> return
        }
        MetaData(context).apply {
            set("gdpr.consent", consent)
            commit()
        }
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        val consent = when (status) {
            // Unlike AppLovin's do-not-sell flag, this value is not inverted: OPT_IN writes true
            // to privacy.consent and OPT_OUT writes false.
            CcpaStatus.OPT_IN -> true
            CcpaStatus.OPT_OUT -> false
            CcpaStatus.UNSET -> return
        }
        MetaData(context).apply {
            set("privacy.consent", consent)
            commit()
        }
    }
}
