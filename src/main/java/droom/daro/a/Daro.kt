/*
 * Exposes one Daro mediation variant as a singleton that implements DaroCoreSDK.Bridge and
 * forwards most calls to DaroCoreSDK. Touching the object builds its DaroAdapterImpl and registers
 * it in DaroCoreSDK.adapters. init or initAsync then installs DaroAResources into ResourceProvider
 * and hands that adapter, the version string and the config to the core. GDPR and CCPA consent go
 * to the core, while COPPA is stored in CoppaConsent and pushed to adapters directly. Each
 * deprecated grant or reject method maps onto one of these setters with a fixed status.
 */
package droom.daro.a

import android.app.Application
import android.content.Context
import droom.daro.DaroCoreSDK
import droom.daro.SDKConfig
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.CoppaStatus
import droom.daro.core.consent.GdprStatus
import droom.daro.core.model.DaroMediationType
import droom.daro.mediation.sdk.consent.CoppaConsent
import droom.daro.mediation.sdk.coppa.coppaAdapters
import droom.daro.mediation.sdk.resources.DaroAResources
import droom.daro.mediation.sdk.resources.ResourceProvider

object Daro : DaroCoreSDK.Bridge {
    /**
     * Resolves to "2.0.0-beta07" here; ifBlank would substitute "debug" only for a blank version
     * string, and this value is what both init paths pass to the core.
     */
    @JvmField
    val SDK_VERSION = "2.0.0-beta07".ifBlank { "debug" }

    /**
     * Reading value inside apply forces the lazy during object initialization, so the adapter is
     * built and stored in DaroCoreSDK.adapters under its own mediationType as soon as Daro is
     * first accessed, before init runs; later reads of adapter.value return that same instance.
     */
    @JvmField
    internal val adapter = lazy(::DaroAdapterImpl).apply {
        DaroCoreSDK.adapters[value.mediationType] = value
    }

    /**
     * ResourceProvider.resources is assigned before the core init call, so anything the core reads
     * from ResourceProvider while initializing sees this variant's resources.
     */
    override fun init(application: Application, sdkConfig: SDKConfig) {
        ResourceProvider.resources = DaroAResources
        DaroCoreSDK.init(adapter.value, application, SDK_VERSION, sdkConfig)
    }

    /**
     * Follows the same order as init, but suspends and returns the Boolean reported by
     * DaroCoreSDK.initAsync.
     */
    override suspend fun initAsync(application: Application, sdkConfig: SDKConfig): Boolean {
        ResourceProvider.resources = DaroAResources
        return DaroCoreSDK.initAsync(adapter.value, application, SDK_VERSION, sdkConfig)
    }

    /**
     * Fans out to every adapter registered in DaroCoreSDK.adapters, not only this variant's own
     * adapter.
     */
    override fun setAppMuted(isMute: Boolean) {
        DaroCoreSDK.adapters.values.forEach { it.setAppMuted(isMute) }
    }

    /**
     * Set the user's consent for GDPR.
     *
     * @param context context
     * @param status GDPR consent status of the user
     * @param consentString consent string of the user
     */
    @JvmOverloads
    fun setGdpr(context: Context, status: GdprStatus, consentString: String = "") {
        // Java callers get a two-argument overload from @JvmOverloads, which sends an empty
        // consentString here.
        DaroCoreSDK.setGdpr(context, status, consentString)
    }

    /**
     * Set the user's consent for CCPA.
     *
     * @param context context
     * @param status CCPA consent status of the user
     * @param consentString consent string of the user
     */
    @JvmOverloads
    fun setCcpa(context: Context, status: CcpaStatus, consentString: String = "") {
        DaroCoreSDK.setCcpa(context, status, consentString)
    }

    /**
     * Set the user's consent for COPPA.
     *
     * @param context context
     * @param status COPPA consent status of the user
     */
    fun setCoppa(context: Context, status: CoppaStatus) {
        // The status is recorded in CoppaConsent before forwarding, so it is kept even when
        // coppaAdapters() yields no adapters; each adapter it does yield receives the same context
        // and status.
        CoppaConsent.status = status
        DaroCoreSDK.adapters.values.coppaAdapters().apply {
            forEach { it.setCoppa(context, status) }
        }
    }

    /**
     * Each deprecated method below only delegates with a fixed status: grant maps to APPLIES_TRUE,
     * OPT_IN or CHILD, and reject maps to APPLIES_FALSE, OPT_OUT or NOT_CHILD.
     */
    @Deprecated("Use setGdpr(context, GdprStatus.APPLIES_TRUE, consentString) instead.", ReplaceWith("setGdpr(context, GdprStatus.APPLIES_TRUE, consentString)", "droom.daro.core.consent.GdprStatus"))
    override fun grantGdpr(context: Context, consentString: String) {
        setGdpr(context, GdprStatus.APPLIES_TRUE, consentString)
    }

    @Deprecated("Use setGdpr(context, GdprStatus.APPLIES_FALSE, consentString) instead.", ReplaceWith("setGdpr(context, GdprStatus.APPLIES_FALSE, consentString)", "droom.daro.core.consent.GdprStatus"))
    override fun rejectGdpr(context: Context, consentString: String) {
        setGdpr(context, GdprStatus.APPLIES_FALSE, consentString)
    }

    @Deprecated("Use setCcpa(context, CcpaStatus.OPT_IN, consentString) instead.", ReplaceWith("setCcpa(context, CcpaStatus.OPT_IN, consentString)", "droom.daro.core.consent.CcpaStatus"))
    override fun grantCCPA(context: Context, consentString: String) {
        setCcpa(context, CcpaStatus.OPT_IN, consentString)
    }

    @Deprecated("Use setCcpa(context, CcpaStatus.OPT_OUT, consentString) instead.", ReplaceWith("setCcpa(context, CcpaStatus.OPT_OUT, consentString)", "droom.daro.core.consent.CcpaStatus"))
    override fun rejectCCPA(context: Context, consentString: String) {
        setCcpa(context, CcpaStatus.OPT_OUT, consentString)
    }

    @Deprecated("Use setCoppa(context, CoppaStatus.CHILD) instead.", ReplaceWith("setCoppa(context, CoppaStatus.CHILD)", "droom.daro.core.consent.CoppaStatus"))
    override fun grantCOPPA(context: Context) {
        setCoppa(context, CoppaStatus.CHILD)
    }

    @Deprecated("Use setCoppa(context, CoppaStatus.NOT_CHILD) instead.", ReplaceWith("setCoppa(context, CoppaStatus.NOT_CHILD)", "droom.daro.core.consent.CoppaStatus"))
    override fun rejectCOPPA(context: Context) {
        setCoppa(context, CoppaStatus.NOT_CHILD)
    }

    override fun setUserId(context: Context, userId: String) {
        DaroCoreSDK.setUserId(context, userId)
    }

    /**
     * Opens the debugger.
     *
     * @param context context
     */
    override fun openDebugger(context: Context) {
        DaroCoreSDK.openDebugger(context)
    }

    /**
     * Opens the debugger for the given mediation.
     *
     * @param context context
     * @param mediation mediation to debug
     */
    fun openDebugger(context: Context, mediation: DaroMediationType) {
        // Unlike the single-argument overload, this one is not a Bridge override and tells the
        // core which mediation to open the debugger for.
        DaroCoreSDK.openDebugger(context, mediation)
    }
}
