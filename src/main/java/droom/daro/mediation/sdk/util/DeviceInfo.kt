/*
 * Collects device identifiers and a country code. The advertising ID is withheld when the shared
 * COPPA status is child.
 */
package droom.daro.mediation.sdk.util

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import droom.daro.core.consent.CoppaStatus
import droom.daro.mediation.sdk.consent.CoppaStatusHolder
import java.util.Locale

fun Context.getAdvertisingId(): String {
    if (CoppaStatusHolder.status == CoppaStatus.CHILD) return ""
    return try {
        // An exception from this lookup, or a null ID, gives an empty string.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this)
        adInfo.id ?: ""
    } catch (exception: Exception) {
        // Advertising ID is unavailable
        ""
    }
}

fun getAndroidId(context: Context): String {
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

fun Context.getCountryCode(): String {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var countryCode = tm.simCountryIso
    // Falls back from the SIM country to the network country, then to the default locale. For
    // example, an empty SIM value and "kr" from the network give "KR".
    if (countryCode.isEmpty()) countryCode = tm.networkCountryIso
    if (countryCode.isEmpty()) countryCode = Locale.getDefault().country

    return countryCode.uppercase()
}
