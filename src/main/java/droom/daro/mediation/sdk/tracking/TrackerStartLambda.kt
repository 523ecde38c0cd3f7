package droom.daro.mediation.sdk.tracking

import droom.daro.mediation.sdk.log.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once start-up has enabled the event log. Nothing is sent anywhere; it reports how many
 * events the device keeps.
 */
internal class TrackerStartLambda {
    suspend operator fun invoke() {
        val dao = AdEventTracker.adEventLogDao ?: return
        val kept = withContext(Dispatchers.IO) { dao.count() }
        DebugLogger.log(TAG, "Event log enabled, $kept events kept")
    }

    companion object {
        private const val TAG = "AdEventTracker"
    }
}
