package droom.daro.mediation.sdk.cache

import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.DebugLogger

/**
 * Responsible for loading the ad unit info cache.
 */
internal class CacheLoader(
    private val controller: MediationCache
) {
    /**
     * Loads all cached ad units into the MediationCache's ad unit map and
     * restores the stored fee rate and mediation weights.
     */
    suspend fun load() {
        val cachedData = controller.database.adUnitInfoEntityDao().getAll()

        // An empty table leaves the controller untouched and not marked initialized, so the stored
        // fee rate and weights are not restored either.
        if (cachedData.isNotEmpty()) {
            // Build ad unit info map, keyed by Daro ad unit id and, if present, by SDK key
            val adUnitsMap = buildMap<String, CachedAdUnitInfo> {
                cachedData.forEach {
                    val cachedInfo = CachedAdUnitInfo(
                        mediationAdUnitId = it.mediationAdUnitId,
                        refreshInterval = it.refreshInterval,
                        sdkKey = it.sdkKey
                    )
                    this[it.daroAdUnitId] = cachedInfo

                    // Null, empty or blank SDK keys get no alias entry. Ids and keys share one
                    // map, so a repeated id or key keeps the last row's entry.
                    val normalizedSdkKey = it.sdkKey.orEmpty().ifBlank { null }
                    if (normalizedSdkKey != null) {
                        this[normalizedSdkKey] = cachedInfo
                    }
                }
            }

            // Set ad units, fee rate and mediation weights
            controller.setAdUnits(adUnitsMap)
            controller.setFeeRate(controller.store.loadFeeRate())
            controller.mediationWeights = controller.store.loadMediationWeights()
            controller.routingPolicy = RoutingPolicy.fromServerWeights(
                controller.mediationWeights?.toWeights()
            )

            // Mark controller as initialized
            controller.markInitialized()
            // The count includes SDK-key aliases, so it can exceed the number of rows.
            DebugLogger.instance.log("Initialized from cache with ${controller.getAdUnits().size} ad units.")
        }
    }
}
