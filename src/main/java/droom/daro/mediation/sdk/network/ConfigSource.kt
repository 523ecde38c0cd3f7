package droom.daro.mediation.sdk.network

import droom.daro.mediation.sdk.model.AdUnitInfo

interface ConfigSource {
    /**
     * Suspends until the unit's info can be given, or null when the key stays unknown.
     */
    suspend fun fetchRemote(adUnitKey: String): AdUnitInfo?

    val feeRate: Float

    fun findCached(key: String): AdUnitInfo?
}
