/*
 * Declares the unit types for the five formats an adapter builds loaders for. Each type fixes its
 * DaroAdFormat, so callers supply only the key.
 */
package droom.daro.core.adunit

import droom.daro.core.model.DaroBannerSize

/**
 * The formats that a mediation adapter loads directly.
 */
sealed class DaroDefaultAdUnit(key: String, format: DaroAdFormat) : DaroAdUnit(key, format)

/**
 * Only banners carry a size, either BANNER or MEDIUM_RECTANGLE.
 */
class DaroBannerAdUnit(key: String, val bannerSize: DaroBannerSize) :
    DaroDefaultAdUnit(key, DaroAdFormat.BANNER)

class DaroNativeAdUnit(key: String) : DaroDefaultAdUnit(key, DaroAdFormat.NATIVE)

class DaroInterstitialAdUnit(key: String) : DaroDefaultAdUnit(key, DaroAdFormat.INTERSTITIAL)

class DaroAppOpenAdUnit(key: String) : DaroDefaultAdUnit(key, DaroAdFormat.APP_OPEN)

class DaroRewardedAdUnit(key: String) : DaroDefaultAdUnit(key, DaroAdFormat.REWARDED)
