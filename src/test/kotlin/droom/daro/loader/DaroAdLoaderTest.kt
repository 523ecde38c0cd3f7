/*
 * Drives the ad loaders under Robolectric to check how failed loads reach the listener. A refused
 * id is retried on the main looper with a growing delay. Once the retries run out, the listener
 * hears two failures in a row: a raw one first, then a resolved DaroError. Failures records every
 * error and the ad of a success. failingRewardedLoader inits the library, waits for event
 * tracking, then writes the cache entry, so that setup has to come before load. Loads before any
 * init and keys the resolver rejects are checked in their own test classes.
 */
package droom.daro.loader

import android.os.Looper
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.a.Daro
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.listener.DaroRewardedAdLoaderListener
import droom.daro.core.model.*
import droom.daro.initapi.InitApiServer
import droom.daro.mediation.sdk.cache.CachedAdUnitInfo
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.model.AdLoadFailure
import droom.daro.mediation.sdk.tracking.AdEventTracker
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Keeps every failure the listener hears, and the ad of a success. */
open class Failures<A> : DaroAdLoadListener<A> {
    /**
     * Every failure in arrival order. The tests read them in pairs: the raw failure at an even
     * index and the resolved DaroError right after it.
     */
    val errors = mutableListOf<DaroAdLoadError>()
    /**
     * The ad from the last onAdLoadSuccess; it stays null while only failures arrive.
     */
    var ad: A? = null
    override fun onAdLoadSuccess(ad: A, adInfo: DaroAdInfo) { this.ad = ad }
    override fun onAdLoadFail(err: DaroAdLoadError) { errors += err }
}

@RunWith(RobolectricTestRunner::class)
class DaroAdLoaderTest {
    /**
     * Retries are posted to the main looper, so idle and idleFor move their delays forward in fake
     * time rather than wall time.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** A rewarded loader whose unit the cache points at an id the network refuses. */
    private fun failingRewardedLoader(seqId: Long): Pair<DaroRewardedAdLoader, Failures<*>> {
        // Init comes first; the wait for AdEventTracker.enabled lets it finish before the cache is
        // written and the load starts.
        Daro.init(TestHost.app, SDKConfig())
        TestHost.waitUntil { AdEventTracker.enabled }
        // Each test passes its own seqId, so each gets a different key.
        val key = TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000", seqId = seqId)
        // setAdUnits sets the map to this one entry, and its id overrides the key's own, so the
        // network refuses the load.
        MediationCache.instance.setAdUnits(mapOf(key to CachedAdUnitInfo("not-an-id", null, null)))
        // The anonymous object combines Failures with the rewarded listener type that the rewarded
        // loader's setListener takes.
        val failures = object : Failures<DaroRewardedAd>(), DaroRewardedAdLoaderListener {}
        return DaroRewardedAdLoader(TestHost.app, DaroRewardedAdUnit(key)).apply { setListener(failures) } to failures
    }

    @Test
    fun failureIsRetriedWithGrowingDelayThenReachesTheListenerRawThenResolved() {
        val (loader, failures) = failingRewardedLoader(51L)
        loader.load()
        loader.load() // ignored: already loading
        // Runs the first attempt, which fails and schedules retry 1 instead of calling the
        // listener.
        looper.idle()
        // Retries 1..5 wait 500, 1000, 1500, 2000 and 2500 ms: the last attempt fails at 7500 ms.
        looper.idleFor(Duration.ofMillis(7_400))
        // The waits add up to 500+1000+1500+2000+2500 = 7500 ms, so at 7400 ms the last attempt
        // has not run and the listener has heard nothing.
        assertTrue(failures.errors.isEmpty())
        loader.load() // ignored: waiting for a retry
        // Passing 7500 ms runs the last attempt; its failure reaches the listener once, as one
        // pair.
        looper.idleFor(Duration.ofMillis(200))

        assertEquals(2, failures.errors.size)
        assertTrue(failures.errors[0] is AdLoadFailure)
        // A refused id resolves to INVALID_REQUEST.
        assertEquals(DaroErrorCode.INVALID_REQUEST, (failures.errors[1] as DaroError).reason)
        // Thirty more seconds add nothing: the retries are over, and neither ignored load call
        // queued an attempt of its own.
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(2, failures.errors.size)
    }

    @Test
    fun destroyCancelsThePendingRetry() {
        val (loader, failures) = failingRewardedLoader(52L)
        loader.load()
        looper.idle()
        // destroy drops the retry posted after the first failure, so the listener never hears a
        // failure.
        loader.destroy()
        looper.idleFor(Duration.ofSeconds(30))
        assertTrue(failures.errors.isEmpty())
    }

