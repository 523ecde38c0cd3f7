package droom.daro.mediation.sdk.setup

import droom.daro.mediation.sdk.cache.CacheContract
import droom.daro.mediation.sdk.network.AesKeyDecryptor
import droom.daro.mediation.sdk.network.MediationRoutingPolicy

/**
 * Holds the key decryptor, cache and routing policy.
 */
internal class AdUnitDependencies(
    val keyDecryptor: AesKeyDecryptor,
    val cache: CacheContract,
    val routingPolicy: MediationRoutingPolicy,
)
