// Stands in for Google Mobile Ads (com.google.android.gms.ads): the small types its formats share.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String, val responseInfo: ResponseInfo?) : AdError(code, message)

class ResponseInfo(val mediationAdapterClassName: String?)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

/**
 * The stand-in's own serving: an id of the form "ca-app-pub-<digits>/<digits>" fills, any other
 * fails as an invalid request. Results come on the main looper, as Google's do.
 */
internal object StandIn {
    private val main = Handler(Looper.getMainLooper())
    private val validId = Regex("ca-app-pub-\\d+/\\d+")

    fun post(block: () -> Unit) {
        main.post(block)
    }

    fun load(adUnitId: String?, onLoaded: (ResponseInfo) -> Unit, onFailed: (LoadAdError) -> Unit) = post {
        if (adUnitId != null && validId.matches(adUnitId)) {
            onLoaded(ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter"))
        } else {
            onFailed(LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: $adUnitId", null))
        }
    }

    /** What one impression earns: 1,000 micros (USD 0.001), precision 1 (estimated). */
    fun paidValue() = AdValue(1, "USD", 1_000L)
}

/**
 * What the stand-in's app-open, interstitial and rewarded ads share: a show runs shown,
 * impression and paid event at once and the dismiss on the next main-looper turn. An ad shows
 * once; a second show fails.
 */
abstract class FullScreenAdStandIn internal constructor(val responseInfo: ResponseInfo) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    private var shown = false

    protected fun present(beforeDismiss: () -> Unit = {}) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(0, "The ad has already been shown."))
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        onPaidEventListener?.onPaidEvent(StandIn.paidValue())
        StandIn.post {
            beforeDismiss()
            callback?.onAdDismissedFullScreenContent()
        }
    }
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}
