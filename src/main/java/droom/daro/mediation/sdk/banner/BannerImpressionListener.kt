/*
 * Reports a shown banner's impressions and clicks to the app listener first and then to
 * adListenerForEventLog. Both get ad info built from the view's response info.
 */
package droom.daro.mediation.sdk.banner

import com.google.android.gms.ads.AdListener
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class BannerImpressionListener(
    val adWrapper: BannerAdWrapper
) : AdListener() {

    override fun onAdImpression() {
        // When the view has no response info, neither listener is told.
        adWrapper.view.responseInfo?.let {
            val adInfo = ResponseInfoAdInfo(it)
            adWrapper.listener?.onAdImpression(adInfo)
            adWrapper.adListenerForEventLog.onAdImpression(adInfo)
        }
    }

    override fun onAdClicked() {
        adWrapper.view.responseInfo?.let {
            val adInfo = ResponseInfoAdInfo(it)
            adWrapper.listener?.onAdClicked(adInfo)
            adWrapper.adListenerForEventLog.onAdClicked(adInfo)
        }
    }
}
