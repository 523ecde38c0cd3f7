package droom.daro.mediation.sdk.plugin

import droom.daro.core.listener.DaroPaidEventListener
import droom.daro.core.model.DaroAd
import droom.daro.m.plugin.DaroPaidEventBinder
import droom.daro.m.plugin.DaroPlugin
import droom.daro.view.DaroAdView
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the registered plugins by identifier and gives them the paid events of the ads they bind.
 */
internal object PluginManager {
    /** The app key Daro.init read from the manifest; empty until one is read. */
    @Volatile
    var appKey: String = ""

    private val plugins = ConcurrentHashMap<String, DaroPlugin>()

    fun register(plugin: DaroPlugin): DaroPaidEventBinder? {
        plugins[plugin.identifier] = plugin
        return PaidEventBinder
    }

    /**
     * Delivers net revenue as (micros, currency, precision). A listener the app already set on the
     * ad keeps being called first.
     */
    private object PaidEventBinder : DaroPaidEventBinder {
        override fun bind(ad: DaroAd<*>, listener: (Int, String, Int) -> Unit) {
            val tracker = ad.ilrd ?: return
            val appListener = tracker.paidEventListener
            tracker.paidEventListener = DaroPaidEventListener { revenue ->
                appListener?.onPaidEvent(revenue)
                listener(revenue.revenueMicros.toInt(), revenue.currencyCode, revenue.precision)
            }
        }

        override fun bind(view: DaroAdView<*, *>, listener: (Int, String, Int) -> Unit) {
            view.ad?.let { bind(it, listener) }
        }
    }
}
