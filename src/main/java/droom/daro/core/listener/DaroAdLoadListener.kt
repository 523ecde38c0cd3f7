/*
 * Load callback generic in the ad type: success hands over the ad of type T with its info, and
 * failure hands over a DaroAdLoadError.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError

interface DaroAdLoadListener<T> {
    fun onAdLoadSuccess(ad: T, adInfo: DaroAdInfo)

    fun onAdLoadFail(err: DaroAdLoadError)
}
