/*
 * Inside the core SDK's execute block, fetches the ad unit's remote config, builds the internal
 * single loader, and then sets the loading state to true.
 */
package droom.daro.mediation.sdk.tasks

import droom.daro.DaroCoreSDK
import droom.daro.loader.DaroDefaultAdLoader

class InitLoaderTask(
    private val loader: DaroDefaultAdLoader,
) {

    suspend fun run() {
        // Init internal loader
        DaroCoreSDK.execute {
            DaroCoreSDK.configSource.fetchRemote(loader.adUnit.key)

            loader.internalSingleAdLoader = loader.buildInternalSingleLoader(
                loader.context, loader.adUnit,
            )

            loader.loadingState.value = true
        }

    }
}
