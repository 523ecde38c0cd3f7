/*
 * Checks the light popup loader end to end. A loaded popup shows as a dialog in an activity and
 * its title view gets the ad's title. It is dismissed either by its close view or by itself after
 * 8 s. Every listener callback is logged as a string in events, so each assert compares the whole
 * sequence. A second test shows that a loader built while ResourceProvider.resources is null fails
 * its load at once, even if init runs afterwards.
 */
package droom.daro.loader

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.core.adunit.DaroLightPopupAdUnit
import droom.daro.core.listener.DaroLightPopupAdListener
import droom.daro.core.listener.DaroLightPopupAdLoaderListener
import droom.daro.core.model.DaroAdDisplayFailError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroLightPopupAd
import droom.daro.core.model.DaroMediationType
import droom.daro.mediation.sdk.resources.ResourceProvider
import droom.daro.mediation.sdk.viewids.NativeAdResourceIds
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DaroLightPopupAdLoaderTest {
    private val key = TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0".repeat(16))
    /**
     * Callback names in arrival order. Each round clears this list, so the asserts see one load,
     * show and dismiss sequence.
     */
    private val events = mutableListOf<String>()

    /**
     * Each loaded popup gets a listener that logs show, dismiss and show failure, and is then
     * stored in popup for the test to show.
     */
    private fun loader() = DaroLightPopupAdLoader(TestHost.app, DaroLightPopupAdUnit(key)).apply {
        setListener(object : DaroLightPopupAdLoaderListener {
            override fun onAdLoadSuccess(ad: DaroLightPopupAd, adInfo: DaroAdInfo) {
                events += "loaded"
                ad.setListener(object : DaroLightPopupAdListener {
                    override fun onShown(adInfo: DaroAdInfo) { events += "shown" }
                    override fun onDismiss(adInfo: DaroAdInfo) { events += "dismissed" }
                    override fun onFailedToShow(adInfo: DaroAdInfo, error: DaroAdDisplayFailError) { events += "failed" }
                })
                // popup is set last, so once waitUntil sees it non-null, the popup's listener is
                // already attached.
                popup = ad
            }
            override fun onAdLoadFail(err: DaroAdLoadError) { events += "loadFailed" }
        })
    }

    private var popup: DaroLightPopupAd? = null

    /**
     * Runs main-looper tasks that fall due within ms of fake time; idleFor(0) runs only the tasks
     * already due.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A loaded popup (routed to Daro) shows in an activity and closes by its close view; the loader's next one closes itself after 8 s. */
    @Test
    fun showsAndClosesByCloseViewAndByTimer() {
        droom.daro.a.Daro.init(TestHost.app, SDKConfig())
        // setup() takes the activity through create, start and resume, so a dialog can be shown
        // over it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loader = loader()
        // The same loader serves both rounds: round 0 closes the popup by a click, round 1 by the
        // timer.
        repeat(2) { round ->
            popup = null
            events.clear()
            loader.load()
            TestHost.waitUntil { popup != null }
            assertEquals(DaroMediationType.Daro, loader.getRoutedMediation())
            popup!!.show(activity)
            // The show posts its work to the looper; running it records "shown".
            idleFor(0)
            assertEquals(listOf("loaded", "shown"), events)
            // The popup is found as the latest dialog Robolectric saw, through the view ids from
            // NativeAdResourceIds.
            val title = ShadowDialog.getLatestDialog().findViewById<TextView>(NativeAdResourceIds.titleView)!!
            assertEquals("Stand-in native ad", title.text.toString())
            if (round == 0) {
                ShadowDialog.getLatestDialog().findViewById<View>(NativeAdResourceIds.closeButtonView)!!.performClick()
            } else {
                // At 7900 ms the popup is still up with no dismiss logged; the next 100 ms reach
                // the 8000 ms close.
                idleFor(7_900)
                assertEquals(listOf("loaded", "shown"), events)
                idleFor(100)
            }
            // Runs the dismiss that the click or the timer posted.
            idleFor(0)
            assertEquals(listOf("loaded", "shown", "dismissed"), events)
        }
    }

    /** A popup loader made before Daro.init set the resources has no view to fill: it fails at once, with no retry. */
    @Test
    fun failsAtOnceWhenMadeBeforeInit() {
        // Clears any resources left by an earlier init, so the loader below is built with none.
        ResourceProvider.resources = null
        val loader = loader()
        // Init after the loader exists does not help: the load still fails.
        droom.daro.a.Daro.init(TestHost.app, SDKConfig())
        loader.load()
        idleFor(0)
        // Only the first event is checked. It comes after idleFor(0), so the failure was not held
        // back by a retry delay.
        assertEquals("loadFailed", events.firstOrNull())
    }
}
