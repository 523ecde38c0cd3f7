/*
 * A light popup ad, shown over an activity, that reports to a DaroLightPopupAdListener.
 */
package droom.daro.core.model

import android.app.Activity
import droom.daro.core.listener.DaroLightPopupAdListener

abstract class DaroLightPopupAd : DaroAd<DaroLightPopupAdListener>() {
    abstract fun show(activity: Activity)
}
