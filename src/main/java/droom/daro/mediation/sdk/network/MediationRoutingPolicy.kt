package droom.daro.mediation.sdk.network

import droom.daro.DaroCoreSDK
import droom.daro.core.model.DaroMediationType

/**
 * The mediation weights that the routing-policy source gives when a unit is resolved.
 */
internal object MediationRoutingPolicy {
    fun weights(): Map<DaroMediationType, Double>? = DaroCoreSDK.routingPolicySource()?.weights
}
