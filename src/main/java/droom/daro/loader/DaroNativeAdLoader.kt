/*
 * Loads native ads through one mediation route per attempt. Each single-loader build consumes a
 * route and asks DaroCoreSDK for that mediation's native loader, passing the route's ad unit id,
 * its sequence id and the AdChoices placement given at construction. The mediation is marked
 * routed only when a loader actually comes back.
 */
package droom.daro.loader

import android.content.Context
import droom.daro.DaroCoreSDK
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroNativeAd
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.mediation.sdk.adapter.MediationAdLoader

public class DaroNativeAdLoader internal constructor(
    context: Context,
    adUnit: DaroNativeAdUnit,
    sendEventLog: Boolean,
    private val adChoicePlacement: DaroNativeAdChoicePlacement = DaroNativeAdChoicePlacement.BOTTOM_RIGHT,
) : DaroDefaultAdLoader<DaroNativeAdUnit, DaroNativeAd, DaroAdLoadListener<in DaroNativeAd>>(
    context = context,
    adUnit = adUnit,
    sendEventLog = sendEventLog,
) {
    override val retryThreshold: Int get() = 10

    override fun buildInternalSingleLoader(
        context: Context,
        adUnit: DaroNativeAdUnit,
    ): MediationAdLoader? {
        // When no route is left, null is returned and no route is marked.
        val info = consumeRoute() ?: return null
        val loader = try {
            DaroCoreSDK.getMediation(info.mediation)
                .buildInternalNativeSingleLoader(
                    context,
                    adUnit,
                    info.adUnitId,
                    adChoicePlacement,
                    info.adUnitSeqId
                )
        } catch (e: Exception) {
            // Any exception while building turns into null, so the route stays consumed but is not
            // marked routed.
            null
        }
        return loader?.also { markRouted(info.mediation) }
    }
}
