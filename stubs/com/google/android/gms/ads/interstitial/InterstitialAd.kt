// Stands in for Google Mobile Ads: the interstitial ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAdStandIn
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandIn

class InterstitialAd private constructor(responseInfo: ResponseInfo) : FullScreenAdStandIn(responseInfo) {
    fun show(activity: Activity) = present()

    companion object {
        // Only the ad unit id and callback reach StandIn.load here; the context and request are
        // ignored, while the real SDK loads the ad with both.
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            StandIn.load(adUnitId, { callback.onAdLoaded(InterstitialAd(it)) }, callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
