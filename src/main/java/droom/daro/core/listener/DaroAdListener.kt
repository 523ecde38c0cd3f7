/*
 * Optional callbacks for an ad's impression and click; both do nothing by default.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdInfo

interface DaroAdListener {
    fun onAdImpression(adInfo: DaroAdInfo) {}

    fun onAdClicked(adInfo: DaroAdInfo) {}
}
