/*
 * Defines what each mediation network adapter must supply: SDK setup, global settings such as mute
 * and user id, a debugger, and one loader factory per ad format. buildInternalSingleLoader is the
 * common entry point. It chooses the format factory from the ad unit's runtime type and returns a
 * MediationAdLoader ready for load. A factory that throws an Exception yields null rather than
 * propagating, so callers must handle a missing loader. awaitInitialized lets an adapter make
 * callers suspend until it can serve ad units; the base version returns at once.
 */
package droom.daro.mediation.sdk.adapter

import android.app.Application
import android.content.Context
import droom.daro.SDKConfig
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.model.DaroMediationType
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.sdk.managers.NetworkManager

abstract class MediationAdapter {
    /**
     * The base value is false; an adapter may override it to true.
     */
    open val shouldRefreshWhenImpressionFailed: Boolean = false

    internal fun buildInternalSingleLoader(
        context: Context,
        adUnit: DaroDefaultAdUnit,
        mediationAdUnitId: String,
        adUnitSeqId: Long? = null,
    ): MediationAdLoader? {
        return try {
            // The when is returned as an expression and has no else branch, so it compiles only
            // while these five subtypes cover DaroDefaultAdUnit. A new format therefore needs a
            // new branch here and a matching factory.
            when (adUnit) {
                is DaroBannerAdUnit -> buildInternalBannerSingleLoader(
                    context = context,
                    adUnit = adUnit,
                    mediationAdUnitId = mediationAdUnitId,
                    adUnitSeqId = adUnitSeqId
                )
                is DaroNativeAdUnit -> buildInternalNativeSingleLoader(
                    context = context,
                    adUnit = adUnit,
                    mediationAdUnitId = mediationAdUnitId,
                    adUnitSeqId = adUnitSeqId
                )
                is DaroInterstitialAdUnit -> buildInternalInterstitialSingleLoader(
                    context = context,
                    adUnit = adUnit,
                    mediationAdUnitId = mediationAdUnitId,
                    adUnitSeqId = adUnitSeqId
                )
                is DaroAppOpenAdUnit -> buildAppOpenAdLoader(
                    context = context,
                    adUnit = adUnit,
                    mediationAdUnitId = mediationAdUnitId,
                    adUnitSeqId = adUnitSeqId
                )
                is DaroRewardedAdUnit -> createRewardedAdLoader(
                    context = context,
                    adUnit = adUnit,
                    mediationAdUnitId = mediationAdUnitId,
                    adUnitSeqId = adUnitSeqId
                )
            }
        } catch (e: Exception) {
            // Any Exception thrown by a factory is swallowed and surfaces only as null; Errors
            // still propagate.
            null
        }
    }

    abstract val mediationType: DaroMediationType

    abstract val logName: String

    abstract val networks: List<NetworkManager>

    abstract fun initializeSdk(
        application: Application,
        sdkConfig: SDKConfig
    )

    // awaits until adapter becomes able to use adUnits of each network.
    open suspend fun awaitInitialized() {
    }

    abstract fun setAppMuted(isMute: Boolean)

    abstract fun setUserId(context: Context, userId: String)

    abstract fun openDebugger(activity: Context)

    abstract fun buildInternalBannerSingleLoader(
        context: Context,
        adUnit: DaroBannerAdUnit,
        mediationAdUnitId: String,
        adUnitSeqId: Long? = null,
    ): MediationAdLoader

    abstract fun buildInternalInterstitialSingleLoader(
        context: Context,
        adUnit: DaroInterstitialAdUnit,
        mediationAdUnitId: String,
        adUnitSeqId: Long? = null,
    ): MediationAdLoader

    abstract fun buildAppOpenAdLoader(
        context: Context,
        adUnit: DaroAppOpenAdUnit,
        mediationAdUnitId: String,
        adUnitSeqId: Long? = null,
    ): MediationAdLoader

    abstract fun createRewardedAdLoader(
        context: Context,
        adUnit: DaroRewardedAdUnit,
        mediationAdUnitId: String,
        adUnitSeqId: Long? = null,
    ): MediationAdLoader

    /**
     * buildInternalSingleLoader passes no placement, so every native loader built through it gets
     * BOTTOM_RIGHT. adUnitSeqId follows placement, so it must be passed by name there.
     */
    abstract fun buildInternalNativeSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
        mediationAdUnitId: String,
        placement: DaroNativeAdChoicePlacement = DaroNativeAdChoicePlacement.BOTTOM_RIGHT,
        adUnitSeqId: Long? = null,
    ): MediationAdLoader
}
