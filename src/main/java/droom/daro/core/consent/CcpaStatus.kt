/*
 * The CCPA states that DaroCoreSDK.setCcpa forwards to each distinct network.
 */
package droom.daro.core.consent

enum class CcpaStatus {
    OPT_IN,
    OPT_OUT,
    UNSET,
}
