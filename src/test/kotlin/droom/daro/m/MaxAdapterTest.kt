/*
 * Tests the AppLovin MAX side of the library under Robolectric. Each ad format loads through its
 * loader to its MAX wrapper. A cached id the network refuses fails only after the retries. A shown
 * interstitial reports impression, show, net paid revenue and dismiss, in that order. Two rewarded
 * ads held at once keep separate listeners. The loaders share one results list through recorder,
 * so each step clears it before loading. A second class inits both sides, fixes the router's
 * random draw, checks which side a unit with both ids goes to, and then restores the policy and
 * the random source.
 */
package droom.daro.m

import android.app.Activity
import android.os.Looper
import com.applovin.impl.StandInAds
import com.applovin.mediation.MaxErrorCode
import droom.daro.DaroCoreSDK
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroInterstitialAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroAppOpenAdListener
import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.listener.DaroPaidEventListener
import droom.daro.core.listener.DaroRewardedAdLoaderListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroBannerSize
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.core.model.DaroMediationType.Daro as GoogleSide
import droom.daro.core.model.DaroMediationType.DaroM
import droom.daro.core.model.DaroRewardedAd
import droom.daro.core.routing.MediationReadiness
import droom.daro.core.routing.RoutingPolicy
import droom.daro.loader.DaroAppOpenAdLoader
import droom.daro.loader.DaroBannerAdLoader
import droom.daro.loader.DaroInterstitialAdLoader
import droom.daro.loader.DaroNativeAdLoader
import droom.daro.loader.DaroRewardedAdLoader
import droom.daro.mediation.sdk.cache.CachedAdUnitInfo
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.interstitial.InterstitialAdWrapper
import droom.daro.mediation.sdk.max.MaxAppOpenWrapper
import droom.daro.mediation.sdk.max.MaxBannerWrapper
import droom.daro.mediation.sdk.max.MaxInterstitialWrapper
import droom.daro.mediation.sdk.max.MaxNativeWrapper
import droom.daro.mediation.sdk.max.MaxRewardedWrapper
import droom.daro.mediation.sdk.model.AdLoadFailure
import java.time.Duration
import kotlin.math.roundToLong
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A getter, so each use reads TestHost.app again.
 */
private val app get() = TestHost.app

/** Each ad and each load error the listener gets lands in [results]. */
private fun <T : Any> recorder(results: MutableList<Any>) = object : DaroAdLoadListener<T> {
    override fun onAdLoadSuccess(ad: T, adInfo: DaroAdInfo) { results += ad }
    override fun onAdLoadFail(err: DaroAdLoadError) { results += err }
}

/**
 * Interstitial loader whose listener delegates through by to recorder, adding only the
 * interstitial listener type; both test classes use it.
 */
private fun interstitialLoader(key: String, results: MutableList<Any>) =
    DaroInterstitialAdLoader(app, DaroInterstitialAdUnit(key)).apply {
        setListener(object : DaroInterstitialAdLoaderListener, DaroAdLoadListener<DaroInterstitialAd> by recorder(results) {})
    }

/** Only the AppLovin side is registered in this class's JVM; these units have only an AppLovin id. */
@RunWith(RobolectricTestRunner::class)
class MaxAdapterTest {
    private val results = mutableListOf<Any>()
    /**
     * AdMob id 0 leaves only the AppLovin id in the key.
     */
    private val maxKey = TestHost.duKey(TestHost.FLAG_APPLOVIN, adMobAdId = 0)

    /**
     * The order is banner, interstitial, rewarded, app open, native, which matches wrappers in the
     * first test, so zip pairs each loader with its wrapper by position.
     */
    private fun loaders(key: String) = listOf(
        DaroBannerAdLoader(app, DaroBannerAdUnit(key, DaroBannerSize.MEDIUM_RECTANGLE)).apply { setListener(recorder(results)) },
        interstitialLoader(key, results),
        DaroRewardedAdLoader(app, DaroRewardedAdUnit(key)).apply {
            setListener(object : DaroRewardedAdLoaderListener, DaroAdLoadListener<DaroRewardedAd> by recorder(results) {})
        },
        DaroAppOpenAdLoader(app, DaroAppOpenAdUnit(key)).apply {
            setListener(object : DaroAppOpenAdLoaderListener, DaroAdLoadListener<DaroAppOpenAd> by recorder(results) {})
        },
        DaroNativeAdLoader(app, DaroNativeAdUnit(key), sendEventLog = true).apply { setListener(recorder(results)) },
    )

    private fun init() {
        Daro.init(app, SDKConfig())
        // Init finishes asynchronously, so loads wait until DaroM is reported ready.
        TestHost.waitUntil { DaroM in MediationReadiness.readyMediations() }
    }

