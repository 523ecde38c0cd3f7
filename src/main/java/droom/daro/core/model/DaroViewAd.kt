package droom.daro.core.model

import android.view.View
import droom.daro.core.listener.DaroAdListener

/**
 * An ad that is shown as a view in the app's own layout.
 */
abstract class DaroViewAd : DaroAd<DaroAdListener>() {
    abstract fun getView(): View

    open fun pause() {}

    open fun resume() {}
}
