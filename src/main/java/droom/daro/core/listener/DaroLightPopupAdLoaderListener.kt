/*
 * A load listener fixed to DaroLightPopupAd, so success delivers a popup ad.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroLightPopupAd

interface DaroLightPopupAdLoaderListener : DaroAdLoadListener<DaroLightPopupAd>
