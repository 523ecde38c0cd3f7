/*
 * Creates an AdView sized for the banner ad unit and attaches a BannerLoadListener that reports
 * the outcome to the loader. It then posts the ad request to the main thread.
 */
package droom.daro.mediation.sdk.banner

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroBannerSize
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.layout.AdRequestFactory

class BannerAdLoader(context: Context, adUnit: DaroBannerAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    val bannerSize = adUnit.bannerSize

    override fun load(loader: DaroDefaultAdLoader<*, *, *>, listener: DaroAdListener) {
        // The view is built on a MutableContextWrapper so that BannerAdWrapper.destroy can later
        // swap its base context for the application context.
        AdView(MutableContextWrapper(context)).also {
            it.setAdSize(
                when(bannerSize) {
                    DaroBannerSize.BANNER -> AdSize.BANNER
                    DaroBannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
                }
            )
            it.adUnitId = mediationAdUnitId
            // The listener is attached before the load is posted, so it receives the outcome. The
            // generic cast is unchecked because of type erasure.
            it.adListener = BannerLoadListener(loader as DaroDefaultAdLoader<*, in BannerAdWrapper, *>, it, listener)
        }.also {
            postLoadAd(it)
        }
    }

    // Loads the ad on the view's main looper
    fun postLoadAd(view: AdView) {
        Handler(view.context.mainLooper).post {
            loadAd(view, this)
        }
    }

    companion object {
        private fun loadAd(view: AdView, bannerAdLoader: BannerAdLoader) {
            view.loadAd(AdRequestFactory.create(view.context, bannerAdLoader.adUnit))
        }
    }
}
