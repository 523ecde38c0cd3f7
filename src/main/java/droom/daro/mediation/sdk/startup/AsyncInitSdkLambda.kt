/*
 * Suspending callable that hands its adapter, application, key and config to DaroCoreSDK.init, so
 * a coroutine can run that call by invoking the object.
 */
package droom.daro.mediation.sdk.startup

import android.app.Application
import droom.daro.DaroCoreSDK
import droom.daro.SDKConfig
import droom.daro.mediation.sdk.adapter.MediationAdapter

internal class AsyncInitSdkLambda(
    private val initializer: MediationAdapter,
    private val application: Application,
    private val key: String,
    private val config: SDKConfig,
) {
    suspend operator fun invoke() {
        DaroCoreSDK.init(initializer, application, key, config)
    }
}
