package droom.daro.mediation.sdk.resolver

import android.app.Application
import android.content.pm.PackageManager
import droom.daro.core.data.network.model.InitResponseDto
import droom.daro.mediation.sdk.cache.NetworkInitializer
import droom.daro.mediation.sdk.logging.DebugLogger
import droom.daro.mediation.sdk.util.JsonHolder
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Calls the init API for the app key and hands its response to NetworkInitializer. The API's base
 * URL is the DARO_INIT_API_URL meta-data entry; with none set the refresh is skipped.
 */
internal class KeyRefreshLambda(
    private val resolver: KeyResolver,
    private val application: Application,
) {
    suspend operator fun invoke() {
        val metaData = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData
        val baseUrl = metaData?.getString("DARO_INIT_API_URL")
        if (baseUrl == null) {
            DebugLogger.log(TAG, "[Daro-init] init API skipped: no DARO_INIT_API_URL meta-data")
            return
        }
        val appKey = metaData.getString("DARO_APP_KEY") ?: ""

        // A failed call leaves the cache as it is.
        val response = runCatching { fetch("$baseUrl/init?appKey=${URLEncoder.encode(appKey, "UTF-8")}") }
            .getOrElse {
                DebugLogger.log(TAG, "[Daro-init] init API FAILED: $it")
                return
            }
        NetworkInitializer(response, resolver.cache).initialize()
    }

    private fun fetch(url: String): InitResponseDto {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            check(connection.responseCode == HttpURLConnection.HTTP_OK) { "HTTP ${connection.responseCode}" }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return JsonHolder.json.decodeFromString<InitResponseDto>(body)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TAG = "DARO SDK"
    }
}
