/*
 * Declares a plugin contract whose only member is a string identifier.
 */
package droom.daro.m.plugin

import androidx.annotation.Keep

@Keep
interface DaroPlugin {
    val identifier: String
}
