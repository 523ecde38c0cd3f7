/*
 * Turns native ads into ready-to-show views by wrapping a DaroNativeAdLoader and binding each
 * loaded DaroNativeAd to adBinder, which yields a DaroViewAd. Failures are forwarded unchanged.
 * Routing, loading and shouldRefreshWhenImpressionFailed are all delegated to the inner loader.
 * The inner loader is configured with a retryThreshold of 10, while this wrapper returns 0.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroMediationType
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd

/**
 * The sendEventLog argument reaches only the inner loader; this wrapper always passes false to its
 * base class.
 */
public class DaroNativeAdViewLoader(
    context: Context,
    public val adUnit: DaroNativeAdUnit,
    public val adBinder: DaroNativeAdBinder,
    sendEventLog: Boolean,
) : DaroAdLoader<DaroNativeAdUnit, DaroViewAd, DaroAdLoadListener<in DaroViewAd>>(
    context = context,
    adUnit = adUnit,
    sendEventLog = false,
    shouldPauseWhenBackground = false
) {

    /**
     * The inner loader's AdChoices placement is taken from the binder, so it matches the binder's
     * layout.
     */
    internal val internalNativeAdLoader: DaroNativeAdLoader = DaroNativeAdLoader(
        context = context,
        adUnit = adUnit,
        sendEventLog = sendEventLog,
        adChoicePlacement = adBinder.adChoicePlacement
    ).apply {
        setListener(object : DaroAdLoadListener<DaroNativeAd> {
            override fun onAdLoadSuccess(ad: DaroNativeAd, adInfo: DaroAdInfo) {
                // Every successful ad is bound through the same adBinder, so consecutive ads fill
                // the same views.
                this@DaroNativeAdViewLoader.onAdLoadSuccess(
                    ad.buildViewAdWithBinder(context, adBinder),
                    adInfo
                )
            }

            override fun onAdLoadFail(err: DaroAdLoadError) {
                this@DaroNativeAdViewLoader.onAdLoadFail(err)
            }
        })
    }

    /**
     * This is always true, because the constructor requires a binder.
     */
    override val canLoadAd: Boolean
        get() = true

    override val shouldRefreshWhenImpressionFailed: Boolean
        get() = internalNativeAdLoader.shouldRefreshWhenImpressionFailed

    override fun routeMediation() {
        internalNativeAdLoader.routeMediation()
    }

    override fun getRoutedMediation(): DaroMediationType? {
        return internalNativeAdLoader.getRoutedMediation()
    }

    // region == override functions ==
    override val retryThreshold: Int
        get() = 0

    override suspend fun loadAdOnceInternal() {
        internalNativeAdLoader.load()
    }

    // endregion
}
