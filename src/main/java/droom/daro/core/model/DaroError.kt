package droom.daro.core.model

/**
 * The resolved load error, carrying the [DaroErrorCode] it was resolved to.
 */
class DaroError(
    override val code: Int,
    val reason: DaroErrorCode,
    override val message: String,
    val adNetworkName: String?,
    override val latency: Int,
) : DaroAdLoadError() {
    override val networkName: String?
        get() = adNetworkName

    override fun toString(): String = "DaroError(code=$code, reason=$reason, message=$message, adNetworkName=$adNetworkName)"
}
