/*
 * Loads rewarded ads with the default loader behavior. The only override sets the retry threshold
 * to 5.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroRewardedAdLoaderListener
import droom.daro.core.model.DaroRewardedAd

public class DaroRewardedAdLoader(
    context: Context,
    public val adUnit: DaroRewardedAdUnit,
) : DaroDefaultAdLoader<DaroRewardedAdUnit, DaroRewardedAd, DaroRewardedAdLoaderListener>(
    context = context,
    adUnit = adUnit,
) {

    override val retryThreshold: Int get() = 5
}
