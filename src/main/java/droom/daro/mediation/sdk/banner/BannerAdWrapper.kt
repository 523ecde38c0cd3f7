/*
 * Wraps a loaded AdView as a view ad that exposes the view, reports revenue from paid events and
 * forwards pause, resume and destroy. The init block replaces the view's adListener with a
 * BannerImpressionListener. From then on, impressions and clicks reach the optional app listener
 * and adListenerForEventLog through that listener instead of the BannerLoadListener.
 */
package droom.daro.mediation.sdk.banner

import android.content.MutableContextWrapper
import android.view.View
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroViewAd
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class BannerAdWrapper(
    @JvmField val view: AdView,
    val adListenerForEventLog: DaroAdListener
) : DaroViewAd() {

    override fun getView(): View = view

    companion object {
        private fun onPaidEvent(adWrapper: BannerAdWrapper, adValue: AdValue) {
            adWrapper.ilrd?.reportRevenue(
                adValue.valueMicros,
                adValue.currencyCode,
                adValue.precisionType,
                adWrapper.view.responseInfo?.let {
                    ResponseInfoAdInfo(it)
                }
            )
        }
    }

    init {
        view.onPaidEventListener = OnPaidEventListener {
            onPaidEvent(this@BannerAdWrapper, it)
        }
        view.adListener = BannerImpressionListener(this)
    }

    @JvmField
    var listener: DaroAdListener? = null

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun pause() {
        view.pause()
    }

    override fun resume() {
        view.resume()
    }

    override fun destroy() {
        val context = view.context
        // Pointing the wrapper at the application context before destroying means the view no
        // longer reaches the context it was built with, such as an Activity.
        if (context is MutableContextWrapper) {
            context.baseContext = view.context.applicationContext
        }
        view.destroy()
    }

    override fun toString(): String {
        return "DaroABannerAd(view=$view, adListenerForEventLog=$adListenerForEventLog)"
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, as 31 * hash(view) + hash(listener).
        var result = view.hashCode()
        result = 31 * result + adListenerForEventLog.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BannerAdWrapper -> false
            view != other.view -> false
            adListenerForEventLog != other.adListenerForEventLog -> false
            else -> true
        }
    }
}
