/*
 * Reports a failed ad load as a DaroAdLoadError, with its code, message, network, latency and
 * DaroError.
 */
package droom.daro.mediation.sdk.model

import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroError

class AdLoadFailure(
    override val code: Int,
    override val message: String,
    override val networkName: String?,
    override val latency: Int,
    val daroError: DaroError,
) : DaroAdLoadError()
