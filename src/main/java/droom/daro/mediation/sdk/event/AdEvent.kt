/*
 * Models the ad events the event log records, each subclass fixing its event name and taking its
 * network from what it carries. Impression and click events get their timestamp and a uuid from
 * the caller. Load events are stamped with the construction time by the base default and can be
 * built only through their companions' create functions.
 */
package droom.daro.mediation.sdk.event

import droom.daro.core.adunit.DaroAdUnit
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroMediationType

/**
 * One ad event as the event log keeps it: its name, the ad unit, the mediation it was routed to
 * (null before routing), the ad network when one is known, and when it happened.
 */
internal sealed class AdEvent(
    val name: String,
    val adUnit: DaroAdUnit,
    val mediationType: DaroMediationType?,
    val network: String?,
    val timestamp: Long = System.currentTimeMillis(),
)

/**
 * The network comes from adInfo.adNetwork. The timestamp is passed in rather than defaulted, so
 * the time recorded is the caller's, not the moment of construction.
 */
internal class AdImpressionEvent(
    adUnit: DaroAdUnit,
    val uuid: String,
    mediationType: DaroMediationType?,
    val adInfo: DaroAdInfo,
    timestamp: Long,
) : AdEvent("ad_impression", adUnit, mediationType, adInfo.adNetwork, timestamp)

/**
 * Mirrors the impression event under the name ad_click, with the network again read from adInfo.
 */
internal class AdClickEvent(
    adUnit: DaroAdUnit,
    val uuid: String,
    mediationType: DaroMediationType?,
    val adInfo: DaroAdInfo,
    timestamp: Long,
) : AdEvent("ad_click", adUnit, mediationType, adInfo.adNetwork, timestamp)

/**
 * The network is always null here, and the timestamp defaults to the time of construction.
 */
internal class LoadAttemptEvent private constructor(adUnit: DaroAdUnit, mediationType: DaroMediationType?) :
    AdEvent("load_attempt", adUnit, mediationType, null) {
    companion object {
        /**
         * This is the only way to build one, because the constructor is private.
         */
        fun create(adUnit: DaroAdUnit, mediation: DaroMediationType?) = LoadAttemptEvent(adUnit, mediation)
    }
}

internal class LoadSuccessEvent private constructor(
    adUnit: DaroAdUnit,
    mediationType: DaroMediationType?,
    val adInfo: DaroAdInfo,
) : AdEvent("load_success", adUnit, mediationType, adInfo.adNetwork) {
    companion object {
        /**
         * The network recorded is the one named in the loaded ad's info.
         */
        fun create(adUnit: DaroAdUnit, mediation: DaroMediationType?, adInfo: DaroAdInfo) =
            LoadSuccessEvent(adUnit, mediation, adInfo)
    }
}

internal class LoadFailureEvent private constructor(
    adUnit: DaroAdUnit,
    mediationType: DaroMediationType?,
    val error: DaroAdLoadError,
) : AdEvent("load_failure", adUnit, mediationType, error.networkName) {
    companion object {
        /**
         * The network comes from the load error's networkName, which may be null.
         */
        fun create(adUnit: DaroAdUnit, mediation: DaroMediationType?, err: DaroAdLoadError) =
            LoadFailureEvent(adUnit, mediation, err)
    }
}
