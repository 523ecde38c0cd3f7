package droom.daro.mediation.sdk.max

import com.applovin.mediation.MaxAd
import droom.daro.core.model.DaroAdInfo

/**
 * A loaded MAX ad as Daro's ad info: the network that served it.
 */
class MaxAdInfo(val ad: MaxAd) : DaroAdInfo {
    override val adNetwork: String?
        get() = ad.networkName
}
