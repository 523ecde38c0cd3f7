/*
 * A single-method listener for an ad's net revenue, so a lambda can be passed.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdRevenue

fun interface DaroPaidEventListener {
    fun onPaidEvent(revenue: DaroAdRevenue)
}
