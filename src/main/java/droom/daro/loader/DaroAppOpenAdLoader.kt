/*
 * Loader for app-open ads that binds the app-open unit, ad and listener types and keeps the typed
 * unit in its own property.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAppOpenAd

class DaroAppOpenAdLoader(context: Context, adUnit: DaroAppOpenAdUnit) :
    DaroDefaultAdLoader<DaroAppOpenAdUnit, DaroAppOpenAd, DaroAppOpenAdLoaderListener>(
        context,
        adUnit
    ) {
    val adUnit: DaroAppOpenAdUnit = adUnit
    /**
     * With the count < threshold retry check, 0 sends the first failure straight to the listener.
     */
    override val retryThreshold: Int = 0
}
