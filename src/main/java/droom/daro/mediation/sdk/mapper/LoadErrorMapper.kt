package droom.daro.mediation.sdk.mapper

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.mediation.sdk.model.AdLoadFailure

/**
 * Maps a Google load error: the failure keeps Google's code and message, its DaroError the
 * matching DaroErrorCode. Codes with no match are internal errors.
 */
object LoadErrorMapper {
    fun map(error: LoadAdError): AdLoadFailure {
        val reason = when (error.code) {
            AdRequest.ERROR_CODE_INVALID_REQUEST -> DaroErrorCode.INVALID_REQUEST
            AdRequest.ERROR_CODE_NETWORK_ERROR -> DaroErrorCode.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> DaroErrorCode.NO_FILL
            else -> DaroErrorCode.INTERNAL_ERROR
        }
        val networkName = error.responseInfo?.mediationAdapterClassName
        return AdLoadFailure(
            error.code, error.message, networkName, 0,
            DaroError(reason.code, reason, error.message, networkName, 0)
        )
    }
}
