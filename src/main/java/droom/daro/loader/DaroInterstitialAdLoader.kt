/*
 * Interstitial loader that takes all routing and loading from DaroDefaultAdLoader, fixing only its
 * unit, ad and listener types and a retry threshold of zero.
 */
package droom.daro.loader

import android.content.Context

import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.model.DaroInterstitialAd

class DaroInterstitialAdLoader(
        context: Context,
        val adUnit: DaroInterstitialAdUnit
) : DaroDefaultAdLoader<DaroInterstitialAdUnit, DaroInterstitialAd, DaroInterstitialAdLoaderListener>(
        context,
        adUnit
) {

    override val retryThreshold: Int
        get() = 0
}
