/*
 * Turns an ad unit key into an AdUnitInfo holding ad unit ids per mediation type, a routing
 * policy, a refresh interval and a sequence id. findCached first tries to decrypt the key itself.
 * If that fails, it treats the key as a legacy ad unit id: an encrypted key is found through the
 * legacy mapping or the cached config's sdkKey, and if none decrypts, the info is built from the
 * cached config alone. fetchRemote repeats that lookup once after initialization, so a key whose
 * config arrives during init resolves on the second try.
 */
package droom.daro.mediation.sdk.network

import droom.daro.core.model.DaroMediationType
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.cache.CacheContract
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.model.AdUnitInfo
import droom.daro.mediation.sdk.routing.createRoutingPolicy
import droom.daro.mediation.sdk.setup.AdUnitDependencies
import droom.daro.mediation.sdk.setup.LegacyKeyDependencies

@Suppress("SpellCheckingInspection")
internal class AdUnitResolver(
    private val encryptedKeyDependencies: AdUnitDependencies,
    private val legacyKeyDependencies: LegacyKeyDependencies,
    private val cache: CacheContract,
    private val awaitInitApi: AwaitInitApi,
) : ConfigSource {

    /**
     * Needs the cache to be a MediationCache, because any other CacheContract makes this cast
     * throw.
     */
    override val feeRate: Float
        get() = (cache as MediationCache).feeRate

    override fun findCached(key: String): AdUnitInfo? {
        // Encrypted "du" key
        val encryptedPayload = encryptedKeyDependencies.keyDecryptor.decryptKey(key)
        // A null payload means the key is not a valid "du" key, and control falls through to the
        // legacy path below.
        val encryptedInfo = if (encryptedPayload == null) {
            null
        } else {
            val config = (encryptedKeyDependencies.cache as MediationCache).getAdUnits()[key]
            val adUnitIds = encryptedPayload.getAdUnitIds().toMutableMap()
            // A non-empty cached id replaces only the entry for the payload's own mediation type,
            // and the other decoded ids stay.
            if (config != null && config.mediationAdUnitId.isNotEmpty()) {
                adUnitIds[encryptedPayload.mediationType] = config.mediationAdUnitId
            }
            val policy = createRoutingPolicy(
                adUnitIds.keys,
                encryptedPayload.mediationType,
                encryptedKeyDependencies.routingPolicy,
            )
            AdUnitInfo(
                adUnitIds,
                policy,
                if (config != null) config.refreshInterval else 10,
                encryptedPayload.adUnitSeqId,
            )
        }
        if (encryptedInfo != null) {
            return encryptedInfo
        }

        // Legacy ad unit id, mapped to an encrypted key or served from the cached config
        val legacyConfig = (legacyKeyDependencies.cache as MediationCache).getAdUnits()[key]
        // A config with an empty id is ignored for id overrides and for the config-only result,
        // but legacyConfig still supplies sdkKey and refreshInterval below.
        val validConfig = if (legacyConfig != null && legacyConfig.mediationAdUnitId.isNotEmpty()) {
            legacyConfig
        } else {
            null
        }
        // An explicit legacy mapping takes priority over the sdkKey stored in the cached config.
        val encryptedKey = legacyKeyDependencies.encryptedKeyByLegacyAdUnitId[key] ?: legacyConfig?.sdkKey
        val legacyPayload = if (encryptedKey != null) {
            legacyKeyDependencies.keyDecryptor.decryptKey(encryptedKey)
        } else {
            null
        }
        return if (legacyPayload == null) {
            if (validConfig == null) {
                null
            } else {
                val mediationAdUnitId = validConfig.mediationAdUnitId
                // The type is chosen by the shape of the id: "ca-app-pub-1/2" contains '/', so it
                // maps to Daro, while an id without '/' maps to DaroM; that single type gets all
                // of the routing weight.
                val type = if (mediationAdUnitId.contains('/')) {
                    DaroMediationType.Daro
                } else {
                    DaroMediationType.DaroM
                }
                AdUnitInfo(
                    mapOf(type to validConfig.mediationAdUnitId),
                    RoutingPolicy(mapOf(type to 1.0)),
                    validConfig.refreshInterval,
                    null,
                )
            }
        } else {
            val adUnitIds = legacyPayload.getAdUnitIds().toMutableMap()
            if (validConfig != null) {
                adUnitIds[legacyPayload.mediationType] = validConfig.mediationAdUnitId
            }
            val policy = createRoutingPolicy(
                adUnitIds.keys,
                legacyPayload.mediationType,
                legacyKeyDependencies.routingPolicy,
            )
            AdUnitInfo(
                adUnitIds,
                policy,
                if (legacyConfig != null) legacyConfig.refreshInterval else 10,
                legacyPayload.adUnitSeqId,
            )
        }
    }

    /**
     * Returns a cache hit at once; otherwise it waits for initialization and then looks up once
     * more, returning null if the key still does not resolve.
     */
    override suspend fun fetchRemote(key: String): AdUnitInfo? {
        // 1) 캐시 히트면 즉시 반환
        findCached(key)?.let { return it }
        // 2) 초기화 완료까지 대기
        awaitInitApi()
        // 3) 다시 조회
        return findCached(key)
    }
}
