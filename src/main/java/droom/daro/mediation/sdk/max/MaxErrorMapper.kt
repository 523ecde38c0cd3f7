package droom.daro.mediation.sdk.max

import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxErrorCode
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.mediation.sdk.model.AdLoadFailure

/**
 * MAX load errors are mapped into the loader's own error type. The load error keeps the MAX code;
 * its DaroError carries the DaroErrorCode that code falls under.
 */
object MaxErrorMapper {
    fun map(error: MaxError): AdLoadFailure {
        val reason = when (error.code) {
            MaxErrorCode.NO_FILL -> DaroErrorCode.NO_FILL
            MaxErrorCode.NETWORK_ERROR, MaxErrorCode.NETWORK_TIMEOUT, MaxErrorCode.NO_NETWORK -> DaroErrorCode.NETWORK_ERROR
            MaxErrorCode.INVALID_AD_UNIT_ID -> DaroErrorCode.INVALID_REQUEST
            else -> DaroErrorCode.INTERNAL_ERROR
        }
        val latency = error.requestLatencyMillis.toInt()
        return AdLoadFailure(
            error.code, error.message, null, latency,
            DaroError(reason.code, reason, error.message, null, latency)
        )
    }
}
