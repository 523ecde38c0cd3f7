package droom.daro.mediation.sdk.tracking

import android.app.Activity
import android.os.Looper
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.a.Daro
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.data.database.AdEventLogDatabase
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

    private fun key(seqId: Long) = TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000", seqId = seqId)

    /** "name/mediation" of each row kept for [key], oldest first. */
    private fun rows(key: String) = AdEventLogDatabase.getInstance(app).readableDatabase
        .rawQuery("SELECT name, mediation FROM ad_event_log WHERE ad_unit = ? ORDER BY id", arrayOf(key))
        .use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)}/${c.getString(1)}" else null }.toList() }

    private class Loaded<A> : DaroAdLoadListener<A> {
        var ad: A? = null
        override fun onAdLoadSuccess(ad: A, adInfo: DaroAdInfo) { this.ad = ad }
        override fun onAdLoadFail(err: DaroAdLoadError) {}
    }

    @Test
    fun loaderEventsAreKeptWithUnitAndMediationUnlessSendEventLogIsOff() {
        Daro.init(app, SDKConfig())
        TestHost.waitUntil { AdEventTracker.enabled }
        val shown = key(31L)
        val failing = key(32L)
        val silent = key(33L)
        MediationCache.instance.setWeights(mapOf(failing to CachedAdUnitInfo("not-an-id", null, null)))

        val banner = Loaded<DaroViewAd>()
        DaroBannerAdLoader(app, DaroBannerAdUnit(shown, DaroBannerSize.BANNER)).apply { setListener(banner); load() }
        val failingLoader = DaroBannerAdLoader(app, DaroBannerAdUnit(failing, DaroBannerSize.BANNER)).apply { load() }
        val native = Loaded<DaroNativeAd>()
        DaroNativeAdLoader(app, DaroNativeAdUnit(silent), false).apply { setListener(native); load() }
        TestHost.waitUntil { banner.ad != null && native.ad != null && "load_failure/daro" in rows(failing) }
        failingLoader.destroy()

        val view = banner.ad!!.getView()
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("load_attempt/daro", "load_success/daro", "ad_impression/daro", "ad_click/daro"), rows(shown))
        assertTrue(rows(failing).containsAll(listOf("load_attempt/daro", "load_failure/daro")))
        assertEquals(emptyList<String>(), rows(silent))
    }
}
