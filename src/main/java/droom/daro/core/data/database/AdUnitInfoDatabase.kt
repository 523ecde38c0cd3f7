/*
 * Stores ad unit rows in one ad_unit_info table, using a single process-wide helper built from the
 * application context. clearAllTables empties that table but keeps its schema.
 */
package droom.daro.core.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The ad units of the last init response, kept for the next start.
 */
internal class AdUnitInfoDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "daro_ad_unit_info.db", null, 1) {

    private val dao = AdUnitInfoEntityDao(this)

    fun adUnitInfoEntityDao(): AdUnitInfoEntityDao = dao

    /**
     * Empties every table of this database.
     */
    fun clearAllTables() {
        // A null where clause deletes every row; the table itself stays.
        writableDatabase.delete(AdUnitInfoEntityDao.TABLE, null, null)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // There is no primary key or unique constraint, so inserting the same daro_ad_unit_id
        // twice stores two rows.
        db.execSQL(
            "CREATE TABLE ${AdUnitInfoEntityDao.TABLE} (daro_ad_unit_id TEXT NOT NULL, sdk_key TEXT, " +
                "mediation_ad_unit_id TEXT NOT NULL, refresh_interval INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: AdUnitInfoDatabase? = null

        /**
         * Double-checked locking, so only one helper and one dao exist per process.
         */
        fun getInstance(context: Context): AdUnitInfoDatabase = instance ?: synchronized(this) {
            instance ?: AdUnitInfoDatabase(context.applicationContext).also { instance = it }
        }
    }
}
