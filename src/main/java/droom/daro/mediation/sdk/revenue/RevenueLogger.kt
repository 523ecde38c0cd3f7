/*
 * Reports revenue by writing one debug log line under the "Ilrd" tag, keyed by the ad unit's key.
 * The line holds the raw and net amounts, currency, precision, format name, mediation server name
 * and ad network.
 */
package droom.daro.mediation.sdk.revenue

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroMediationType
import droom.daro.mediation.sdk.log.DebugLogger

internal object RevenueLogger : RevenueReporter {

    override fun logRevenue(
        rawRevenue: Long,
        netRevenue: Long,
        currencyCode: String,
        precision: Int,
        adUnit: DaroAdUnit,
        mediationType: DaroMediationType?,
        info: DaroAdInfo?
    ) {
        // When mediationType or info is null, the safe calls inside the template print the literal
        // text null for mediation or network.
        DebugLogger.log("Ilrd", adUnit.key,
            "raw=$rawRevenue, " +
                    "net=$netRevenue, " +
                    "currency=$currencyCode, " +
                    "precision=$precision, " +
                    "format=${adUnit.format.logName}, " +
                    "mediation=${mediationType?.serverName}, " +
                    "network=${info?.adNetwork}"
        )
    }
}
