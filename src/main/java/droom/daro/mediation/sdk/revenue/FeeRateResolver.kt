/*
 * Maps an ad unit to a fee rate; the default ignores the unit and returns the SDK-wide rate.
 */
package droom.daro.mediation.sdk.revenue

import droom.daro.DaroCoreSDK
import droom.daro.core.adunit.DaroAdUnit

typealias FeeRateResolver = (DaroAdUnit) -> Float

internal val DefaultFeeRateResolver: FeeRateResolver = {
    DaroCoreSDK.feeRates.rate()
}
