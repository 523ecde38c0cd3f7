package droom.daro.mediation.sdk.routing

import droom.daro.core.model.DaroMediationType
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.network.MediationRoutingPolicy

/**
 * The source's weights for the mediations the unit has ids for. With none of them weighted, the
 * primary mediation gets full weight.
 */
internal fun createRoutingPolicy(
    mediations: Set<DaroMediationType>,
    primaryType: DaroMediationType,
    routingPolicy: MediationRoutingPolicy,
): RoutingPolicy {
    val weights = routingPolicy.weights().orEmpty().filterKeys(mediations::contains)
    return RoutingPolicy(weights.ifEmpty { mapOf(primaryType to 1.0) })
}
