// Stands in for Google Mobile Ads: the native ad, its options, and the views that show it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandIn

/**
 * The stand-in's one creative. Its impression (with a paid event) is reported once, when a
 * NativeAdView showing it is attached; its clicks come from that view's asset views.
 */
class NativeAd internal constructor(val responseInfo: ResponseInfo, private var adListener: AdListener?) {
    val headline = "Stand-in native ad"
    val body = "Served by the Google Mobile Ads stand-in."
    val callToAction = "Open"
    val icon: Image? = Image(ColorDrawable(Color.BLUE))
    val mediaContent: MediaContent? = MediaContent(ColorDrawable(Color.LTGRAY))
    private var onPaidEventListener: OnPaidEventListener? = null
    private var impressed = false

    fun setOnPaidEventListener(listener: OnPaidEventListener) {
        onPaidEventListener = listener
    }

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }

    internal fun impress() {
        if (impressed) return
        impressed = true
        adListener?.onAdImpression()
        onPaidEventListener?.onPaidEvent(StandIn.paidValue())
    }

    internal fun click() {
        adListener?.onAdClicked()
    }

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setAdChoicesPlacement(placement: Int) = this
        fun build() = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_TOP_LEFT = 0
        const val ADCHOICES_TOP_RIGHT = 1
        const val ADCHOICES_BOTTOM_RIGHT = 2
        const val ADCHOICES_BOTTOM_LEFT = 3
    }
}

/** A click on an asset view that it was given before setNativeAd is a click on the ad. */
class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        listOfNotNull(headlineView, bodyView, callToActionView, iconView, mediaView).forEach {
            it.setOnClickListener { ad.click() }
        }
        if (isAttachedToWindow) ad.impress()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        nativeAd?.impress()
    }
}

class MediaView(context: Context) : FrameLayout(context) {
    var mediaContent: MediaContent? = null
        set(value) {
            field = value
            removeAllViews()
            value?.mainImage?.let { addView(ImageView(context).apply { setImageDrawable(it) }) }
        }
}
