/*
 * Loads native ads into a view tree built by the host, through DaroNativeAdBinder. One unit routes
 * to the AdMob side and one to the AppLovin side. For each key it builds a root whose five
 * children have ids 1 to 5, names them in the binder, and loads twice into that root. It then
 * checks that the children are unchanged and in order and that each asset is filled. It also
 * checks that a tap on the call to action reaches both the ad listener and the event rows for the
 * key.
 */
package droom.daro.loader

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.core.model.DaroViewAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaroNativeAdViewLoaderTest {
    /**
     * A unit routed to Daro (AdMob id only) and one routed to DaroM (AppLovin id only) each fill the
     * binder's views, twice into one root; a tap on the call-to-action is a click of the ad.
     */
    @Test
    fun bindsAssetsForEachVariantAndCountsCallToActionClicks() {
        // Both sides are inited, because the two keys route to different mediations.
        droom.daro.a.Daro.init(TestHost.app, SDKConfig())
        droom.daro.m.Daro.init(TestHost.app, SDKConfig())
        mapOf(
            TestHost.duKey(TestHost.FLAG_ADMOB, appLovinHex = "0".repeat(16)) to "Stand-in native ad",
            TestHost.duKey(TestHost.FLAG_APPLOVIN, adMobAdId = 0) to "Ad 00a1b2c3d4e5f607",
        ).forEach { (key, title) ->
            val root = LinearLayout(TestHost.app)
            // The order matters: view i gets id i+1, which the binder maps to title, body, call to
            // action, icon and media group.
            val views = listOf(TextView(root.context), TextView(root.context), Button(root.context), ImageView(root.context), FrameLayout(root.context))
            views.forEachIndexed { i, view -> view.id = i + 1; root.addView(view) }
            val binder = DaroNativeAdBinder.Builder(root).setTitleViewId(1).setBodyTextViewId(2)
                .setCallToActionViewId(3).setIconViewId(4).setMediaViewGroupId(5).build()
            var viewAd: DaroViewAd? = null
            val loader = DaroNativeAdViewLoader(TestHost.app, DaroNativeAdUnit(key), binder, true).apply {
                setListener(object : DaroAdLoadListener<DaroViewAd> {
                    override fun onAdLoadSuccess(ad: DaroViewAd, adInfo: DaroAdInfo) { viewAd = ad }
                    // Any load failure ends the test with the error's message.
                    override fun onAdLoadFail(err: DaroAdLoadError) = fail(err.message)
                })
            }
            // The second load into the same root checks that a refill neither adds nor moves the
            // binder's views.
            repeat(2) {
                viewAd = null
                loader.load()
                TestHost.waitUntil { viewAd != null }
            }
            // Google's NativeAdView holds the root; MAX shows the root itself. Nothing is stacked on it.
            assertSame(viewAd!!.getView(), root.parent as? NativeAdView ?: root)
            // The root still has exactly the five original views, in their original order.
            assertEquals(views, (0 until root.childCount).map(root::getChildAt))
            assertEquals(title, (views[0] as TextView).text.toString())
            // The body only has to be non-blank; the call-to-action text must be "Open".
            assertEquals(true, (views[1] as TextView).text.isNotBlank())
            assertEquals("Open", (views[2] as TextView).text.toString())
            assertNotNull((views[3] as ImageView).drawable)
            // The media group gets exactly one child from the ad.
            assertEquals(1, (views[4] as FrameLayout).childCount)

            var clicks = 0
            // The listener is set after the load; only onAdClicked is overridden.
            viewAd!!.setListener(object : DaroAdListener {
                override fun onAdClicked(adInfo: DaroAdInfo) { clicks++ }
            })
            views[2].performClick()
            assertEquals(1, clicks)
            // The click is also logged: exactly one of the key's rows starts with ad_click/.
            assertEquals(1, TestHost.rows(key).count { it.startsWith("ad_click/") })
        }
    }
}
