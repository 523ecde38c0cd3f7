package droom.daro.mediation.sdk.mapper

import com.google.android.gms.ads.ResponseInfo
import droom.daro.core.model.DaroAdInfo

/**
 * The ad info of a Google response: the network is the adapter that served it.
 */
class ResponseInfoAdInfo(val responseInfo: ResponseInfo?) : DaroAdInfo {
    override val adNetwork: String?
        get() = responseInfo?.mediationAdapterClassName
}
