package droom.daro.core.data.network.model

import droom.daro.core.model.DaroMediationType
import kotlinx.serialization.Serializable

/**
 * Routing weights by mediation server name ("daro", "darom").
 */
@Serializable
internal data class MediationWeightsDto(
    val weights: Map<String, Double> = emptyMap(),
) {
    /**
     * Names that match no mediation are dropped.
     */
    fun toWeights(): Map<DaroMediationType, Double> = weights.entries
        .mapNotNull { (name, weight) -> DaroMediationType.fromString(name)?.let { it to weight } }
        .toMap()
}
