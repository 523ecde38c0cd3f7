// Stands in for Google Mobile Ads: the native ad loader and a native ad's media content.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) =
        StandIn.load(adUnitId, { onLoaded?.onNativeAdLoaded(NativeAd(it, adListener)) }, { adListener?.onAdFailedToLoad(it) })

    class Builder(context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        /** The stand-in shows no ad-choices icon: the options change nothing. */
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adUnitId, onLoaded, adListener)
    }
}

class MediaContent(val mainImage: Drawable?)
