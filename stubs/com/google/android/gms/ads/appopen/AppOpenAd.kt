// Stands in for Google Mobile Ads: the app-open ad.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAdStandIn
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandIn

class AppOpenAd private constructor(responseInfo: ResponseInfo) : FullScreenAdStandIn(responseInfo) {
    fun show(activity: Activity) = present()

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        // Only the ad unit id and callback reach StandIn.load here; the context and request are
        // ignored, while the real SDK loads the ad with both.
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            StandIn.load(adUnitId, { callback.onAdLoaded(AppOpenAd(it)) }, callback::onAdFailedToLoad)
    }
}
