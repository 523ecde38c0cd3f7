package droom.daro.mediation.sdk.setup

import droom.daro.mediation.sdk.cache.CacheContract
import droom.daro.mediation.sdk.network.AesKeyDecryptor
import droom.daro.mediation.sdk.network.MediationRoutingPolicy

/**
 * Holds the key decryptor, cache, encrypted keys by legacy ad unit id and routing policy.
 */
internal class LegacyKeyDependencies(
    val keyDecryptor: AesKeyDecryptor,
    val cache: CacheContract,
    val encryptedKeyByLegacyAdUnitId: Map<String, String>,
    val routingPolicy: MediationRoutingPolicy,
)
