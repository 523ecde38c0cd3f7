/*
 * Flow collector that forwards only true values to the downstream collector and silently drops
 * every false one.
 */
package droom.daro.mediation.sdk.startup

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
