package droom.daro.mediation.sdk.fullscreen

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo

/**
 * Forwards an interstitial's or rewarded ad's full-screen events. Impressions and clicks go to the
 * event-log listener and the app listener; show, dismiss and failure go to the app listener when it
 * is a DaroAppOpenAdListener.
 */
class FullScreenCallback(
    private val adListenerForEventLog: DaroAdListener,
    private val adInfo: () -> DaroAdInfo,
    private val listener: () -> DaroAdListener?,
) : FullScreenContentCallback() {

    private val fullScreenListener get() = listener() as? DaroAppOpenAdListener

    override fun onAdImpression() {
        adListenerForEventLog.onAdImpression(adInfo())
        listener()?.onAdImpression(adInfo())
    }

    override fun onAdClicked() {
        adListenerForEventLog.onAdClicked(adInfo())
        listener()?.onAdClicked(adInfo())
    }

    override fun onAdShowedFullScreenContent() {
        fullScreenListener?.onShown(adInfo())
    }

    override fun onAdDismissedFullScreenContent() {
        fullScreenListener?.onDismiss(adInfo())
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fullScreenListener?.onFailedToShow(adInfo(), DaroAdDisplayFailError(adError.message))
    }
}
