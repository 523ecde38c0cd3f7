package droom.daro.mediation.sdk.route

import droom.daro.core.model.DaroMediationType

/**
 * The mediation a load goes to, with that mediation's ad unit id.
 */
data class MediationRoute(
    val mediation: DaroMediationType,
    val adUnitId: String,
    val adUnitSeqId: Long?,
)
