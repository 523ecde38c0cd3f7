/*
 * Suspends until the loader's internal load call finishes on the main dispatcher.
 */
package droom.daro.mediation.sdk.tasks

import droom.daro.loader.DaroAdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadOnMainTask(
    private val loader: DaroAdLoader,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            loader.loadAdOnceInternal()
        }
    }
}
