package droom.daro.mediation.sdk.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.mapper.LoadErrorMapper
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

/**
 * Google reports a native ad's impressions and clicks to the loader's AdListener, so they are
 * passed on here to the event-log listener and the loaded wrapper's app listener.
 */
class NativeLoadListener(
    val loader: DaroDefaultAdLoader<*, in NativeAdWrapper, *>,
    val listener: DaroAdListener
) : AdListener(), NativeAd.OnNativeAdLoadedListener {

    private var adWrapper: NativeAdWrapper? = null

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val wrapper = NativeAdWrapper(nativeAd, listener)
        adWrapper = wrapper
        loader.onAdLoadSuccess(wrapper, ResponseInfoAdInfo(nativeAd.responseInfo))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.onAdLoadFail(LoadErrorMapper.map(loadAdError))
    }

    override fun onAdImpression() {
        adWrapper?.let {
            listener.onAdImpression(it.adInfo)
            it.listener?.onAdImpression(it.adInfo)
        }
    }

    override fun onAdClicked() {
        adWrapper?.let {
            listener.onAdClicked(it.adInfo)
            it.listener?.onAdClicked(it.adInfo)
        }
    }
}
