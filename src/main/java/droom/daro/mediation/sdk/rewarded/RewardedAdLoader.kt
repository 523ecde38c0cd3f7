/*
 * Loads a rewarded ad through Google's RewardedAd.load for the mediation ad unit id, with a
 * request that AdRequestFactory builds from the context and unit. RewardedLoadCallback gets the
 * result and reports it to the given loader.
 */
package droom.daro.mediation.sdk.rewarded

import android.content.Context
import com.google.android.gms.ads.rewarded.RewardedAd
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.layout.AdRequestFactory

/**
 * userId is the app's user id at build time; Google hands it on with the reward's server-side
 * verification.
 */
class RewardedAdLoader(
    context: Context,
    adUnit: DaroRewardedAdUnit,
    mediationAdUnitId: String,
    private val userId: String?
) : MediationAdLoader(context, adUnit, mediationAdUnitId) {

    override fun load(loader: DaroDefaultAdLoader<*, *, *>, listener: DaroAdListener) {
        // The userId goes to the callback, which sets it on the ad before the loader sees it.
        RewardedAd.load(
            context, mediationAdUnitId, AdRequestFactory.create(context, adUnit),
            RewardedLoadCallback(loader as DaroDefaultAdLoader<*, in RewardedAdWrapper, *>, listener, userId)
        )
    }
}
