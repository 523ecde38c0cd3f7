/*
 * The ad networks a manager can name through SdkManager.network.
 */
package droom.daro.core.network

enum class DaroAdNetwork {
    ADMOB,
    APPLOVIN,
    DARO_BID,
    DT_EXCHANGE,
    PANGLE,
    PUBMATIC,
    UNITY_ADS,
}
