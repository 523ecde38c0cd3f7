/*
 * Passes consent signals to AppLovin's global privacy settings. init only turns off the creative
 * debugger and always returns InitSuccess.
 */
package droom.daro.mediation.sdk.managers

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import droom.daro.SDKConfig
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.GdprStatus
import droom.daro.core.network.DaroAdNetwork

object ApplovinManager: NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.APPLOVIN

    override val name: String = "ApplovinManager"

    override suspend fun init(application: Application, config: SDKConfig): InitResult {
        AppLovinSdk.getInstance(application).settings.setCreativeDebuggerEnabled(false)
        return InitSuccess
    }

    override fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        when (status) {
            GdprStatus.APPLIES_TRUE -> true
            GdprStatus.APPLIES_FALSE -> false
            // UNSET and DOES_NOT_APPLY give null, so the ?.let skips the call and AppLovin keeps
            // whatever consent it already holds. consentString is not used.
            GdprStatus.UNSET, GdprStatus.DOES_NOT_APPLY -> null
        }?.let {
            AppLovinPrivacySettings.setHasUserConsent(it)
        }
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        when (status) {
            // The flag is inverted: OPT_IN sets do-not-sell to false, and OPT_OUT sets it to true.
            CcpaStatus.OPT_IN -> false
            CcpaStatus.OPT_OUT -> true
            CcpaStatus.UNSET -> null
        }?.let {
            AppLovinPrivacySettings.setDoNotSell(it)
        }
    }
}
