package droom.daro.mediation.sdk.network

import droom.daro.mediation.sdk.model.AdUnitInfo

/**
 * 모든 adUnit key에 [findCached]·[fetchRemote] 모두 null을 반환하는 ConfigSource.
 */
internal object NoOpResolver : ConfigSource {
    /**
     * This fixed fee rate is reported even though no key ever resolves.
     */
    override val feeRate = 0.2f

    override fun findCached(key: String): AdUnitInfo? = null

    override suspend fun fetchRemote(key: String): AdUnitInfo? = null
}
