/*
 * Plugs AppLovin MAX into the mediation layer as DaroMediationType.DaroM. initializeSdk sets test
 * devices on the AppLovin SDK and starts it, and at the same time launches one init per network
 * manager on the IO dispatcher. awaitInitialized first waits for the AppLovin start callback, then
 * waits for each network in list order. The mute state goes through the stored sdk, while
 * setUserId and openDebugger fetch the SDK instance from the context on every call.
 */
package droom.daro.m

import android.app.Application
import android.content.Context
import com.applovin.sdk.AppLovinSdk
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroMediationType
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.sdk.adapter.MediationAdapter
import droom.daro.mediation.sdk.log.DebugLogger
import droom.daro.mediation.sdk.managers.ApplovinManager
import droom.daro.mediation.sdk.managers.DaroBidManager
import droom.daro.mediation.sdk.managers.DtExchangeManager
import droom.daro.mediation.sdk.managers.InitResult
import droom.daro.mediation.sdk.managers.NetworkManager
import droom.daro.mediation.sdk.managers.PubmaticManager
import droom.daro.mediation.sdk.managers.UnityAdsManager
import droom.daro.mediation.sdk.max.MaxAppOpenLoader
import droom.daro.mediation.sdk.max.MaxBannerLoader
import droom.daro.mediation.sdk.max.MaxInterstitialLoader
import droom.daro.mediation.sdk.max.MaxNativeLoader
import droom.daro.mediation.sdk.max.MaxRewardedLoader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The adapter for AppLovin MAX: it starts the AppLovin SDK and the networks that run under MAX,
 * and builds the MAX loader of each format.
 */
internal class DaroAdapterImpl : MediationAdapter() {

    override val mediationType: DaroMediationType = DaroMediationType.DaroM

    override val logName: String = mediationType.mediationPlatformName

    /**
     * Five managers; the order here is the order in which their results are awaited and logged.
     */
    override val networks: List<NetworkManager> =
        listOf(ApplovinManager, DtExchangeManager, UnityAdsManager, PubmaticManager, DaroBidManager)

    /**
     * Known from initializeSdk on; setAppMuted before that has no SDK to tell, and the config's
     * setAppMuted applies once the SDK has started.
     */
    @Volatile
    private var sdk: AppLovinSdk? = null

    /**
     * Completed by the AppLovin start callback. awaitInitialized suspends on it until that
     * callback has run.
     */
    private val sdkInitialized = CompletableDeferred<Unit>()

    private val scope = CoroutineScope(Dispatchers.IO)

    /** One running init per network, started by initializeSdk. */
    private var networkInits: List<Deferred<InitResult>> = emptyList()

    override fun initializeSdk(application: Application, sdkConfig: SDKConfig) {
        val sdk = AppLovinSdk.getInstance(application)
        this.sdk = sdk
        // Test devices must be known before the SDK starts.
        sdk.settings.setTestDeviceAdvertisingIds(sdkConfig.testDeviceAdvertisingIds)
        sdk.initializeSdk {
            // Applied inside the callback so the flag reaches a started SDK. A setAppMuted call
            // made between initializeSdk and this callback is overwritten by the config value.
            sdk.settings.isMuted = sdkConfig.setAppMuted
            sdkInitialized.complete(Unit)
        }
        // Network inits start right after the AppLovin start call, without waiting for its
        // callback, so they run alongside it.
        networkInits = networks.map { scope.async { it.init(application, sdkConfig) } }
    }

    override suspend fun awaitInitialized() {
        // The AppLovin callback is awaited first, so network results are logged only once MAX has
        // started.
        sdkInitialized.await()
        networks.zip(networkInits).forEach { (network, init) ->
            DebugLogger.log(logName, "${network.name} init: ${init.await()}")
        }
    }

    override fun setAppMuted(isMute: Boolean) {
        // Has no effect before initializeSdk, because sdk is still null then.
        sdk?.settings?.isMuted = isMute
    }

    override fun setUserId(context: Context, userId: String) {
        // Unlike setAppMuted, this takes the instance from the context, so it does not depend on
        // initializeSdk having run.
        AppLovinSdk.getInstance(context).settings.userIdentifier = userId
    }

    override fun openDebugger(activity: Context) {
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }

    /**
     * adUnitSeqId is ignored by every MAX builder; each one passes only the context, the unit and
     * the mediation ad unit id.
     */
    override fun buildInternalBannerSingleLoader(
        context: Context, adUnit: DaroBannerAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ) = MaxBannerLoader(context, adUnit, mediationAdUnitId)

    override fun buildInternalInterstitialSingleLoader(
        context: Context, adUnit: DaroInterstitialAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ) = MaxInterstitialLoader(context, adUnit, mediationAdUnitId)

    override fun buildAppOpenAdLoader(
        context: Context, adUnit: DaroAppOpenAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ) = MaxAppOpenLoader(context, adUnit, mediationAdUnitId)

    override fun createRewardedAdLoader(
        context: Context, adUnit: DaroRewardedAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ) = MaxRewardedLoader(context, adUnit, mediationAdUnitId)

    /**
     * The placement is not passed on: the MAX native loader gets only the context, the unit and
     * the id.
     */
    override fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
        mediationAdUnitId: String,
        placement: DaroNativeAdChoicePlacement,
        adUnitSeqId: Long?,
    ) = MaxNativeLoader(context, adUnit, mediationAdUnitId)
}
