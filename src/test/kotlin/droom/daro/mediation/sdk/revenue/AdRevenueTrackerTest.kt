/*
 * Loads a banner through the SDK, shows its view in an activity, and checks that the paid event it
 * reports reaches two places: the listener set on the loaded ad and a registered plugin's bound
 * callback, with the fee rate taken off. The fee rate lives in the shared MediationCache, so the
 * test sets it only around the impression and then puts the old value back.
 */
package droom.daro.mediation.sdk.revenue

import android.app.Activity
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.a.Daro
import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.listener.DaroPaidEventListener
import droom.daro.core.model.*
import droom.daro.loader.DaroBannerAdLoader
import droom.daro.m.plugin.DaroPlugin
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.plugin.PluginManager
import droom.daro.view.DaroAdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRevenueTrackerTest {
    @Test
    fun paidEventOfLoadedBannerReachesAppAndPluginAsNetRevenueRoundedHalfUp() {
        Daro.init(TestHost.app, SDKConfig())
        val unit = DaroBannerAdUnit(TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0000000000000000", seqId = 21L), DaroBannerSize.BANNER)
        var loaded: DaroViewAd? = null
        DaroBannerAdLoader(TestHost.app, unit).apply {
            setListener(object : DaroAdLoadListener<DaroViewAd> {
                override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) { loaded = ad }
                override fun onAdLoadFail(err: DaroAdLoadError) {}
            })
            load()
        }
        // The load result is posted to the main looper, so the ad exists only after this wait.
        TestHost.waitUntil { loaded != null }
        val loadedAd = loaded!!

        val paid = mutableListOf<Any>()
        loadedAd.ilrd!!.paidEventListener = DaroPaidEventListener { paid += it }
        val view = object : DaroAdView<DaroBannerAdUnit, DaroViewAd>(TestHost.app) { override val ad = loadedAd }
        // The plugin callback and the ad's listener append to the same list, so the assertion
        // below also requires the listener's entry to come first.
        PluginManager.register(object : DaroPlugin { override val identifier = "test" })!!
            .bind(view) { value, currency, precision -> paid += Triple(value, currency, precision) }

        // The stand-in pays 1,000 micros on impression: 1,000 × (1 − 0.0015) = 998.5 rounds up to 999.
        val cache = MediationCache.instance
        val rate = cache.feeRate
        cache.setFeeRate(0.0015f)
        try {
            // Attaching the loaded banner to a window fires its impression and paid event inside
            // this call, so the rate must be set before it.
            Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(loadedAd.getView())
        } finally {
            // The finally block restores the shared rate even if the attach throws, so later tests
            // see the old fee.
            cache.setFeeRate(rate)
        }
        // The listener gets a DaroAdRevenue and the plugin a plain triple, both holding 999 micros
        // in USD with precision 1.
        assertEquals(listOf(DaroAdRevenue(999L, "USD", 1), Triple(999, "USD", 1)), paid)
    }
}
