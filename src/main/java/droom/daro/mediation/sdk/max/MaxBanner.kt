/*
 * Loads an AppLovin MAX banner or MREC view and exposes it as a DaroViewAd. load builds the view,
 * wires one MaxAdEvents as both its ad and revenue listener, and starts loading. That listener
 * builds the wrapper on the first loaded ad and is shared with it, so setListener goes to
 * MaxAdEvents.
 */
package droom.daro.mediation.sdk.max

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroViewAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader

class MaxBannerLoader(context: Context, adUnit: DaroBannerAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    private val format = when (adUnit.bannerSize) {
        DaroBannerSize.BANNER -> MaxAdFormat.BANNER
        DaroBannerSize.MEDIUM_RECTANGLE -> MaxAdFormat.MREC
    }

    override fun load(adLoader: DaroDefaultAdLoader<*, *, *>, daroAdListener: DaroAdListener) {
        // A new view is made per load, so each load has its own MaxAdEvents and its own wrapper.
        val view = MaxAdView(mediationAdUnitId, format, context)
        val events = MaxAdEvents(adLoader, daroAdListener) { MaxBannerWrapper(view, it) }
        view.setListener(events)
        view.setRevenueListener(events)
        // The listeners are attached before loadAd, so no result can arrive before they are set.
        view.loadAd()
    }
}

/**
 * Pausing stops MAX's own refresh of the view; resuming starts it again.
 */
class MaxBannerWrapper(private val view: MaxAdView, private val events: MaxAdEvents) : DaroViewAd() {
    override fun getView(): View = view

    override fun setListener(listener: DaroAdListener) {
        // The listener is stored in MaxAdEvents, which forwards impressions and clicks to it.
        events.listener = listener
    }

    override fun pause() {
        view.stopAutoRefresh()
    }

    override fun resume() {
        view.startAutoRefresh()
    }

    override fun destroy() {
        view.destroy()
    }
}
