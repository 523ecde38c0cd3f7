/*
 * Checks that the resolver built by KeyResolverFactory decodes du keys into an AdUnitInfo and
 * returns null for keys it rejects. The first test varies only the flag: the two ids stay the
 * same, and the flag decides which mediation gets the full routing weight. The second test changes
 * one thing at a time in a good payload and expects null for each.
 */
package droom.daro.mediation.sdk.network

import droom.daro.TestHost
import droom.daro.core.model.DaroMediationType.Daro
import droom.daro.core.model.DaroMediationType.DaroM
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.model.AdUnitInfo
import droom.daro.mediation.sdk.resolver.KeyResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdUnitResolverTest {
    /**
     * A fresh cache with no routing source, so the primary mediation gets the full weight of 1.0.
     */
    private val cache = MediationCache(TestHost.app)
    private val resolver = KeyResolverFactory.create(TestHost.app, cache, KeyResolver(TestHost.app, cache))

    @Test
    fun duKeyGivesBothIdsWithTheFlaggedMediationPrimary() {
        val ids = mapOf(Daro to "ca-app-pub-1234567890/4242", DaroM to "00a1b2c3d4e5f607")
        // Flags 1 and 3 fall back to APPLOVIN; with no routing source the primary gets full weight.
        listOf(TestHost.FLAG_ADMOB to Daro, 1 to DaroM, TestHost.FLAG_APPLOVIN to DaroM)
            .forEach { (flag, primary) ->
                val expected = AdUnitInfo(ids, RoutingPolicy(mapOf(primary to 1.0)), 10, 7L)
                assertEquals("flag $flag", expected, resolver.findCached(TestHost.duKey(flag)))
            }
    }

    @Test
    fun rejectedDuKeysResolveToNothing() {
        // A payload the resolver accepts; each case below differs from it in one thing.
        val good = TestHost.payload(7L, TestHost.FLAG_ADMOB, 1234567890L, 4242L, "00a1b2c3d4e5f607")
        // Cases: the key is sealed with another app key, the payload version is 2, the low bit of
        // byte 0 is set, or byte 31 is 1. Each must resolve to null.
        mapOf(
            "wrong secret" to TestHost.duKey(good, appKey = "0b1c2d3e-4f50-4a6b-8c7d-9e0f1a2b3c4d"),
            "version 2" to TestHost.duKey(TestHost.payload(7L, 0, 1L, 1L, "00a1b2c3d4e5f607", version = 2)),
            "reserved bits" to TestHost.duKey(good.copyOf().also { it[0] = (it[0].toInt() or 1).toByte() }),
            "reserved byte" to TestHost.duKey(good.copyOf().also { it[31] = 1 }),
        ).forEach { (case, key) -> assertNull(case, resolver.findCached(key)) }
    }
}
