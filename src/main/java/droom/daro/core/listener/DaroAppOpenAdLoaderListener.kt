/*
 * A load listener fixed to DaroAppOpenAd, so success delivers an app-open ad.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAppOpenAd

interface DaroAppOpenAdLoaderListener : DaroAdLoadListener<DaroAppOpenAd>
