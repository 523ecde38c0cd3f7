/*
 * Wraps a loaded Google NativeAd as a DaroNativeAd. Its assets are read straight from the ad, its
 * paid events go to the wrapper's ilrd, and registerView binds the app's views so Google can track
 * them. The ad info is built once from the response at construction, and setListener stores the
 * app listener in the public listener field.
 */
package droom.daro.mediation.sdk.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class NativeAdWrapper(
    val ad: NativeAd,
    val adListenerForEventLog: DaroAdListener
) : DaroNativeAd() {

    /**
     * Built once and reused by every paid event.
     */
    val adInfo = ResponseInfoAdInfo(ad.responseInfo)

    init {
        ad.setOnPaidEventListener {
            // If ilrd is null, the paid event is dropped. Micros, currency code and precision pass
            // through as Google gives them.
            ilrd?.reportRevenue(it.valueMicros, it.currencyCode, it.precisionType, adInfo)
        }
    }

    @JvmField
    var listener: DaroAdListener? = null

    override val title: String? get() = ad.headline
    override val body: String? get() = ad.body
    override val callToAction: String? get() = ad.callToAction
    override val icon: Drawable? get() = ad.icon?.drawable

    /**
     * Returns null when the ad has no media content; otherwise each call makes a new MediaView.
     */
    override fun createMediaView(context: Context): View? =
        ad.mediaContent?.let { MediaView(context).apply { mediaContent = it } }

    /**
     * Google tracks a native ad through a NativeAdView that holds its asset views, so the bound
     * root goes into one: the one of an earlier bind, or a new one in the root's place.
     */
    override fun registerView(rootView: View, binder: DaroNativeAdBinder): View {
        // If rootView already sits in a NativeAdView, that one is reused, so binding the same root
        // twice does not nest wrappers.
        val adView = rootView.parent as? NativeAdView ?: NativeAdView(rootView.context).also { adView ->
            (rootView.parent as? ViewGroup)?.run {
                val index = indexOfChild(rootView)
                removeViewAt(index)
                addView(adView, index, rootView.layoutParams)
            }
            adView.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        adView.headlineView = rootView.findViewById(binder.titleViewId)
        adView.bodyView = rootView.findViewById(binder.bodyTextViewId)
        adView.callToActionView = rootView.findViewById(binder.callToActionViewId)
        adView.iconView = rootView.findViewById(binder.iconViewId)
        // Only the first child of the media container counts, and only if it is a MediaView like
        // the ones createMediaView builds. Otherwise mediaView is null.
        adView.mediaView = rootView.findViewById<ViewGroup>(binder.mediaViewGroupId)?.getChildAt(0) as? MediaView
        adView.setNativeAd(ad)
        // Returns the wrapping NativeAdView rather than rootView.
        return adView
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun destroy() {
        ad.destroy()
    }
}
