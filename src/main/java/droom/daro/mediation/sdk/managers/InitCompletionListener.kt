/*
 * Bridges the Mobile Ads initialization callback to the suspended AdmobManager.init coroutine. It
 * applies the muted setting from the config, then resumes with InitSuccess or Failed.
 */
package droom.daro.mediation.sdk.managers

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import droom.daro.SDKConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class InitCompletionListener(
    private val continuation: CancellableContinuation<InitResult>,
    private val config: SDKConfig
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(it: InitializationStatus) {
        // Skips a cancelled or already-resumed continuation, so resume is never called on it a
        // second time.
        if (!continuation.isActive) return
        AdmobManager.appMuted = config.setAppMuted
        MobileAds.setAppMuted(AdmobManager.appMuted)
        // Looks up the adapter entry keyed by the MobileAds class name. A null at any step of the
        // chain gives Failed.
        val status = MobileAds.getInitializationStatus()
            ?.adapterStatusMap?.get(MobileAds::class.java.name)
            ?.initializationState
        val result = if (status != null) InitSuccess
        else Failed("MobileAds initialization status not available")
        continuation.resume(result)
    }
}
