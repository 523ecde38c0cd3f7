/*
 * Requests an app open ad under the mediation ad unit id. An AppOpenLoadCallback then turns the
 * outcome into success or failure calls on the given loader.
 */
package droom.daro.mediation.sdk.appopen

import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd
import droom.daro.core.adunit.DaroAppOpenAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.layout.AdRequestFactory

class AppOpenAdLoader(context: Context, adUnit: DaroAppOpenAdUnit, mediationAdUnitId: String) :
    MediationAdLoader(context, adUnit, mediationAdUnitId) {

    override fun load(loader: DaroDefaultAdLoader<*, *, *>, listener: DaroAdListener) {
        // The generic cast is unchecked because type arguments are erased, so it never throws
        // here. It lets the callback hand an AppOpenAdWrapper to the loader.
        AppOpenAd.load(
            context, mediationAdUnitId, AdRequestFactory.create(context, adUnit),
            AppOpenLoadCallback(loader as DaroDefaultAdLoader<*, in AppOpenAdWrapper, *>, listener)
        )
    }
}