    @Test
    fun aUnitWithNoIdForARegisteredMediationFailsAtOnce() {
        Daro.init(TestHost.app, SDKConfig())
        val failures = object : Failures<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
        // Only the AdMob-side Daro is inited here, and this key has the AppLovin flag and AdMob id
        // 0, so no registered mediation has an id for the unit.
        val key = TestHost.duKey(TestHost.FLAG_APPLOVIN, adMobAdId = 0, seqId = 53L)
        DaroInterstitialAdLoader(TestHost.app, DaroInterstitialAdUnit(key)).apply { setListener(failures) }.load()
        // This case skips the retry delays, so a plain wait is enough and the looper does not need
        // to be advanced.
        TestHost.waitUntil { failures.errors.size == 2 }
        // This case resolves to INTERNAL_ERROR rather than INVALID_REQUEST.
        assertEquals(DaroErrorCode.INTERNAL_ERROR, (failures.errors[1] as DaroError).reason)
    }
}

@RunWith(RobolectricTestRunner::class)
class DaroAdLoaderBeforeInitTest {
    @Test
    fun loadBeforeInitFailsWithNotInitialized() {
        val failures = object : Failures<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
        DaroInterstitialAdLoader(TestHost.app, DaroInterstitialAdUnit(TestHost.duKey(TestHost.FLAG_ADMOB))).apply {
            setListener(failures)
            load()
        }
        // The errors are read right after load() with no looper run or wait, so both callbacks
        // arrive during load itself. The raw failure is checked only by its code.
        assertEquals(-2, failures.errors[0].code)
        assertEquals(DaroErrorCode.NOT_INITIALIZED, (failures.errors[1] as DaroError).reason)
        assertEquals(2, failures.errors.size)
    }
}

@RunWith(RobolectricTestRunner::class)
class DaroAdLoaderUnknownKeyTest {
    /**
     * Builds an interstitial loader for the key and pairs it with its recording listener.
     */
    private fun loader(key: String) = object : Failures<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
        .let { DaroInterstitialAdLoader(TestHost.app, DaroInterstitialAdUnit(key)).apply { setListener(it) } to it }

    /** Right after the first init: unknown keys fail as invalid once the init API has answered; a legacy id it names loads. */
    @Test
    fun unknownKeysFailAsInvalidAndALegacyIdLoadsOnceTheInitApiAnswers() {
        // Config for the local init API: the test app key with a fee rate and one legacy unit,
        // "legacy", mapped to an AdMob id.
        val config = File.createTempFile("init", ".json").apply {
            writeText("""{"${TestHost.APP_KEY}": {"feeRate": 0.2, "adUnits": [{"daroAdUnitId": "legacy", "mediationAdUnitId": "ca-app-pub-1/2"}]}}""")
        }
        InitApiServer(config).use { server ->
            TestHost.setMetaData("DARO_INIT_API_URL", server.baseUrl)
            // Init reads DARO_INIT_API_URL, so the server URL has to be set before this call.
            Daro.init(TestHost.app, SDKConfig())
            val (legacyLoader, legacy) = loader("legacy")
            legacyLoader.load()
            // A well-formed key built with a different app key; the resolver must reject it just
            // like the malformed ones.
            val otherAppKey = TestHost.duKey(TestHost.payload(7L, 0, 1L, 1L, "0".repeat(16)), "0b1c2d3e-4f50-4a6b-8c7d-9e0f1a2b3c4d")
            // An empty key, a key that is not base64 and the foreign-app key must each fail as an
            // invalid identifier.
            listOf("", "du-not-base64!", otherAppKey).forEach { key ->
                val (loader, failures) = loader(key)
                // Each key is loaded twice, and each load adds its own pair of failures.
                repeat(2) { round ->
                    loader.load()
                    // Round r waits for 2(r+1) errors: 2 after the first load, then 4 after the
                    // second.
                    TestHost.waitUntil { failures.errors.size == 2 * (round + 1) }
                    assertTrue(key, failures.errors[2 * round] is AdLoadFailure)
                    assertEquals(key, DaroErrorCode.INVALID_AD_UNIT_IDENTIFIER, (failures.errors[2 * round + 1] as DaroError).reason)
                }
            }
            // The legacy id named by the init API still loads while the bad keys fail around it.
            TestHost.waitUntil { legacy.ad != null }
            assertTrue(legacy.errors.isEmpty())
        }
    }
}
