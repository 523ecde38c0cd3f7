/*
 * Wraps a loaded AppOpenAd so it can be shown and its events and revenue reported. The init block
 * routes paid events to revenue reporting and full-screen events to AppOpenFullScreenCallback.
 * That callback forwards them to adListenerForEventLog and to the optional listener. The shared
 * activeAds list holds each wrapper from the moment it is shown until it is dismissed or
 * destroyed.
 */
package droom.daro.mediation.sdk.appopen

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class AppOpenAdWrapper(
    val ad: AppOpenAd,
    val adListenerForEventLog: DaroAdListener

) : DaroAppOpenAd() {

    /**
     * AppOpenFullScreenCallback adds to activeAds on show and removes on dismissal, and destroy
     * also removes. Removal matches by equals, not by identity.
     */
    companion object {
        // App open ads that are currently showing full-screen content
        @JvmField
        val activeAds = arrayListOf<AppOpenAdWrapper>()

        private fun onPaidEvent(adWrapper: AppOpenAdWrapper, adValue: AdValue) {
            // Revenue is reported only when ilrd is set, with ad info built from the ad's response
            // info.
            adWrapper.ilrd?.reportRevenue(
                adValue.valueMicros, adValue.currencyCode, adValue.precisionType, adWrapper.getAdInfo()
            )
        }

        private fun showOnActivity(adWrapper: AppOpenAdWrapper, activity: Activity) {
            adWrapper.ad.show(activity)
        }
    }

    init {
        ad.onPaidEventListener = OnPaidEventListener {
            onPaidEvent(this@AppOpenAdWrapper, it)
        }
        ad.fullScreenContentCallback = AppOpenFullScreenCallback(this)
    }

    @JvmField
    var listener: DaroAppOpenAdListener? = null

    override fun getAdInfo(): DaroAdInfo {
        return ResponseInfoAdInfo(ad.responseInfo)
    }

    override fun setListener(listener: DaroAdListener) {
        // Throws ClassCastException unless the listener is a DaroAppOpenAdListener.
        this.listener = listener as DaroAppOpenAdListener
    }

    override fun show(activity: Activity) {
        // AppOpenAd.show is posted to the activity's UI thread, so show may be called from any
        // thread.
        activity.runOnUiThread {
            showOnActivity(this@AppOpenAdWrapper, activity)
        }
    }

    override fun destroy() {
        // Drops the wrapper from activeAds; the AppOpenAd reports nothing more.
        activeAds.remove(this)
        ad.fullScreenContentCallback = null
        ad.onPaidEventListener = null
    }

    override fun toString(): String {
        return "DaroAAppOpenAd(ad=$ad, adListenerForEventLog=$adListenerForEventLog)"
    }

    /**
     * Uses the same two fields as equals, as 31 * hash(ad) + hash(listener); for example, hashes 2
     * and 5 give 67.
     */
    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + adListenerForEventLog.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AppOpenAdWrapper -> false
            ad != other.ad -> false
            adListenerForEventLog != other.adListenerForEventLog -> false
            else -> true
        }
    }
}
