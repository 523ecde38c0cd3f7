/*
 * A load listener fixed to DaroInterstitialAd, so success delivers an interstitial.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroInterstitialAd

interface DaroInterstitialAdLoaderListener : DaroAdLoadListener<DaroInterstitialAd>
