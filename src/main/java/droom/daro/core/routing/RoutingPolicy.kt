package droom.daro.core.routing

import droom.daro.core.model.DaroMediationType

/**
 * Relative weights by which a unit with ids for several mediations is routed.
 */
data class RoutingPolicy(val weights: Map<DaroMediationType, Double>) {
    companion object {
        val DEFAULT_MEDIATION = DaroMediationType.Daro

        fun fromServerWeights(weights: Map<DaroMediationType, Double>?): RoutingPolicy? = weights?.let(::RoutingPolicy)
    }
}
