package droom.daro.core.model

import droom.daro.core.listener.DaroAdListener
import droom.daro.mediation.sdk.revenue.AdRevenueTracker

/**
 * A loaded ad. The loader attaches [ilrd], which turns the network's paid events into net revenue.
 */
abstract class DaroAd<L : DaroAdListener> {
    @Volatile
    var ilrd: AdRevenueTracker? = null

    abstract fun setListener(listener: L)

    abstract fun destroy()
}
