/*
 * Init result that carries a readable reason why a network failed to start.
 */
package droom.daro.mediation.sdk.managers

data class Failed(val message: String): InitResult
