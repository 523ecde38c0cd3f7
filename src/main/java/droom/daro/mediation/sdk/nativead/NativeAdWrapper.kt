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
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class NativeAdWrapper(
    val ad: NativeAd,
    val adListenerForEventLog: DaroAdListener
) : DaroNativeAd() {

    val adInfo = ResponseInfoAdInfo(ad.responseInfo)

    init {
        ad.setOnPaidEventListener {
            ilrd?.reportRevenue(it.valueMicros, it.currencyCode, it.precisionType, adInfo)
        }
    }

    @JvmField
    var listener: DaroAdListener? = null

    override val title: String? get() = ad.headline
    override val body: String? get() = ad.body
    override val callToAction: String? get() = ad.callToAction
    override val icon: Drawable? get() = ad.icon?.drawable

    override fun createMediaView(context: Context): View? =
        ad.mediaContent?.let { MediaView(context).apply { mediaContent = it } }

    /**
     * Google tracks a native ad through a NativeAdView, so one showing this ad is laid over the
     * bound root.
     */
    override fun registerView(rootView: View) {
        (rootView as? ViewGroup)?.addView(
            NativeAdView(rootView.context).apply { setNativeAd(ad) },
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setListener(listener: DaroAdListener) {
        this.listener = listener
    }

    override fun destroy() {
        ad.destroy()
    }
}
