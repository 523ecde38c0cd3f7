/*
 * Starts a Google interstitial load for a Daro ad unit and hands the outcome to
 * InterstitialLoadCallback, which reports success or failure to the Daro loader.
 */
package droom.daro.mediation.sdk.interstitial

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.layout.AdRequestFactory

class InterstitialAdLoader(context: Context, adUnit: DaroInterstitialAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    /**
     * The result reaches the loader later through InterstitialLoadCallback.
     */
    override fun load(loader: DaroDefaultAdLoader<*, *, *>, listener: DaroAdListener) {
        // The cast is unchecked under erasure and only fixes the type that the callback hands
        // back. The request is the plain one that AdRequestFactory builds.
        InterstitialAd.load(
            context, mediationAdUnitId, AdRequestFactory.create(context, adUnit),
            InterstitialLoadCallback(loader as DaroDefaultAdLoader<*, in InterstitialAdWrapper, *>, listener)
        )
    }
}
