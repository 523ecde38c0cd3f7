/*
 * Wraps a loaded Google InterstitialAd as a DaroInterstitialAd. Its paid events go to the
 * wrapper's ilrd and its full-screen events go through FullScreenCallback. The callback reads the
 * listener and the ad info only when an event arrives, so a listener set after construction still
 * receives events. destroy detaches both hooks.
 */
package droom.daro.mediation.sdk.interstitial

import android.app.Activity
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.mediation.sdk.fullscreen.FullScreenCallback
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class InterstitialAdWrapper(
    val ad: InterstitialAd,
    val adListenerForEventLog: DaroAdListener
) : DaroInterstitialAd() {

    /**
     * Revenue and full-screen events are routed from the first show.
     */
    init {
        ad.onPaidEventListener = OnPaidEventListener {
            // If ilrd is null, the paid event is dropped. Google's micros, currency code and
            // precision pass through unchanged.
            ilrd?.reportRevenue(it.valueMicros, it.currencyCode, it.precisionType, getAdInfo())
        }
        ad.fullScreenContentCallback = FullScreenCallback(adListenerForEventLog, ::getAdInfo) { listener }
    }

    @JvmField
    var listener: DaroAdListener? = null

    override fun getAdInfo(): DaroAdInfo {
        // A new info object is built on each call from the ad's current responseInfo.
        return ResponseInfoAdInfo(ad.responseInfo)
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun show(activity: Activity) {
        // show is posted to the activity's UI thread, whichever thread calls it.
        activity.runOnUiThread {
            ad.show(activity)
        }
    }

    /**
     * Google frees a full-screen ad itself once it is dismissed; a destroyed ad reports nothing more.
     */
    override fun destroy() {
        ad.fullScreenContentCallback = null
        ad.onPaidEventListener = null
    }
}
