package droom.daro.mediation.sdk.tracking

import android.app.Application
import droom.daro.core.data.database.AdEventLogDao
import droom.daro.mediation.sdk.event.AdEvent
import droom.daro.mediation.sdk.util.SessionHolder

/**
 * The event log. Start-up sets the platform, application and dao, then enables it; events that
 * come while it is disabled are dropped. Rows stay on the device: no server is named for them.
 */
internal object AdEventTracker {
    @Volatile
    var mediationPlatformName: String? = null

    @Volatile
    var application: Application? = null

    @Volatile
    var adEventLogDao: AdEventLogDao? = null

    @Volatile
    var enabled: Boolean = false

    /** Keeps an event of the SDK itself, which has no ad unit. */
    fun logEvent(name: String) {
        keep(name, null, null, null, System.currentTimeMillis())
    }

    fun logEvent(event: AdEvent) {
        keep(event.name, event.adUnit.key, event.mediationType?.serverName, event.network, event.timestamp)
    }

    private fun keep(name: String, adUnit: String?, mediation: String?, network: String?, time: Long) {
        if (!enabled) return
        adEventLogDao?.insert(SessionHolder.sessionId, name, mediationPlatformName, adUnit, mediation, network, time)
    }
}
