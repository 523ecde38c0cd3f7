/*
 * Checks an ad unit against the remote config source before loading. A non-null config result lets
 * the loader try its load. A null result reports an invalid-ad-unit failure through the loader's
 * own failure callback.
 */
package droom.daro.mediation.sdk.tasks

import droom.daro.DaroCoreSDK
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.model.AdLoadFailure

class ValidateAdUnitTask(
    private val loader: DaroDefaultAdLoader<*, *, *>
) {
    suspend fun run() {
        val result = DaroCoreSDK.configSource.fetchRemote(
            adUnitKey = loader.adUnitKey
        )
        // Load only when the ad unit has a remote config
        if (result != null) {
            loader.tryLoad()
        } else {
            // The same message fills both the outer failure and the wrapped error.
            val msg = "AdUnit is not valid"
            val code = DaroErrorCode.INVALID_AD_UNIT_IDENTIFIER
            loader.onAdLoadFail(
                AdLoadFailure(
                    -1, msg, null, 0,
                    DaroError(
                        code.code, code, msg, null, 0
                    )
                )
            )
        }
    }

}
