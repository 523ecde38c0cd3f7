/*
 * Base class for a network-specific ad loader; it holds the context, ad unit, network unit id and
 * optional sequence id that its load implementation uses.
 */
package droom.daro.mediation.sdk.adapter

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader

abstract class MediationAdLoader(
    protected val context: Context,
    protected val adUnit: DaroDefaultAdUnit,
    protected val mediationAdUnitId: String,
    protected val adUnitSeqId: Long? = null,
) {
    abstract fun load(adLoader: DaroDefaultAdLoader<*, *, *>, daroAdListener: DaroAdListener): Unit?
}
