/*
 * Adds show, dismiss and show-failure callbacks to impression and click. Every method has an empty
 * default, so a listener overrides only what it needs.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo

/**
 * The app's listener for a full-screen ad.
 */
interface DaroAppOpenAdListener : DaroAdListener {
    fun onShown(adInfo: DaroAdInfo) {}

    fun onDismiss(adInfo: DaroAdInfo) {}

    fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) {}
}
