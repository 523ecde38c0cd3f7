/*
 * Sets up the Google Mobile Ads SDK as one network manager. init applies any test device ids, then
 * suspends until MobileAds.initialize reports back through InitCompletionListener, which also sets
 * the shared appMuted flag. Each privacy setter reads the current global request configuration,
 * changes one field and writes it back, so values set by earlier calls are kept.
 */
package droom.daro.mediation.sdk.managers

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import droom.daro.SDKConfig
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.CoppaStatus
import droom.daro.core.network.DaroAdNetwork
import kotlinx.coroutines.suspendCancellableCoroutine

object AdmobManager: NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.ADMOB

    override val name: String = "AdmobManager"

    @Volatile
    var appMuted: Boolean = false

    override suspend fun init(application: Application, config: SDKConfig): InitResult {
        // With an empty id list the existing request configuration is left untouched.
        if (config.testDeviceAdvertisingIds.isNotEmpty()) {
            val configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTestDeviceIds(config.testDeviceAdvertisingIds)
                .build()
            MobileAds.setRequestConfiguration(configuration)
        }
        // The coroutine resumes only when the listener calls resume. If it is cancelled first, the
        // listener sees an inactive continuation and does nothing.
        return suspendCancellableCoroutine { continuation ->
            MobileAds.initialize(application, InitCompletionListener(continuation, config))
        }
    }

    override fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        // UNSET maps to DEFAULT, so an earlier ENABLED or DISABLED is replaced rather than kept.
        val state = when (status) {
            CcpaStatus.OPT_IN -> PublisherPrivacyPersonalizationState.ENABLED
            CcpaStatus.OPT_OUT -> PublisherPrivacyPersonalizationState.DISABLED
            CcpaStatus.UNSET -> PublisherPrivacyPersonalizationState.DEFAULT
        }
        val config = MobileAds.getRequestConfiguration().toBuilder()
            .setPublisherPrivacyPersonalizationState(state)
            .build()
        MobileAds.setRequestConfiguration(config)
    }

    override fun setCoppa(context: Context, status: CoppaStatus) {
        val treatment = when (status) {
            CoppaStatus.CHILD -> AgeRestrictedTreatment.CHILD
            // NOT_CHILD maps to UNSPECIFIED, not to an explicit non-child treatment.
            CoppaStatus.NOT_CHILD -> AgeRestrictedTreatment.UNSPECIFIED
        }
        val config = MobileAds.getRequestConfiguration().toBuilder()
            .setAgeRestrictedTreatment(treatment)
            .build()
        MobileAds.setRequestConfiguration(config)
    }
}
