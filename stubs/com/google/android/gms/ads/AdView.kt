// Stands in for Google Mobile Ads: the banner view and its sizes.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdSize private constructor() {
    companion object {
        @JvmField val BANNER = AdSize()
        @JvmField val MEDIUM_RECTANGLE = AdSize()
    }
}

/**
 * A loaded banner reports its impression and paid event once it is attached to a window, and a
 * click when it is clicked.
 */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var adSize: AdSize? = null
    private var impressed = false

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(request: AdRequest) {
        checkNotNull(adSize) { "The ad size must be set before loadAd is called." }
        StandIn.load(adUnitId, {
            responseInfo = it
            impressed = false
            adListener?.onAdLoaded()
            if (isAttachedToWindow) impress()
        }, { adListener?.onAdFailedToLoad(it) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (responseInfo != null) impress()
    }

    private fun impress() {
        if (impressed) return
        impressed = true
        adListener?.onAdImpression()
        onPaidEventListener?.onPaidEvent(StandIn.paidValue())
    }

    override fun performClick(): Boolean {
        if (responseInfo != null) adListener?.onAdClicked()
        return super.performClick()
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }
}
