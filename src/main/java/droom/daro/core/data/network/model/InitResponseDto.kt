package droom.daro.core.data.network.model

import kotlinx.serialization.Serializable

/**
 * The init API's answer for the app key: its ad units, the fee rate and the SDK config.
 */
@Serializable
internal data class InitResponseDto(
    val adUnits: List<AdUnitDto>? = null,
    val feeRate: Float,
    val sdkConfig: SdkConfigDto? = null,
)

@Serializable
internal data class AdUnitDto(
    val daroAdUnitId: String,
    val sdkKey: String? = null,
    val mediationAdUnitId: String,
    val refreshInterval: Int? = null,
)

@Serializable
internal data class SdkConfigDto(
    val mediationWeights: MediationWeightsDto? = null,
)
