/*
 * The GDPR states that DaroCoreSDK.setGdpr forwards to each distinct network.
 */
package droom.daro.core.consent

enum class GdprStatus {
    APPLIES_TRUE,
    APPLIES_FALSE,
    DOES_NOT_APPLY,
    UNSET,
}
