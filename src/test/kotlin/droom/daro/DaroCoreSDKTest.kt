package droom.daro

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
    var result: Boolean? = null
    CoroutineScope(Dispatchers.Main.immediate).launch { result = variant.initAsync(TestHost.app, SDKConfig()) }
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
        assertEquals(true, initAsync(droom.daro.a.Daro))
        assertTrue(DaroMediationType.Daro in MediationReadiness.readyMediations())
        assertEquals(AgeRestrictedTreatment.CHILD, MobileAds.getRequestConfiguration().ageRestrictedTreatment)

        droom.daro.a.Daro.setCoppa(TestHost.app, CoppaStatus.NOT_CHILD)
        assertEquals(CoppaStatus.NOT_CHILD, CoppaConsent.status)
        assertEquals(AgeRestrictedTreatment.UNSPECIFIED, MobileAds.getRequestConfiguration().ageRestrictedTreatment)
    }
}

@RunWith(RobolectricTestRunner::class)
class DaroMCoreSDKTest {
    @Test
    fun daroMInitReachesInitializedAndReadiness() {
        assertEquals(true, initAsync(droom.daro.m.Daro))
        assertTrue(DaroMediationType.DaroM in MediationReadiness.readyMediations())
    }
}