    @Test
    fun eachFormatLoadsAndAFailingIdReachesTheListenerAfterTheRetries() {
        init()
        val wrappers = listOf(MaxBannerWrapper::class, MaxInterstitialWrapper::class, MaxRewardedWrapper::class,
            MaxAppOpenWrapper::class, MaxNativeWrapper::class)
        loaders(maxKey).zip(wrappers).forEach { (loader, wrapper) ->
            results.clear()
            loader.load()
            TestHost.waitUntil { results.isNotEmpty() }
            // single() also checks that exactly one callback arrived, and that its class is the
            // format's wrapper.
            assertEquals(wrapper, results.single()::class)
        }

        // The cached id overrides the key's AppLovin id; the stand-in refuses it.
        val failingKey = TestHost.duKey(TestHost.FLAG_APPLOVIN, adMobAdId = 0, seqId = 8)
        // Adds one entry to the existing map instead of replacing it, so maxKey's entry stays as
        // it was.
        MediationCache.instance!!.run { setAdUnits(getAdUnits() + (failingKey to CachedAdUnitInfo("not-an-id", null, null))) }
        loaders(failingKey).forEach { loader ->
            results.clear()
            loader.load()
            // One fake minute is well past the retry delays, so the final failure is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            TestHost.waitUntil { results.size == 2 }
            // The raw failure carries MAX's INVALID_AD_UNIT_ID code; the resolved one is
            // INVALID_REQUEST.
            assertEquals(MaxErrorCode.INVALID_AD_UNIT_ID, (results[0] as AdLoadFailure).code)
            assertEquals(DaroErrorCode.INVALID_REQUEST, (results[1] as DaroError).reason)
        }
    }

    /** Names what [ad] reports to its listener, in order. */
    private fun reported(ad: DaroAd<DaroAdListener>) = mutableListOf<String>().also { events ->
        ad.setListener(object : DaroAppOpenAdListener {
            // An app-open listener is used so that impression, show and dismiss are all caught;
            // events fills as the ad reports.
            override fun onAdImpression(adInfo: DaroAdInfo) { events += "impression ${adInfo.adNetwork}" }
            override fun onShown(adInfo: DaroAdInfo) { events += "shown" }
            override fun onDismiss(adInfo: DaroAdInfo) { events += "dismissed" }
        })
    }

    @Test
    fun aShownAdReportsImpressionShowDismissAndNetRevenue() {
        init()
        interstitialLoader(maxKey, results).load()
        TestHost.waitUntil { results.isNotEmpty() }
        val ad = results.single() as DaroInterstitialAd
        val events = reported(ad)
        // The paid listener sits on the ad's ilrd and writes to the same events list, so its place
        // in the order is checked too.
        ad.ilrd!!.paidEventListener = DaroPaidEventListener { events += "paid ${it.revenueMicros} ${it.currencyCode} ${it.precision}" }
        // Sets the revenue that the paid event carries for the coming show.
        StandInAds.revenue = 0.0157
        ad.show(Robolectric.buildActivity(Activity::class.java).setup().get())
        TestHost.waitUntil { "dismissed" in events }
        // 0.0157 dollars round to 15700 micros (truncation gives 15699), less the fee; precision "exact" is 3.
        val net = (15700 * (1 - DaroCoreSDK.feeRates.rate().toDouble())).roundToLong()
        // For example, a fee rate of 0.2 gives 15700 * 0.8 = 12560 micros.
        assertEquals(listOf("impression AppLovin", "shown", "paid $net USD 3", "dismissed"), events)
    }

    /** MAX shares one rewarded ad per id: each of two ads held at once still reports to its own listener. */
    @Test
    fun twoRewardedAdsOfOneLoaderReportToTheirOwnListeners() {
        init()
        val loader = DaroRewardedAdLoader(app, DaroRewardedAdUnit(maxKey)).apply {
            setListener(object : DaroRewardedAdLoaderListener, DaroAdLoadListener<DaroRewardedAd> by recorder(results) {})
        }
        // Here it is the round index, so the waits are for 1 result and then 2.
        repeat(2) { loader.load(); TestHost.waitUntil { results.size == it + 1 } }
        // Listeners are set on both ads before either is shown.
        val events = results.map { reported(it as DaroRewardedAd) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        (results[0] as DaroRewardedAd).show(activity)
        TestHost.waitUntil { "dismissed" in events[0] }
        // MAX shows no destroyed ad: the second, destroyed, reports nothing.
        (results[1] as DaroRewardedAd).run { destroy(); show(activity) }
        // Runs anything the destroyed ad's show posted, so an empty list means no report came.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("impression AppLovin", "shown", "dismissed"), emptyList<String>()), events)
    }
}

@RunWith(RobolectricTestRunner::class)
class MaxAndGoogleRoutingTest {
    @Test
    fun aUnitWithBothIdsGoesWhereTheRouterDrawsAndEachSideLoads() {
        droom.daro.a.Daro.init(app, SDKConfig())
        // Both sides are inited, so readyMediations can reach size 2.
        Daro.init(app, SDKConfig())
        TestHost.waitUntil { MediationReadiness.readyMediations().size == 2 }
        val cache = MediationCache.instance!!
        // Equal weights leave the choice to the draw alone.
        cache.routingPolicy = RoutingPolicy(mapOf(GoogleSide to 1.0, DaroM to 1.0))
        // The unit has ids for both. The draw is a share of the weight sum 2: below 1 picks the first.
        listOf(0.25 to InterstitialAdWrapper::class, 0.75 to MaxInterstitialWrapper::class).forEach { (share, wrapper) ->
            DaroCoreSDK.router.random = object : Random() {
                // With until 2, share 0.25 draws 0.5 and picks the Google side; share 0.75 draws
                // 1.5 and picks MAX.
                override fun nextBits(bitCount: Int) = 0
                override fun nextDouble(until: Double) = share * until
            }
            val results = mutableListOf<Any>()
            // The AppLovin-flag key with default ids carries ids for both sides.
            interstitialLoader(TestHost.duKey(TestHost.FLAG_APPLOVIN), results).load()
            TestHost.waitUntil { results.isNotEmpty() }
            assertEquals(wrapper, results.single()::class)
        }
        // Resets the router's policy and random source, which are shared with later tests.
        cache.routingPolicy = null
        DaroCoreSDK.router.random = Random.Default
    }
}
