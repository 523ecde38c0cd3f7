/*
 * Immutable per-ad-unit entry, stored under both its Daro ad unit id and any non-blank SDK key.
 */
package droom.daro.mediation.sdk.cache

internal data class CachedAdUnitInfo(
    val mediationAdUnitId: String,
    val refreshInterval: Int?,
    val sdkKey: String?
)
