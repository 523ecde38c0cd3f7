/*
 * Turns a raw revenue amount into a net amount after the fee rate for the current ad unit. It logs
 * both amounts and passes the net one to the paid-event listener. The ad unit and listener are
 * volatile so another thread can swap them between reports.
 */
package droom.daro.mediation.sdk.revenue

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.listener.DaroPaidEventListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdRevenue
import droom.daro.core.model.DaroMediationType
import java.math.BigDecimal
import java.math.RoundingMode

class AdRevenueTracker(
    @Volatile var adUnit: DaroAdUnit,
    private val mediationType: DaroMediationType?
) {
    private val feeRateResolver: FeeRateResolver = DefaultFeeRateResolver
    private val reporter: RevenueReporter = RevenueLogger

    @Volatile
    var paidEventListener: DaroPaidEventListener? = null

    fun reportRevenue(
        rawRevenue: Long,
        currencyCode: String,
        precision: Int,
        info: DaroAdInfo?
    ) {
        // Going through toString keeps the Float's short decimal form, so 0.3f becomes 0.3 and not
        // its long binary expansion.
        val feeRate = feeRateResolver.invoke(adUnit).toString().toBigDecimal()
        val fee = BigDecimal.ONE.subtract(feeRate)
        // With a fee rate of 0.3, a raw 1000 gives 1000 × 0.7 = 700; a raw 1001 gives 700.7, which
        // rounds half-up to 701.
        val netRevenue = rawRevenue.toBigDecimal()
            .multiply(fee)
            .setScale(0, RoundingMode.HALF_UP)
            .toLong()

        reporter.logRevenue(rawRevenue, netRevenue, currencyCode, precision, adUnit, mediationType, info)

        paidEventListener?.onPaidEvent(DaroAdRevenue(netRevenue, currencyCode, precision))
    }
}
