/*
 * Robolectric tests of start-up for the two Daro variants. Each init must mark its mediation ready
 * in MediationReadiness. Settings passed through the variants must reach the Google Mobile Ads and
 * AppLovin SDKs: COPPA, the config's test ids and mute, the user id and the debugger. A shared
 * helper starts initAsync on the main dispatcher and drives the main looper until it returns.
 */
package droom.daro

import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import droom.daro.core.consent.CoppaStatus
import droom.daro.core.model.DaroMediationType
import droom.daro.core.routing.MediationReadiness
import droom.daro.mediation.sdk.consent.CoppaConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs the variant's initAsync and returns its result once start-up has run. */
private fun initAsync(variant: DaroCoreSDK.Bridge): Boolean? {
    // Null means initAsync has not returned yet, and waitUntil polls until it is set.
    var result: Boolean? = null
    // Main.immediate starts the coroutine at once on the test's main thread, so init has begun
    // before the next line runs.
    CoroutineScope(Dispatchers.Main.immediate).launch { result = variant.initAsync(TestHost.app, SDKConfig()) }
    // This is checked before any waiting, so initAsync must clear notInitialized before it first
    // suspends.
    assertFalse(DaroCoreSDK.notInitialized)
    TestHost.waitUntil { result != null }
    return result
}

@RunWith(RobolectricTestRunner::class)
class DaroCoreSDKTest {
    @Test
    fun daroInitAppliesPendingCoppaAndLaterCoppaReachesManagers() {
        // Stored before init and told to no manager yet: start-up applies it.
        CoppaConsent.status = CoppaStatus.CHILD
        // The status was stored before init, so this shows start-up applied it.
        assertEquals(true, initAsync(droom.daro.a.Daro))
        assertTrue(DaroMediationType.Daro in MediationReadiness.readyMediations())
        // CHILD maps to Google's CHILD age-restricted treatment.
        assertEquals(AgeRestrictedTreatment.CHILD, MobileAds.getRequestConfiguration().ageRestrictedTreatment)

        // After init, setCoppa must update both the stored status and Google's request
        // configuration.
        droom.daro.a.Daro.setCoppa(TestHost.app, CoppaStatus.NOT_CHILD)
        assertEquals(CoppaStatus.NOT_CHILD, CoppaConsent.status)
        // NOT_CHILD maps to UNSPECIFIED, not to a treatment of its own.
        assertEquals(AgeRestrictedTreatment.UNSPECIFIED, MobileAds.getRequestConfiguration().ageRestrictedTreatment)
    }
}

@RunWith(RobolectricTestRunner::class)
class DaroMCoreSDKTest {
    @Test
    fun daroMInitReachesInitializedAndReadiness() {
        assertEquals(true, initAsync(droom.daro.m.Daro))
        // Readiness is keyed by mediation type, so the m variant marks DaroM ready.
        assertTrue(DaroMediationType.DaroM in MediationReadiness.readyMediations())
    }
}

@RunWith(RobolectricTestRunner::class)
class DaroLaterInitTest {
    /** A later init starts the new side with its config and leaves the side already started as its own init set it. */
    @Test
    fun aLaterInitKeepsTheEarlierInitsConfig() {
        droom.daro.m.Daro.init(TestHost.app, SDKConfig(listOf("A"), setAppMuted = true))
        // The m side must be ready before the a side's init, so its config is already applied when
        // the second init runs.
        TestHost.waitUntil { DaroMediationType.DaroM in MediationReadiness.readyMediations() }
        droom.daro.a.Daro.init(TestHost.app, SDKConfig(listOf("B"), setAppMuted = false))
        TestHost.waitUntil { DaroMediationType.Daro in MediationReadiness.readyMediations() }
        val settings = AppLovinSdk.getInstance(TestHost.app).settings
        // AppLovin's settings still hold the first init's test ids and mute, while Google's
        // request configuration has the second init's ids.
        assertEquals(listOf("A"), settings.testDeviceAdvertisingIds)
        assertTrue(settings.isMuted)
        assertEquals(listOf("B"), MobileAds.getRequestConfiguration().testDeviceIds)
    }
}

@RunWith(RobolectricTestRunner::class)
class DaroSettingsTest {
    /** Mute reaches both sides, the user id AppLovin's settings, the debugger only the chosen mediation. */
    @Test
    fun muteUserIdAndDebuggerReachTheSdks() {
        droom.daro.a.Daro.init(TestHost.app, SDKConfig())
        droom.daro.m.Daro.init(TestHost.app, SDKConfig())
        // A size of 2 means both Daro and DaroM are ready.
        TestHost.waitUntil { MediationReadiness.readyMediations().size == 2 }
        val appLovin = AppLovinSdk.getInstance(TestHost.app)
        droom.daro.m.Daro.setAppMuted(true)
        // A mute through the m variant alone must reach both SDKs.
        assertTrue(MobileAds.muted && appLovin.settings.isMuted)
        droom.daro.m.Daro.setUserId(TestHost.app, "user-1")
        assertEquals("user-1", appLovin.settings.userIdentifier)
        droom.daro.a.Daro.openDebugger(TestHost.app, DaroMediationType.DaroM)
        droom.daro.a.Daro.openDebugger(TestHost.app, DaroMediationType.Daro)
        // Only the DaroM call may show AppLovin's mediation debugger, so the count stays at 1.
        assertEquals(1, appLovin.mediationDebuggerShown)
    }
}
