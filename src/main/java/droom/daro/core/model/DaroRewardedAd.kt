/*
 * A loaded rewarded ad, shown from an activity, with the network info of the ad.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroAdListener

abstract class DaroRewardedAd : DaroAd<DaroAdListener>() {
    abstract fun show(activity: Activity)

    abstract fun getAdInfo(): DaroAdInfo
}
