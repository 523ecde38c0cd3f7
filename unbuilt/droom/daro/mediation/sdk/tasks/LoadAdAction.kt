/*
 * Lets a loader's load attempt be passed as a plain no-argument function.
 */
package droom.daro.mediation.sdk.tasks

import droom.daro.loader.DaroAdLoader

/**
 * Calls [DaroAdLoader.startLoadAttempt] when invoked.
 */
class LoadAdAction(
    private val loader: DaroAdLoader
) : () -> Unit {
    override operator fun invoke() = loader.startLoadAttempt()
}
