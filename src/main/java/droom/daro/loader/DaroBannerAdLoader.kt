/*
 * Loader for banner ads, which are delivered as view ads; it keeps the typed banner unit in its
 * own property.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroViewAd

class DaroBannerAdLoader(context: Context, adUnit: DaroBannerAdUnit) :
    DaroDefaultAdLoader<DaroBannerAdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>>(
        context, adUnit
    ) {
    val adUnit: DaroBannerAdUnit = adUnit
    /**
     * Allows up to 10 retries, or 11 attempts in all, before a failure is reported.
     */
    override val retryThreshold: Int = 10
}
