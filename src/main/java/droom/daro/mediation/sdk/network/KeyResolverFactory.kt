package droom.daro.mediation.sdk.network

import android.content.Context
import android.content.pm.PackageManager
import droom.daro.mediation.sdk.cache.CacheContract
import droom.daro.mediation.sdk.setup.AdUnitDependencies
import droom.daro.mediation.sdk.setup.LegacyKeyDependencies
import java.nio.ByteBuffer
import java.util.UUID

internal object KeyResolverFactory {
    fun create(
        context: Context,
        cache: CacheContract,
        initializer: Initializer,
    ): AdUnitResolver {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )
        // A missing meta-data bundle or key gives an empty app key here rather than an exception.
        val appKey = appInfo.metaData?.getString("DARO_APP_KEY") ?: ""

        // A UUID app key becomes its 16 raw bytes; anything else is used as UTF-8 bytes
        val secret = try {
            val uuid = UUID.fromString(appKey)
            ByteBuffer.allocate(16)
                .putLong(uuid.mostSignificantBits)
                .putLong(uuid.leastSignificantBits)
                .array()
        } catch (_: Throwable) {
            appKey.toByteArray(Charsets.UTF_8)
        }
        // AesKeyDecryptor rejects any secret that is not exactly 16 bytes. A non-UUID key of
        // another length therefore sends every "du" key to the legacy lookup.
        val keyDecryptor = AesKeyDecryptor(secret)

        // Both key lookups share one decryptor and cache. The legacy mapping is looked up by the
        // app key's text before its first '-', or by the whole key if it has none.
        return AdUnitResolver(
            encryptedKeyDependencies = AdUnitDependencies(
                keyDecryptor = keyDecryptor,
                cache = cache,
                routingPolicy = MediationRoutingPolicy,
            ),
            legacyKeyDependencies = LegacyKeyDependencies(
                keyDecryptor = keyDecryptor,
                cache = cache,
                encryptedKeyByLegacyAdUnitId = MappingLoader.mappings[appKey.substringBefore('-')] ?: emptyMap(),
                routingPolicy = MediationRoutingPolicy,
            ),
            cache = cache,
            awaitInitApi = AwaitInitApi(initializer),
        )
    }
}
