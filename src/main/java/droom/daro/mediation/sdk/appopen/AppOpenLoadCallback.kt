/*
 * Translates the SDK's load outcome for an app open ad into loader calls. Failures are mapped
 * through LoadErrorMapper, and a loaded ad is wrapped with listener as its event-log listener.
 */
package droom.daro.mediation.sdk.appopen

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.mapper.LoadErrorMapper
import droom.daro.mediation.sdk.mapper.ResponseInfoAdInfo

class AppOpenLoadCallback(
   val loader: DaroDefaultAdLoader<*, in AppOpenAdWrapper, *>,
   val listener: DaroAdListener
) : AppOpenAd.AppOpenAdLoadCallback() {

   override fun onAdFailedToLoad(loadAdError: LoadAdError) {
      loader.onAdLoadFail(LoadErrorMapper.map(loadAdError))
   }

   /**
    * The ad info is built separately from the same response info that the wrapper reads.
    */
   override fun onAdLoaded(appOpenAd: AppOpenAd) {
      loader.onAdLoadSuccess(
         AppOpenAdWrapper(appOpenAd, listener),
         ResponseInfoAdInfo(appOpenAd.responseInfo)
      )
   }
}
