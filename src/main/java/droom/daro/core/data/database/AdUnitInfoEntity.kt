package droom.daro.core.data.database

/**
 * One ad unit of the last init response.
 */
internal data class AdUnitInfoEntity(
    val daroAdUnitId: String,
    val sdkKey: String?,
    val mediationAdUnitId: String,
    val refreshInterval: Int?,
)
