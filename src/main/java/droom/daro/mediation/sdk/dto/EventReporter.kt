package droom.daro.mediation.sdk.dto

import droom.daro.mediation.sdk.event.AdEvent
import droom.daro.mediation.sdk.tracking.AdEventTracker

/**
 * Hands the loaders' ad events to the event log.
 */
internal object EventReporter {
    fun report(event: AdEvent) {
        AdEventTracker.logEvent(event)
    }
}
