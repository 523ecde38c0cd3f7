/*
 * Loads a MAX native ad through a MaxNativeAdLoader and exposes its assets as a DaroNativeAd. The
 * loader's native callbacks are adapted onto a MaxAdEvents, which builds MaxNativeWrapper on the
 * first load. The wrapper reads the MaxAd that MaxAdEvents stored, and registerView and destroy
 * use the same MAX loader that loaded the ad.
 */
package droom.daro.mediation.sdk.max

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader

/**
 * MAX places its own ad-choices view, so no placement is taken.
 */
class MaxNativeLoader(context: Context, adUnit: DaroNativeAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    override fun load(adLoader: DaroDefaultAdLoader<*, *, *>, daroAdListener: DaroAdListener) {
        val nativeLoader = MaxNativeAdLoader(mediationAdUnitId, context)
        val events = MaxAdEvents(adLoader, daroAdListener) { MaxNativeWrapper(nativeLoader, it) }
        nativeLoader.setNativeAdListener(object : MaxNativeAdListener() {
            // The MAX-rendered view is not used: the wrapper exposes the assets and binds the
            // app's own views instead.
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) = events.onAdLoaded(ad)

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) = events.onAdLoadFailed(adUnitId, error)

            override fun onNativeAdClicked(ad: MaxAd) = events.onAdClicked(ad)
        })
        // MAX tells of a native ad's impression only by its paid event.
        nativeLoader.setRevenueListener {
            // The impression is reported before the revenue, so each paid event counts as exactly
            // one impression for the event log and the app listener.
            events.onAdDisplayed(it)
            events.onAdRevenuePaid(it)
        }
        nativeLoader.loadAd()
    }
}

/**
 * The assets come from the MAX native ad; the bound root and its asset views are handed to MAX,
 * which counts the impression and the clicks on them.
 */
class MaxNativeWrapper(private val loader: MaxNativeAdLoader, private val events: MaxAdEvents) : DaroNativeAd() {
    /**
     * This is read at construction, which MaxAdEvents triggers right after storing maxAd in
     * onAdLoaded. Later loads do not change this wrapper's ad.
     */
    private val ad = events.maxAd
    /**
     * nativeAd may be null, and then every asset getter and createMediaView yield null.
     */
    private val assets = ad.nativeAd

    override val title: String? get() = assets?.title
    override val body: String? get() = assets?.body
    override val callToAction: String? get() = assets?.callToAction
    override val icon: Drawable? get() = assets?.icon?.drawable

    override fun createMediaView(context: Context): View? = assets?.mediaView

    override fun registerView(rootView: View, binder: DaroNativeAdBinder): View {
        // mapNotNull skips any id that has no matching view under rootView.
        val assetViews = with(binder) { listOf(titleViewId, bodyTextViewId, callToActionViewId, iconViewId, mediaViewGroupId) }
            .mapNotNull { rootView.findViewById<View>(it) }
        // The cast requires rootView to be a ViewGroup; any other view throws ClassCastException
        // here.
        loader.registerClickableViews(assetViews, rootView as ViewGroup, ad)
        loader.handleNativeAdViewRendered(rootView, ad)
        return rootView
    }

    override fun setListener(listener: DaroAdListener) {
        events.listener = listener
    }

    override fun destroy() {
        // This frees the wrapper's ad, then its loader. Each load creates its own loader, so no
        // other wrapper shares it.
        loader.destroy(ad)
        loader.destroy()
    }
}
