package droom.daro.core.model

/**
 * A failed load as the listener sees it.
 */
open class DaroAdLoadError {
    open val code: Int = DaroErrorCode.UNSPECIFIED.code
    open val message: String = ""
    open val networkName: String? = null
    open val latency: Int = 0
}
