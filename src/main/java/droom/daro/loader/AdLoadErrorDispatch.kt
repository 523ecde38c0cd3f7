/*
 * Turns a load failure into the two forms given to load listeners. The legacy form passes the
 * error through unchanged. The DaroError form reuses an AdLoadFailure's attached error or builds a
 * new one.
 */
package droom.daro.loader

import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.mediation.sdk.model.AdLoadFailure

fun resolveLegacyLoadError(err: DaroAdLoadError): DaroAdLoadError {
    return err
}

fun resolveDaroLoadError(err: DaroAdLoadError): DaroError {
    // A new error is built when err is not an AdLoadFailure or its daroError is null. Any code
    // other than NOT_INITIALIZED becomes UNSPECIFIED, and the message, network name and latency
    // are copied over.
    return (err as? AdLoadFailure)?.daroError ?: DaroError(
        code = if (err.code == DaroErrorCode.NOT_INITIALIZED.code) DaroErrorCode.NOT_INITIALIZED.code
        else DaroErrorCode.UNSPECIFIED.code,
        reason = if (err.code == DaroErrorCode.NOT_INITIALIZED.code) DaroErrorCode.NOT_INITIALIZED
        else DaroErrorCode.UNSPECIFIED,
        message = err.message,
        adNetworkName = err.networkName,
        latency = err.latency
    )
}
