/*
 * Suspending callable that asks the given mediation adapter to initialize its SDK with the
 * application and config; no key is passed.
 */
package droom.daro.mediation.sdk.startup

import android.app.Application
import droom.daro.SDKConfig
import droom.daro.mediation.sdk.adapter.MediationAdapter

internal class InitializeSdkLambda(
    private val initializer: MediationAdapter,
    private val application: Application,
    private val config: SDKConfig,
) {
    suspend operator fun invoke() {
        initializer.initializeSdk(application, config)
    }
}
