/*
 * Robolectric tests that load every ad format of the a variant through its loader for a "du" key
 * whose flag names AdMob. Views and full-screen ads must report their events to the app's listener
 * in order. A bad AdMob id must reach each format's load listener as INVALID_REQUEST. Loaded
 * records a load's outcome and Events records event names. loadAll drives the main looper a second
 * of clock time per poll until every load has an ad or an error.
 */
package droom.daro.a

import android.app.Activity
import android.os.Looper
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
import droom.daro.core.listener.DaroPaidEventListener
import droom.daro.core.listener.DaroInterstitialAdLoaderListener
import droom.daro.core.listener.DaroRewardedAdLoaderListener
import droom.daro.core.model.*
import droom.daro.core.routing.MediationReadiness
import droom.daro.loader.*
import droom.daro.mediation.sdk.cache.CachedAdUnitInfo
import droom.daro.mediation.sdk.cache.MediationCache
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DaroAdapterImplTest {
    private val app get() = TestHost.app

    /** Keeps a load's ad or its last error. */
    open class Loaded<A> : DaroAdLoadListener<A> {
        var ad: A? = null
        var error: DaroAdLoadError? = null
        /**
         * Only the latest result is kept. The subclasses in loadAll add each format's listener
         * interface so its loader accepts them.
         */
        override fun onAdLoadSuccess(ad: A, adInfo: DaroAdInfo) { this.ad = ad }
        override fun onAdLoadFail(err: DaroAdLoadError) { error = err }
    }

    /** Names the events an ad reports, in order. */
    class Events : DaroAppOpenAdListener {
        /**
         * Events are recorded in call order, and the tests compare whole lists, so a missing,
         * extra or reordered event fails.
         */
        val seen = mutableListOf<String>()
        override fun onAdImpression(adInfo: DaroAdInfo) { seen += "impression" }
        override fun onAdClicked(adInfo: DaroAdInfo) { seen += "click" }
        override fun onShown(adInfo: DaroAdInfo) { seen += "shown" }
        override fun onDismiss(adInfo: DaroAdInfo) { seen += "dismiss" }
        override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { seen += "failed" }
        /**
         * This replaces the tracker's paid listener. With no ilrd tracker the !! throws and the
         * test fails.
         */
        fun paid(ad: DaroAd<*>) { ad.ilrd!!.paidEventListener = DaroPaidEventListener { seen += "paid" } }
    }

    @Before
    fun init() {
        Daro.init(app, SDKConfig())
        // Loads need the Daro mediation ready, so each test waits for it here.
        TestHost.waitUntil { DaroMediationType.Daro in MediationReadiness.readyMediations() }
    }

    /** Loads each format through its loader, letting retries' delays pass, until each has a result. */
    private fun loadAll(key: String): Map<String, Loaded<*>> {
        // The listener is set before load, so no result can arrive unheard. "in L" lets a loader
        // typed for the format's listener interface take the Loaded subclass.
        fun <A : DaroAd<*>, L : Loaded<A>> L.by(loader: DaroAdLoader<*, A, in L>) = also { loader.setListener(it); loader.load() }
        val loads = mapOf(
            "banner" to Loaded<DaroViewAd>().by(DaroBannerAdLoader(app, DaroBannerAdUnit(key, DaroBannerSize.BANNER))),
            "interstitial" to object : Loaded<DaroInterstitialAd>(), DaroInterstitialAdLoaderListener {}
                .by(DaroInterstitialAdLoader(app, DaroInterstitialAdUnit(key))),
            "rewarded" to object : Loaded<DaroRewardedAd>(), DaroRewardedAdLoaderListener {}
                .by(DaroRewardedAdLoader(app, DaroRewardedAdUnit(key))),
            "app-open" to object : Loaded<DaroAppOpenAd>(), DaroAppOpenAdLoaderListener {}
                .by(DaroAppOpenAdLoader(app, DaroAppOpenAdUnit(key))),
            "native" to Loaded<DaroNativeAd>().by(DaroNativeAdLoader(app, DaroNativeAdUnit(key), true)),
        )
        TestHost.waitUntil {
            // idleFor moves the looper clock a second per poll, so delays scheduled there pass
            // without real waiting. waitUntil still ends after its real timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            loads.values.all { it.ad != null || it.error != null }
        }
        return loads
    }

    @Test
    fun eachFormatLoadsAndFullScreenShowsReportTheirEvents() {
        // duKey treats this AppLovin hex as no AppLovin id, so only the AdMob id is given.
        val loads = loadAll(TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000"))
        // The message names the format and its error, so a failed load shows which one failed and
        // why.
        loads.forEach { (format, load) -> assertTrue("$format: ${load.error}", load.ad != null) }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A banner's impression and click reach the app's listener.
        val banner = loads["banner"]!!.ad as DaroViewAd
        val bannerEvents = Events().also { banner.setListener(it) }
        activity.setContentView(banner.getView())
        banner.getView().performClick()
        // The view is attached to the activity before the click, and the expected order puts the
        // impression first.
        assertEquals(listOf("impression", "click"), bannerEvents.seen)

        // Each full-screen type declares its own show, so the call is chosen by the concrete type.
        fun show(ad: Any?) = when (ad) {
            is DaroAppOpenAd -> ad.show(activity)
            is DaroInterstitialAd -> ad.show(activity)
            else -> (ad as DaroRewardedAd).show(activity)
        }
        listOf("app-open", "interstitial", "rewarded").forEach { format ->
            @Suppress("UNCHECKED_CAST")
            val ad = loads[format]!!.ad as DaroAd<DaroAdListener>
            // Both listeners are set before the first show, so its shown, impression and paid
            // events are recorded.
            val events = Events().also { ad.setListener(it); it.paid(ad) }
            show(ad)
            // Idling runs what the show posted to the main looper and the callbacks that follow.
            shadowOf(Looper.getMainLooper()).idle()
            // Destroyed, it reports nothing more: not even the failure of a second show.
            ad.destroy()
            // The second show comes after destroy, so any failure it raised would add "failed" to
            // the list.
            show(ad)
            shadowOf(Looper.getMainLooper()).idle()
            // The exact list proves the second show reported nothing, and the format names a
            // failing case.
            assertEquals(format, listOf("shown", "impression", "paid", "dismiss"), events.seen)
        }
    }

    @Test
    fun aFailingIdReachesEachFormatsListener() {
        // Seq id 8 gives a key distinct from the default seq id 7.
        val key = TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000", seqId = 8L)
        // The cache is seeded so this key resolves to the id "not-an-id", which every format's
        // load then uses.
        MediationCache.instance.setAdUnits(mapOf(key to CachedAdUnitInfo("not-an-id", null, null)))
        loadAll(key).forEach { (format, load) ->
            assertEquals(format, DaroErrorCode.INVALID_REQUEST, (load.error as DaroError).reason)
        }
    }
}
