/*
 * A load listener fixed to DaroRewardedAd, so success delivers a rewarded ad.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroRewardedAd

interface DaroRewardedAdLoaderListener : DaroAdLoadListener<DaroRewardedAd>
