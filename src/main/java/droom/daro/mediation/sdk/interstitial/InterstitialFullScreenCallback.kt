package droom.daro.mediation.sdk.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdDisplayFailError

/**
 * Impressions and clicks go to the event-log listener and the app listener; show, dismiss and
 * failure go to the app listener when it is a DaroAppOpenAdListener.
 */
class InterstitialFullScreenCallback(
    val adWrapper: InterstitialAdWrapper
) : FullScreenContentCallback() {

    private val fullScreenListener get() = adWrapper.listener as? DaroAppOpenAdListener

    override fun onAdImpression() {
        adWrapper.adListenerForEventLog.onAdImpression(adWrapper.getAdInfo())
        adWrapper.listener?.onAdImpression(adWrapper.getAdInfo())
    }

    override fun onAdClicked() {
        adWrapper.adListenerForEventLog.onAdClicked(adWrapper.getAdInfo())
        adWrapper.listener?.onAdClicked(adWrapper.getAdInfo())
    }

    override fun onAdShowedFullScreenContent() {
        fullScreenListener?.onShown(adWrapper.getAdInfo())
    }

    override fun onAdDismissedFullScreenContent() {
        fullScreenListener?.onDismiss(adWrapper.getAdInfo())
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fullScreenListener?.onFailedToShow(adWrapper.getAdInfo(), DaroAdDisplayFailError(adError.message))
    }
}
