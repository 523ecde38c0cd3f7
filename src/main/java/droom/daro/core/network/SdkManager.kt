package droom.daro.core.network

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.CoppaStatus
import droom.daro.core.consent.GdprStatus
import droom.daro.mediation.sdk.managers.InitResult
import droom.daro.mediation.sdk.managers.InitSuccess

/**
 * One ad network's SDK: its start-up and the consent it is told. A manager overrides only what
 * its network takes.
 */
interface SdkManager {
    val network: DaroAdNetwork

    val name: String

    suspend fun init(application: Application, config: SDKConfig): InitResult = InitSuccess

    fun setGdpr(context: Context, status: GdprStatus, consentString: String) {}

    fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {}

    fun setCoppa(context: Context, status: CoppaStatus) {}
}
