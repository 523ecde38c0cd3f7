/*
 * Why an ad could not be shown, given as a plain message.
 */
package droom.daro.core.model

class DaroAdDisplayFailError(val message: String)
