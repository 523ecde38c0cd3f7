/*
 * Reads the app key from the manifest meta-data and returns an empty string when the bundle or the
 * key is absent.
 */
package droom.daro.mediation.sdk.util

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

fun Application.readAppKey(): String {
    val ai: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    val bundle: Bundle? = ai.metaData
    return bundle?.getString("DARO_APP_KEY") ?: ""
}
