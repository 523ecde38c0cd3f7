package droom.daro.mediation.sdk.cache

import droom.daro.core.data.database.AdUnitInfoEntity
import droom.daro.core.data.network.model.InitResponseDto
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.DebugLogger

/**
 * Responsible for initializing ad units and mediation weights from the network.
 */
internal class NetworkInitializer(
    private val response: InitResponseDto,
    private val controller: MediationCache
) {
    /**
     * Persists the ad units of the initialization response and sets the
     * MediationCache data stores from it.
     */
    suspend fun initialize() {
        // A missing adUnits list becomes empty, so the database is still cleared below.
        val adUnits =
            response.adUnits?.map { 
                AdUnitInfoEntity(
                    daroAdUnitId = it.daroAdUnitId,
                    sdkKey = it.sdkKey,
                    mediationAdUnitId = it.mediationAdUnitId,
                    refreshInterval = it.refreshInterval
                )
            } ?: emptyList()

        // Reset the database and insert new data
        controller.database.clearAllTables()
        // clearAllTables empties every table, not only ad units, before the new rows are inserted.
        controller.database.adUnitInfoEntityDao().insertAll(*adUnits.toTypedArray())

        // Build ad unit info map, keyed by Daro ad unit id and, if present, by SDK key
        response.adUnits
            .orEmpty()
            .let { units ->
                val adUnitsMap = buildMap<String, CachedAdUnitInfo> {
                    units.forEach {
                        val cachedInfo = CachedAdUnitInfo(
                            mediationAdUnitId = it.mediationAdUnitId,
                            refreshInterval = it.refreshInterval,
                            sdkKey = it.sdkKey
                        )
                        this[it.daroAdUnitId] = cachedInfo

                        val normalizedSdkKey = it.sdkKey.orEmpty().ifBlank { null }
                        if (normalizedSdkKey != null) {
                            this[normalizedSdkKey] = cachedInfo
                        }
                    }
                }
                // A missing adUnits list empties the in-memory map, as it did the database.
                controller.setAdUnits(adUnitsMap)
            }

        // Update the fee rate
        controller.setFeeRate(response.feeRate)

        // Persist the fee rate; failures are ignored
        try {
            // The fee rate is already set in memory, so a failed save only affects a later load
            // from the store.
            controller.store.saveFeeRate(response.feeRate)
        } catch (_: Throwable) {
        }

        val mediationWeights = response.sdkConfig?.mediationWeights
        // A missing sdkConfig yields null weights, which are applied here and also passed to the
        // store.
        controller.mediationWeights = mediationWeights
        controller.routingPolicy = RoutingPolicy.fromServerWeights(mediationWeights?.toWeights())
        try {
            controller.store.saveMediationWeights(mediationWeights)
        } catch (_: Throwable) {
            // Failures when persisting weights are ignored.
        }

        // Mark controller as initialized
        controller.markInitialized()
        // The count includes SDK-key aliases, as in the cache path.
        DebugLogger.instance.log("Initialized from network with ${controller.getAdUnits().size} ad units.")
    }
}
