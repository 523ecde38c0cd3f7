package droom.daro.view

import android.content.Context
import android.widget.FrameLayout
import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAd

/**
 * A view that shows an ad of a unit of type [T]. [ad] is the ad it shows, or null while it shows
 * none.
 */
abstract class DaroAdView<T : DaroAdUnit, Ad : DaroAd<*>>(context: Context) : FrameLayout(context) {
    abstract val ad: Ad?
}
