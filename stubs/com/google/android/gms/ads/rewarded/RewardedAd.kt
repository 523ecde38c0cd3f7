// Stands in for Google Mobile Ads: the rewarded ad, its reward and its server-side verification options.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAdStandIn
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandIn

/** The reward is earned when the ad has played, just before it is dismissed. */
class RewardedAd private constructor(responseInfo: ResponseInfo) : FullScreenAdStandIn(responseInfo) {
    /** The stand-in has no server to verify the reward with: the options change nothing. */
    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {}

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = present {
        listener.onUserEarnedReward(RewardItem())
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            StandIn.load(adUnitId, { callback.onAdLoaded(RewardedAd(it)) }, callback::onAdFailedToLoad)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardItem

class ServerSideVerificationOptions private constructor() {
    class Builder {
        fun setUserId(userId: String) = this
        fun build() = ServerSideVerificationOptions()
    }
}
