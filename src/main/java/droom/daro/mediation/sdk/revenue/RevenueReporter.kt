package droom.daro.mediation.sdk.revenue

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroMediationType

/**
 * Receives the raw and net revenue of each paid event with the ad it came from.
 */
internal interface RevenueReporter {
    fun logRevenue(
        rawRevenue: Long,
        netRevenue: Long,
        currencyCode: String,
        precision: Int,
        adUnit: DaroAdUnit,
        mediationType: DaroMediationType?,
        info: DaroAdInfo?
    )
}
