/*
 * Load error reasons, each with the numeric code DaroError carries. UNSPECIFIED (-1) is
 * DaroAdLoadError's default code.
 */
package droom.daro.core.model

enum class DaroErrorCode(val code: Int) {
    UNSPECIFIED(-1),
    NOT_INITIALIZED(-2),
    INVALID_AD_UNIT_IDENTIFIER(-3),
    INTERNAL_ERROR(0),
    INVALID_REQUEST(1),
    NETWORK_ERROR(2),
    NO_FILL(3),
}
