/*
 * Starts a Google native ad load for a Daro native ad unit. One NativeLoadListener is registered
 * both for the loaded native ad and as the AdListener. The unit's ad-choices placement is turned
 * into Google's NativeAdOptions constant before the plain request from AdRequestFactory is sent.
 */
package droom.daro.mediation.sdk.nativead

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAdOptions
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.layout.AdRequestFactory

class NativeAdLoader(
    context: Context,
    adUnit: DaroNativeAdUnit,
    mediationAdUnitId: String,
    val placement: DaroNativeAdChoicePlacement
) : MediationAdLoader(context, adUnit, mediationAdUnitId) {

    /**
     * One listener takes the loaded ad and the ad's later events; the placement picks the corner
     * of the ad-choices icon.
     */
    override fun load(loader: DaroDefaultAdLoader<*, *, *>, listener: DaroAdListener) {
        // The cast is unchecked and only sets the type that the listener passes to the loader.
        val nativeListener = NativeLoadListener(loader as DaroDefaultAdLoader<*, in NativeAdWrapper, *>, listener)
        // Each of the four placements maps to the Google corner of the same name. For example,
        // BOTTOM_LEFT gives ADCHOICES_BOTTOM_LEFT.
        val adChoicesPlacement = when (placement) {
            DaroNativeAdChoicePlacement.TOP_LEFT -> NativeAdOptions.ADCHOICES_TOP_LEFT
            DaroNativeAdChoicePlacement.TOP_RIGHT -> NativeAdOptions.ADCHOICES_TOP_RIGHT
            DaroNativeAdChoicePlacement.BOTTOM_LEFT -> NativeAdOptions.ADCHOICES_BOTTOM_LEFT
            DaroNativeAdChoicePlacement.BOTTOM_RIGHT -> NativeAdOptions.ADCHOICES_BOTTOM_RIGHT
        }
        // A new AdLoader is built and fired at once on each call, and nothing here keeps a
        // reference to it.
        AdLoader.Builder(context, mediationAdUnitId)
            .forNativeAd(nativeListener)
            .withAdListener(nativeListener)
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build())
            .build()
            .loadAd(AdRequestFactory.create(context, adUnit))
    }
}
