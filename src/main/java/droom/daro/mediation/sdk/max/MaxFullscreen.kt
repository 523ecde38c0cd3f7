/*
 * Loaders and wrappers for MAX interstitial, rewarded and app-open ads. Each load creates or
 * fetches the MAX ad, attaches a fresh MaxAdEvents as both ad and revenue listener, then calls
 * loadAd. On success, MaxAdEvents builds the matching wrapper around the same ad and itself. The
 * wrappers keep no listener of their own: setListener and getAdInfo go through MaxAdEvents, and
 * show always runs on the activity's UI thread.
 */
package droom.daro.mediation.sdk.max

import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.core.model.DaroRewardedAd
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader

class MaxInterstitialLoader(context: Context, adUnit: DaroInterstitialAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    override fun load(adLoader: DaroDefaultAdLoader<*, *, *>, daroAdListener: DaroAdListener) {
        val ad = MaxInterstitialAd(mediationAdUnitId, context)
        // The lambda runs only when MAX reports a loaded ad. It captures this ad instance, so the
        // wrapper shows the very instance that loaded.
        val events = MaxAdEvents(adLoader, daroAdListener) { MaxInterstitialWrapper(ad, it) }
        ad.setListener(events)
        ad.setRevenueListener(events)
        // The listeners are attached before loadAd, so no callback can come before they are set.
        ad.loadAd()
    }
}

class MaxInterstitialWrapper(private val ad: MaxInterstitialAd, private val events: MaxAdEvents) : DaroInterstitialAd() {
    override fun show(activity: Activity) = activity.runOnUiThread { ad.showAd(activity) }

    /**
     * This reads the MaxAd stored by MaxAdEvents. The wrapper exists only after onAdLoaded has set
     * that value, so the lateinit field is initialized by then.
     */
    override fun getAdInfo(): DaroAdInfo = events.adInfo

    override fun setListener(listener: DaroAdListener) {
        events.listener = listener
    }

    override fun destroy() = ad.destroy()
}

/**
 * MAX keeps one rewarded ad per ad unit id, so loads of the same id share it until it is destroyed.
 */
class MaxRewardedLoader(context: Context, adUnit: DaroRewardedAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    override fun load(adLoader: DaroDefaultAdLoader<*, *, *>, daroAdListener: DaroAdListener) {
        // Setting listeners on the instance returned here replaces the MaxAdEvents of any earlier
        // load of the same id.
        val ad = MaxRewardedAd.getInstance(mediationAdUnitId, context)
        val events = MaxAdEvents(adLoader, daroAdListener) { MaxRewardedWrapper(ad, it) }
        ad.setListener(events)
        ad.setRevenueListener(events)
        ad.loadAd()
    }
}

class MaxRewardedWrapper(private val ad: MaxRewardedAd, private val events: MaxAdEvents) : DaroRewardedAd() {
    /** A later load of the same id took over the shared ad's listeners: this ad's show takes them back. */
    override fun show(activity: Activity) = activity.runOnUiThread {
        // Both listeners are set again on the UI thread right before showAd. This way the
        // impression, dismiss and revenue events of this show reach this wrapper's MaxAdEvents.
        ad.setListener(events)
        ad.setRevenueListener(events)
        ad.showAd(activity)
    }

    override fun getAdInfo(): DaroAdInfo = events.adInfo

    override fun setListener(listener: DaroAdListener) {
        events.listener = listener
    }

    override fun destroy() = ad.destroy()
}

class MaxAppOpenLoader(context: Context, adUnit: DaroAppOpenAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    override fun load(adLoader: DaroDefaultAdLoader<*, *, *>, daroAdListener: DaroAdListener) {
        val ad = MaxAppOpenAd(mediationAdUnitId, context)
        val events = MaxAdEvents(adLoader, daroAdListener) { MaxAppOpenWrapper(ad, it) }
        ad.setListener(events)
        ad.setRevenueListener(events)
        ad.loadAd()
    }
}

/**
 * MAX shows an app-open ad over the current activity by itself; the activity only picks the thread.
 */
class MaxAppOpenWrapper(private val ad: MaxAppOpenAd, private val events: MaxAdEvents) : DaroAppOpenAd() {
    override fun show(activity: Activity) = activity.runOnUiThread { ad.showAd() }

    override fun getAdInfo(): DaroAdInfo = events.adInfo

    override fun setListener(listener: DaroAdListener) {
        events.listener = listener
    }

    override fun destroy() = ad.destroy()
}
