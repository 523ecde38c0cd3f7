/*
 * Owns the SQLite file for the ad event log: it creates the ad_event_log table on first open and
 * hands out one shared dao. getInstance keeps a single helper per process, built from the
 * application context so no activity is held.
 */
package droom.daro.core.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The device's event log: one row per event that AdEventTracker keeps.
 */
internal class AdEventLogDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "daro_ad_event_log.db", null, 1) {

    private val dao = AdEventLogDao(this)

    fun adEventLogDao(): AdEventLogDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        // id is assigned by autoincrement. session, name and time must be set; the other columns
        // may be null.
        db.execSQL(
            "CREATE TABLE ${AdEventLogDao.TABLE} (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "session TEXT NOT NULL, name TEXT NOT NULL, platform TEXT, ad_unit TEXT, " +
                "mediation TEXT, network TEXT, time INTEGER NOT NULL)"
        )
    }

    /**
     * While the version passed to the helper stays 1, no upgrade is requested.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: AdEventLogDatabase? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the instance is set, and
         * the second check inside the lock stops two racing callers from building two helpers.
         */
        fun getInstance(context: Context): AdEventLogDatabase = instance ?: synchronized(this) {
            instance ?: AdEventLogDatabase(context.applicationContext).also { instance = it }
        }
    }
}
