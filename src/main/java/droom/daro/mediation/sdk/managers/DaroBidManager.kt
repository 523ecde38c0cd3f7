/*
 * Reads the app key from the manifest meta-data and starts DaroSdk with it, or returns Failed when
 * the key is missing.
 */
package droom.daro.mediation.sdk.managers

import android.app.Application
import android.content.pm.PackageManager
import droom.daro.SDKConfig
import droom.daro.ad.DaroSdk
import droom.daro.core.network.DaroAdNetwork

object DaroBidManager : NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.DARO_BID

    override val name: String = "DaroBidManager"

    override suspend fun init(
        application: Application,
        config: SDKConfig
    ): InitResult {
        // A missing meta-data bundle or key becomes an empty string. The blank check below turns
        // that into Failed, so DaroSdk.init is never called without a key.
        val appKey = application.packageManager.getApplicationInfo(
            application.packageName,
            PackageManager.GET_META_DATA
        ).metaData?.getString("DARO_APP_KEY") ?: ""
        if (appKey.isBlank()) {
            return Failed("DARO_APP_KEY not configured")
        }

        DaroSdk.init(appKey)

        return InitSuccess
    }
}
