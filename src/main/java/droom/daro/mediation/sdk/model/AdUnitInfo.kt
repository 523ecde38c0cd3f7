/*
 * Holds ad unit settings: network unit ids by mediation type, routing policy, refresh interval and
 * sequence id.
 */
package droom.daro.mediation.sdk.model

import droom.daro.core.model.DaroMediationType
import droom.daro.core.routing.RoutingPolicy

data class AdUnitInfo(
    val mediationAdUnitIds: Map<DaroMediationType, String>,
    val routingPolicy: RoutingPolicy,
    val refreshInterval: Int?,
    val adUnitSeqId: Long?,
)
