/*
 * Appends and counts rows of the ad_event_log table through the helper it is given, opening the
 * writable or readable database on each call.
 */
package droom.daro.core.data.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteOpenHelper

/**
 * Writes and counts the rows of the event log; values go in as parameters.
 */
internal class AdEventLogDao(private val helper: SQLiteOpenHelper) {

    /**
     * session and name are non-null because the schema marks those columns NOT NULL; the other
     * fields may be null and are stored as NULL.
     */
    fun insert(
        session: String,
        name: String,
        platform: String?,
        adUnit: String?,
        mediation: String?,
        network: String?,
        time: Long
    ) {
        val values = ContentValues().apply {
            put("session", session)
            put("name", name)
            put("platform", platform)
            put("ad_unit", adUnit)
            put("mediation", mediation)
            put("network", network)
            put("time", time)
        }
        // insert returns the new row id, or -1 on failure; the result is not used.
        helper.writableDatabase.insert(TABLE, null, values)
    }

    /**
     * queryNumEntries runs a COUNT query in SQLite, so no rows are read into Kotlin.
     */
    fun count(): Long = DatabaseUtils.queryNumEntries(helper.readableDatabase, TABLE)

    companion object {
        const val TABLE = "ad_event_log"
    }
}
