/*
 * Tests KeyRefreshLambda, which fetches the init API config into a MediationCache, and checks that
 * what it stored comes back on a later start. The first test runs the refresh against a local
 * server. It then builds a new cache, loads it through CacheLoader, points the routing policy
 * source at it and resolves two legacy ids. The second test shows that the refresh leaves the
 * cache uninitialized when no init API URL is set. tearDown clears the URL and the routing source,
 * which live on the app and on DaroCoreSDK.
 */
package droom.daro.mediation.sdk.resolver

import droom.daro.DaroCoreSDK
import droom.daro.TestHost
import droom.daro.core.model.DaroMediationType.Daro
import droom.daro.core.model.DaroMediationType.DaroM
import droom.daro.core.routing.RoutingPolicy
import droom.daro.initapi.InitApiServer
import droom.daro.mediation.sdk.cache.CacheLoader
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.model.AdUnitInfo
import droom.daro.mediation.sdk.network.KeyResolverFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyRefreshLambdaTest {
    private val app = TestHost.app

    @After
    fun tearDown() {
        // Clears the URL and the routing source, so later tests start without them.
        TestHost.setMetaData("DARO_INIT_API_URL", null)
        DaroCoreSDK.setRoutingPolicySource { null }
    }

    @Test
    fun refreshFromTheInitApiIsReloadedFromTheCacheOnTheNextStart() {
        // Config: fee 0.35, an AdMob legacy unit with refresh 30, a du-key unit with its own
        // AppLovin id and refresh 60, and weights 0.25 and 0.75.
        val config = File.createTempFile("init", ".json").apply {
            writeText(
                """{"${TestHost.APP_KEY}": {"feeRate": 0.35,
                "adUnits": [{"daroAdUnitId": "legacy-admob", "mediationAdUnitId": "ca-app-pub-1/2", "refreshInterval": 30},
                  {"daroAdUnitId": "legacy-du", "sdkKey": "${TestHost.duKey(TestHost.FLAG_APPLOVIN)}",
                   "mediationAdUnitId": "ffeeddccbbaa9988", "refreshInterval": 60}],
                "sdkConfig": {"mediationWeights": {"weights": {"daro": 0.25, "darom": 0.75}}}}}"""
            )
        }
        InitApiServer(config).use { server ->
            TestHost.setMetaData("DARO_INIT_API_URL", server.baseUrl)
            val cache = MediationCache(app)
            // invoke suspends; runBlocking waits for it to finish before the assert.
            runBlocking { KeyRefreshLambda(KeyResolver(app, cache), app).invoke() }
            assertEquals(0.35f, cache.feeRate)
        }

        // Next start: a new cache restored from the database and preferences.
        val cache = MediationCache(app)
        // Fills the new cache from storage alone, since the server is already closed.
        runBlocking { CacheLoader(cache).load() }
        // The routing source reads the restored cache, so the weights checked below come from it.
        DaroCoreSDK.setRoutingPolicySource { cache.routingPolicy }
        val resolver = KeyResolverFactory.create(app, cache, KeyResolver(app, cache))

        assertEquals(0.35f, resolver.feeRate)
        // A plain legacy id gives only its AdMob id, full weight on Daro, refresh 30 and a null
        // last field.
        assertEquals(
            AdUnitInfo(mapOf(Daro to "ca-app-pub-1/2"), RoutingPolicy(mapOf(Daro to 1.0)), 30, null),
            resolver.findCached("legacy-admob"),
        )
        // The cached mediation id replaces the key's id for its own (AppLovin) mediation.
        val ids = mapOf(DaroM to "ffeeddccbbaa9988", Daro to "ca-app-pub-1234567890/4242")
        // The 0.25 and 0.75 weights come from the restored sdkConfig, not from the key's flag.
        assertEquals(
            AdUnitInfo(ids, RoutingPolicy(mapOf(Daro to 0.25, DaroM to 0.75)), 60, 7L),
            resolver.findCached("legacy-du"),
        )
    }

    @Test
    fun refreshIsSkippedWithoutAnInitApiUrl() {
        val cache = MediationCache(app)
        runBlocking { KeyRefreshLambda(KeyResolver(app, cache), app).invoke() }
        // Nothing is fetched, so the cache is never marked initialized.
        assertFalse(cache.initialized)
    }
}
