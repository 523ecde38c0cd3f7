package droom.daro.core.model

/**
 * Net revenue of one paid event, in micros of [currencyCode].
 */
data class DaroAdRevenue(
    val revenueMicros: Long,
    val currencyCode: String,
    val precision: Int,
)
