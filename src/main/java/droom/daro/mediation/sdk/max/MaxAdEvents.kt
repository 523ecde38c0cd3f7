package droom.daro.mediation.sdk.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.loader.DaroDefaultAdLoader
import kotlin.math.roundToLong

/**
 * The one MAX listener of an ad, for every format. The load result goes to the loader, a success
 * with the wrapper that [wrap] builds. Impressions and clicks then go to the event-log listener and
 * the app's listener; show, dismiss and failure to show only to an app listener that is a
 * DaroAppOpenAdListener; revenue to the wrapper's ilrd.
 */
class MaxAdEvents(
    adLoader: DaroDefaultAdLoader<*, *, *>,
    private val adListenerForEventLog: DaroAdListener,
    private val wrap: (MaxAdEvents) -> DaroAd<*>,
) : MaxAdViewAdListener, MaxRewardedAdListener, MaxAdRevenueListener {

    // The loader's ad type is the one wrap builds for its format.
    @Suppress("UNCHECKED_CAST")
    private val loader = adLoader as DaroDefaultAdLoader<*, in DaroAd<*>, *>

    lateinit var maxAd: MaxAd
        private set

    private var wrapper: DaroAd<*>? = null

    @JvmField
    var listener: DaroAdListener? = null

    val adInfo: MaxAdInfo
        get() = MaxAdInfo(maxAd)

    override fun onAdLoaded(ad: MaxAd) {
        maxAd = ad
        // A MAX banner reloads itself; only its first result reaches the loader.
        if (wrapper == null) {
            loader.onAdLoadSuccess(wrap(this).also { wrapper = it }, MaxAdInfo(ad))
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (wrapper == null) {
            loader.onAdLoadFail(MaxErrorMapper.map(error))
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val info = MaxAdInfo(ad)
        adListenerForEventLog.onAdImpression(info)
        listener?.onAdImpression(info)
        (listener as? DaroAppOpenAdListener)?.onShown(info)
    }

    override fun onAdClicked(ad: MaxAd) {
        val info = MaxAdInfo(ad)
        adListenerForEventLog.onAdClicked(info)
        listener?.onAdClicked(info)
    }

    override fun onAdHidden(ad: MaxAd) {
        (listener as? DaroAppOpenAdListener)?.onDismiss(MaxAdInfo(ad))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        (listener as? DaroAppOpenAdListener)?.onFailedToShow(MaxAdInfo(ad), DaroAdDisplayFailError(error.message))
    }

    /**
     * MAX pays in US dollars and names the precision; the Int is the one Google's paid events
     * carry (0 unknown, 1 estimated, 2 publisher provided, 3 precise).
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val precision = when (ad.revenuePrecision) {
            "exact" -> 3
            "publisher_defined" -> 2
            "estimated" -> 1
            else -> 0
        }
        wrapper?.ilrd?.reportRevenue((ad.revenue * 1_000_000).roundToLong(), "USD", precision, MaxAdInfo(ad))
    }

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
}
