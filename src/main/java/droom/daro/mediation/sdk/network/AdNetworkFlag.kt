package droom.daro.mediation.sdk.network

/**
 * The network a "du" key's flag bits name as primary.
 */
internal enum class AdNetworkFlag {
    ADMOB,
    APPLOVIN,
}
