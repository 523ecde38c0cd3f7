package droom.daro.mediation.sdk.rewarded

import android.app.Activity
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.mediation.sdk.fullscreen.FullScreenCallback
import droom.daro.core.model.DaroRewardedAd
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class RewardedAdWrapper(
    val ad: RewardedAd,
    val adListenerForEventLog: DaroAdListener
) : DaroRewardedAd() {

    /**
     * Revenue and full-screen events are routed from the first show.
     */
    init {
        ad.onPaidEventListener = OnPaidEventListener {
            ilrd?.reportRevenue(it.valueMicros, it.currencyCode, it.precisionType, getAdInfo())
        }
        ad.fullScreenContentCallback = FullScreenCallback(adListenerForEventLog, ::getAdInfo) { listener }
    }

    @JvmField
    var listener: DaroAdListener? = null

    override fun getAdInfo(): DaroAdInfo {
        return ResponseInfoAdInfo(ad.responseInfo)
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    /**
     * DaroAdListener has no reward callback, so the earned reward is not passed on.
     */
    override fun show(activity: Activity) {
        activity.runOnUiThread {
            ad.show(activity) {}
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
