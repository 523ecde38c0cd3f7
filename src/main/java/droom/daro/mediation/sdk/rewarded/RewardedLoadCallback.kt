/*
 * Receives the outcome of a Google rewarded-ad load and reports it to the loader. A failure goes
 * out as the error LoadErrorMapper maps, and a success as a RewardedAdWrapper with its response
 * info. On success, a non-null userId is set on the ad first.
 */
package droom.daro.mediation.sdk.rewarded

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.mapper.LoadErrorMapper
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class RewardedLoadCallback(
    val loader: DaroDefaultAdLoader<*, in RewardedAdWrapper, *>,
    val listener: DaroAdListener,
    val userId: String?
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.onAdLoadFail(LoadErrorMapper.map(loadAdError))
    }

    override fun onAdLoaded(ad: RewardedAd) {
        userId?.let {
            // This is done before the wrapper reaches the loader, so the ad already has the id
            // when the app gets it. A null userId sets no options.
            ad.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().setUserId(it).build())
        }
        loader.onAdLoadSuccess(
            RewardedAdWrapper(ad, listener),
            ResponseInfoAdInfo(ad.responseInfo)
        )
    }
}
