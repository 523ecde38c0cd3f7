/*
 * Receives Google's interstitial load result and reports it to the Daro loader. A failure is
 * mapped by LoadErrorMapper; a success becomes a new InterstitialAdWrapper with its ad info.
 */
package droom.daro.mediation.sdk.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.mapper.LoadErrorMapper
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class InterstitialLoadCallback(
    val loader: DaroDefaultAdLoader<*, in InterstitialAdWrapper, *>,
    val listener: DaroAdListener
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.onAdLoadFail(LoadErrorMapper.map(loadAdError))
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The wrapper gets the listener that load was given, and FullScreenCallback then uses it
        // as the event-log listener.
        loader.onAdLoadSuccess(
            InterstitialAdWrapper(ad, listener),
            ResponseInfoAdInfo(ad.responseInfo)
        )
    }
}
