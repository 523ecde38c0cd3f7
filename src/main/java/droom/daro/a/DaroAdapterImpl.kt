/*
 * Plugs Google Mobile Ads into the mediation layer under DaroMediationType.Daro. initializeSdk
 * starts one init per network manager on the IO dispatcher. awaitInitialized then waits on those
 * inits in list order and logs each result. The build methods return one loader per ad format.
 * networkInits must be set by initializeSdk before awaitInitialized runs; if it is not, the zip
 * pairs nothing and the wait returns at once. The user id from setUserId is read only when a
 * rewarded loader is built, so it has to be set before that loader is created.
 */
package droom.daro.a

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroMediationType
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdapter
import droom.daro.mediation.sdk.appopen.AppOpenAdLoader
import droom.daro.mediation.sdk.banner.BannerAdLoader
import droom.daro.mediation.sdk.interstitial.InterstitialAdLoader
import droom.daro.mediation.sdk.log.DebugLogger
import droom.daro.mediation.sdk.managers.AdmobManager
import droom.daro.mediation.sdk.managers.DaroBidManager
import droom.daro.mediation.sdk.managers.DtExchangeManager
import droom.daro.mediation.sdk.managers.InitResult
import droom.daro.mediation.sdk.managers.NetworkManager
import droom.daro.mediation.sdk.managers.PangleManager
import droom.daro.mediation.sdk.managers.PubmaticManager
import droom.daro.mediation.sdk.managers.UnityAdsManager
import droom.daro.mediation.sdk.nativead.NativeAdLoader
import droom.daro.mediation.sdk.rewarded.RewardedAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The adapter for Google Mobile Ads: AdMob and the networks it mediates.
 */
internal class DaroAdapterImpl : MediationAdapter() {
    override val mediationType = DaroMediationType.Daro

    override val logName = mediationType.mediationPlatformName

    /**
     * Order matters: awaitInitialized zips this list with networkInits, so the result at index i
     * is logged under the manager at index i.
     */
    override val networks: List<NetworkManager> =
        listOf(AdmobManager, PangleManager, DtExchangeManager, UnityAdsManager, PubmaticManager, DaroBidManager)

    /**
     * The network inits run on this scope, off the main thread; nothing in this class cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** One running init per network, started by initializeSdk. */
    private var networkInits: List<Deferred<InitResult>> = emptyList()

    /** Handed to each rewarded ad for Google's server-side verification. */
    @Volatile
    private var userId: String? = null

    override fun initializeSdk(application: Application, sdkConfig: SDKConfig) {
        // Each async starts at once, so all six inits run in parallel. A second call replaces the
        // list, and awaitInitialized then waits only on the newer inits.
        networkInits = networks.map { scope.async { it.init(application, sdkConfig) } }
    }

    override suspend fun awaitInitialized() {
        // zip stops at the shorter list, so before initializeSdk the empty networkInits means
        // nothing is awaited. await rethrows if a network's init threw.
        networks.zip(networkInits).forEach { (network, init) ->
            DebugLogger.log(logName, "${network.name} init: ${init.await()}")
        }
    }

    override fun setAppMuted(isMute: Boolean) {
        // AdmobManager keeps its own copy of the muted state next to the global Mobile Ads
        // setting; both are updated together.
        AdmobManager.appMuted = isMute
        MobileAds.setAppMuted(isMute)
    }

    override fun setUserId(context: Context, userId: String) {
        // The id is only stored here. createRewardedAdLoader passes it on, so loaders built before
        // this call got the earlier value, or null.
        this.userId = userId
    }

    override fun openDebugger(activity: Context) {
        // A null error is ignored; any other error is written to the debug log with its message.
        MobileAds.openAdInspector(activity) { error ->
            error?.let { DebugLogger.log(logName, "Ad inspector: ${it.message}") }
        }
    }

    /**
     * adUnitSeqId is ignored by every builder in this class; each one passes only the context, the
     * unit and the mediation ad unit id.
     */
    override fun buildInternalBannerSingleLoader(
        context: Context, adUnit: DaroBannerAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ): MediationAdLoader = BannerAdLoader(context, adUnit, mediationAdUnitId)

    override fun buildInternalInterstitialSingleLoader(
        context: Context, adUnit: DaroInterstitialAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ): MediationAdLoader = InterstitialAdLoader(context, adUnit, mediationAdUnitId)

    override fun buildAppOpenAdLoader(
        context: Context, adUnit: DaroAppOpenAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ): MediationAdLoader = AppOpenAdLoader(context, adUnit, mediationAdUnitId)

    /**
     * The only builder that passes extra state: the user id as it stands at build time.
     */
    override fun createRewardedAdLoader(
        context: Context, adUnit: DaroRewardedAdUnit, mediationAdUnitId: String, adUnitSeqId: Long?,
    ): MediationAdLoader = RewardedAdLoader(context, adUnit, mediationAdUnitId, userId)

    /**
     * The AdChoices placement is handed to the native loader here, unlike in the MAX adapter's
     * native builder.
     */
    override fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
        mediationAdUnitId: String,
        placement: DaroNativeAdChoicePlacement,
        adUnitSeqId: Long?,
    ): MediationAdLoader = NativeAdLoader(context, adUnit, mediationAdUnitId, placement)
}
