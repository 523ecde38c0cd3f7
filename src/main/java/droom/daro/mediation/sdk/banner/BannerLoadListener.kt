/*
 * Listens to an AdView while it loads. On success it wraps the view in a BannerAdWrapper and
 * passes it to the loader with its ad info; on failure it maps the error through LoadErrorMapper.
 */
package droom.daro.mediation.sdk.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.mapper.LoadErrorMapper
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class BannerLoadListener(
    val loader: DaroDefaultAdLoader<*, in BannerAdWrapper, *>,
    val adView: AdView,
    val listener: DaroAdListener
) :
    AdListener() {

    override fun onAdLoaded() {
        loader.onAdLoadSuccess(
            BannerAdWrapper(adView, listener),
            ResponseInfoAdInfo(adView.responseInfo)
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.onAdLoadFail(LoadErrorMapper.map(loadAdError))
    }

    /**
     * Building the BannerAdWrapper in onAdLoaded replaces this listener on the view. This override
     * and onAdClicked therefore only see events delivered before that, and events without response
     * info are dropped.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        adView.responseInfo?.let {
            listener.onAdImpression(ResponseInfoAdInfo(it))
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        adView.responseInfo?.let {
            listener.onAdClicked(ResponseInfoAdInfo(it))
        }
    }
}
