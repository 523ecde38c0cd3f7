/*
 * Drives three ad units through a load, a failed load, an impression and a click, then checks the
 * event rows TestHost keeps for each unit, each row written as event name and mediation joined by
 * a slash. The shown banner starts before the tracker is enabled. The failing unit gets an
 * unusable id through the shared MediationCache only after that. The native unit must load without
 * leaving any row. The waits fix this order, and the final idle runs what the impression and click
 * posted to the main looper.
 */
package droom.daro.mediation.sdk.tracking

import android.app.Activity
import android.os.Looper
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.a.Daro
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.*
import droom.daro.loader.DaroBannerAdLoader
import droom.daro.loader.DaroNativeAdLoader
import droom.daro.mediation.sdk.cache.CachedAdUnitInfo
import droom.daro.mediation.sdk.cache.MediationCache
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdEventTrackerTest {
    private val app get() = TestHost.app

    /**
     * All keys share the flag and hex value and differ only by seqId, so 31, 32 and 33 keep the
     * three units apart.
     */
    private fun key(seqId: Long) = TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000", seqId = seqId)

    /**
     * Keeps the last loaded ad so waitUntil can poll for it; a failure is dropped and leaves ad
     * null.
     */
    private class Loaded<A> : DaroAdLoadListener<A> {
        var ad: A? = null
        override fun onAdLoadSuccess(ad: A, adInfo: DaroAdInfo) { this.ad = ad }
        override fun onAdLoadFail(err: DaroAdLoadError) {}
    }

    /** The banner loads right after init, before start-up enables the log: its rows are kept all the same. */
    @Test
    fun loaderEventsAreKeptWithUnitAndMediationUnlessSendEventLogIsOff() {
        Daro.init(app, SDKConfig())
        val shown = key(31L)
        val failing = key(32L)
        val silent = key(33L)
        val banner = Loaded<DaroViewAd>()
        DaroBannerAdLoader(app, DaroBannerAdUnit(shown, DaroBannerSize.BANNER)).apply { setListener(banner); load() }
        // Later loads start only once start-up has enabled the tracker, so their attempts are
        // routed, unlike the shown banner's.
        TestHost.waitUntil { AdEventTracker.enabled }
        // The id is set after start-up so the failing unit's load uses it; "not-an-id" is neither
        // 16 hex digits nor of the ca-app-pub form, so that load fails.
        MediationCache.instance.setAdUnits(mapOf(failing to CachedAdUnitInfo("not-an-id", null, null)))

        val failingLoader = DaroBannerAdLoader(app, DaroBannerAdUnit(failing, DaroBannerSize.BANNER)).apply { load() }
        val native = Loaded<DaroNativeAd>()
        DaroNativeAdLoader(app, DaroNativeAdUnit(silent), false).apply { setListener(native); load() }
        // The failing loader has no listener, so its outcome is polled through its failure row
        // instead.
        TestHost.waitUntil { banner.ad != null && native.ad != null && "load_failure/daro" in TestHost.rows(failing) }
        failingLoader.destroy()

        val view = banner.ad!!.getView()
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        view.performClick()
        // Idling the main looper for one second runs what the click and impression posted before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Its attempt came before start-up could route it: the row names no mediation.
        assertEquals(listOf("load_attempt/null", "load_success/daro", "ad_impression/daro", "ad_click/daro"), TestHost.rows(shown))
        // This only checks that both rows are among the failing unit's rows, in any order, with
        // others allowed.
        assertTrue(TestHost.rows(failing).containsAll(listOf("load_attempt/daro", "load_failure/daro")))
        // The native unit loaded successfully, yet the test expects it to keep no row at all.
        assertEquals(emptyList<String>(), TestHost.rows(silent))
    }
}
