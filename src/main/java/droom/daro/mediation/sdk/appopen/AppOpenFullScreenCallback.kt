/*
 * Forwards an AppOpenAd's full-screen events. Impressions and clicks go to adListenerForEventLog
 * and then to the optional app listener, while shown, dismissed and failed-to-show go only to the
 * app listener. Showing and dismissal also add the wrapper to AppOpenAdWrapper.activeAds and
 * remove it again.
 */
package droom.daro.mediation.sdk.appopen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.model.DaroAdDisplayFailError

class AppOpenFullScreenCallback(
    val adWrapper: AppOpenAdWrapper
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        adWrapper.adListenerForEventLog.onAdImpression(adWrapper.getAdInfo())
        adWrapper.listener?.onAdImpression(adWrapper.getAdInfo())
    }

    override fun onAdClicked() {
        adWrapper.adListenerForEventLog.onAdClicked(adWrapper.getAdInfo())
        adWrapper.listener?.onAdClicked(adWrapper.getAdInfo())
    }

    override fun onAdShowedFullScreenContent() {
        adWrapper.listener?.onShown(adWrapper.getAdInfo())
        AppOpenAdWrapper.activeAds.add(adWrapper)
    }

    override fun onAdDismissedFullScreenContent() {
        adWrapper.listener?.onDismiss(adWrapper.getAdInfo())
        AppOpenAdWrapper.activeAds.remove(adWrapper)
    }

    /**
     * A failed show never touches activeAds, so the list is left unchanged.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adWrapper.listener?.onFailedToShow(
            adWrapper.getAdInfo(),
            DaroAdDisplayFailError(adError.message)
        )
    }
}
