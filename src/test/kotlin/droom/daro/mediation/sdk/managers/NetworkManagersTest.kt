/*
 * Checks that consent set through either Daro object reaches each ad network's own privacy
 * setting, read back from the values held by each network's SDK. It also checks that
 * DaroBidManager.init needs DARO_APP_KEY. gdprWritten and ccpaWritten each take a snapshot of four
 * networks, so one list compare covers them all after a call. Network state persists from call to
 * call, so the later asserts also show what a call left unchanged.
 */
package droom.daro.mediation.sdk.managers

import com.applovin.sdk.AppLovinPrivacySettings
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import com.unity3d.ads.metadata.MetaData
import droom.daro.SDKConfig
import droom.daro.TestHost
import droom.daro.TestHost.app
import droom.daro.ad.DaroSdk
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.GdprStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkManagersTest {
    // Touching both objects registers both adapters, as in an app that uses both variants.
    private val a = droom.daro.a.Daro
    private val m = droom.daro.m.Daro

    /**
     * Order: Inneractive flag and string, Unity MetaData gdpr.consent, then AppLovin user consent.
     */
    private fun gdprWritten() = listOf(
        InneractiveAdManager.gdprConsent, InneractiveAdManager.gdprConsentString,
        MetaData.committed["gdpr.consent"], AppLovinPrivacySettings.hasUserConsent(),
    )

    /**
     * Order: AdMob personalization state, Pangle PA consent, Unity privacy.consent, then AppLovin
     * do-not-sell.
     */
    private fun ccpaWritten() = listOf(
        MobileAds.getRequestConfiguration().publisherPrivacyPersonalizationState,
        PangleMediationAdapter.paConsent, MetaData.committed["privacy.consent"], AppLovinPrivacySettings.isDoNotSell(),
    )

    @Test
    fun gdprReachesEachManagerAsItMapsIt() {
        a.setGdpr(app, GdprStatus.APPLIES_TRUE, "tcf")
        // APPLIES_TRUE with a string sets every flag true and passes the string on.
        assertEquals(listOf(true, "tcf", true, true), gdprWritten())
        // A blank consent string is not passed on; UNSET and DOES_NOT_APPLY write nothing.
        m.setGdpr(app, GdprStatus.APPLIES_FALSE)
        a.setGdpr(app, GdprStatus.UNSET, "x")
        a.setGdpr(app, GdprStatus.DOES_NOT_APPLY, "x")
        // Only APPLIES_FALSE changed anything; "tcf" remains from the first call.
        assertEquals(listOf(false, "tcf", false, false), gdprWritten())
    }

    @Test
    fun ccpaReachesEachManagerAsItMapsIt() {
        a.setCcpa(app, CcpaStatus.OPT_IN)
        assertEquals(listOf(PublisherPrivacyPersonalizationState.ENABLED, 1, true, false), ccpaWritten())
        m.setCcpa(app, CcpaStatus.OPT_OUT)
        // OPT_OUT flips all four: personalization disabled, Pangle 0, Unity consent false,
        // do-not-sell true.
        assertEquals(listOf(PublisherPrivacyPersonalizationState.DISABLED, 0, false, true), ccpaWritten())
        // Only AdMob resets on UNSET.
        a.setCcpa(app, CcpaStatus.UNSET)
        // The other three keep their OPT_OUT values.
        assertEquals(listOf(PublisherPrivacyPersonalizationState.DEFAULT, 0, false, true), ccpaWritten())
    }

    @Test
    fun daroBidManagerFailsWithoutAppKey(): Unit = runBlocking {
        // A null key and a blank key both fail with the same message.
        for (missing in listOf(null, "  ")) {
            TestHost.setMetaData("DARO_APP_KEY", missing)
            assertEquals(Failed("DARO_APP_KEY not configured"), DaroBidManager.init(app, SDKConfig()))
        }
        // Restores the key, so the success case below has it.
        TestHost.setMetaData("DARO_APP_KEY", TestHost.APP_KEY)
        assertEquals(InitSuccess, DaroBidManager.init(app, SDKConfig()))
        // A successful init stores the key in DaroSdk.appKey.
        assertEquals(TestHost.APP_KEY, DaroSdk.appKey)
    }
}
