/*
 * Show, dismiss and show-failure callbacks for a light popup ad, each with an empty default.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo

interface DaroLightPopupAdListener : DaroAdListener {
    fun onShown(adInfo: DaroAdInfo) {}

    fun onDismiss(adInfo: DaroAdInfo) {}

    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) {}
}
