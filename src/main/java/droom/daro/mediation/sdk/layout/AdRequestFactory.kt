package droom.daro.mediation.sdk.layout

import android.content.Context
import com.google.android.gms.ads.AdRequest
import droom.daro.core.adunit.DaroDefaultAdUnit

/**
 * Builds the Google ad request for one load. Every format asks for a plain request.
 */
object AdRequestFactory {
    fun create(context: Context, adUnit: DaroDefaultAdUnit): AdRequest = AdRequest.Builder().build()
}
