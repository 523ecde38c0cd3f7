package droom.daro.mediation.sdk.tracking

import android.app.Application
import droom.daro.core.data.database.AdEventLogDao
import droom.daro.mediation.sdk.event.AdEvent
import droom.daro.mediation.sdk.util.SessionHolder

/**
 * The event log. Start-up sets the platform, application and dao, then enables it; events that
 * come before are kept and written then. Rows stay on the device: no server is named for them.
 */
internal object AdEventTracker {
    @Volatile
    var mediationPlatformName: String? = null

    @Volatile
    var application: Application? = null

    @Volatile
    var adEventLogDao: AdEventLogDao? = null

    private val pending = mutableListOf<() -> Unit>()

    @Volatile
    var enabled: Boolean = false
        set(value) = synchronized(pending) {
            field = value
            if (value) pending.forEach { it() }.also { pending.clear() }
        }

    /** Keeps an event of the SDK itself, which has no ad unit. */
    fun logEvent(name: String) {
        keep(name, null, null, null, System.currentTimeMillis())
    }

    fun logEvent(event: AdEvent) {
        keep(event.name, event.adUnit.key, event.mediationType?.serverName, event.network, event.timestamp)
    }

    private fun keep(name: String, adUnit: String?, mediation: String?, network: String?, time: Long) {
        val row: () -> Unit = { adEventLogDao?.insert(SessionHolder.sessionId, name, mediationPlatformName, adUnit, mediation, network, time) }
        synchronized(pending) { if (enabled) row() else pending += row }
    }
}
