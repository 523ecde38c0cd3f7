/*
 * Flow collector that ignores each emitted Boolean and runs the stored suspend function once per
 * emission.
 */
package droom.daro.mediation.sdk.startup

import kotlinx.coroutines.flow.FlowCollector

internal class LambdaCollector(private val function: suspend () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        function()
    }
}
