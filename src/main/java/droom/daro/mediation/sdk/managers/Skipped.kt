/*
 * Init result that records a skip together with its reason text.
 */
package droom.daro.mediation.sdk.managers

data class Skipped(val reason: String): InitResult
