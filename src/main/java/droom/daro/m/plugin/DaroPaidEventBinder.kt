/*
 * Declares a contract for attaching a listener, taking two Ints and a String, to either an ad or
 * an ad view.
 */
package droom.daro.m.plugin

import androidx.annotation.Keep
import droom.daro.core.model.DaroAd
import droom.daro.view.DaroAdView

@Keep
interface DaroPaidEventBinder {
    fun bind(ad: DaroAd<*>, listener: (Int, String, Int) -> Unit)
    fun bind(view: DaroAdView<*, *>, listener: (Int, String, Int) -> Unit)
}
