/*
 * Maps rows of the ad_unit_info table to AdUnitInfoEntity and back, addressing columns by their
 * position in COLUMNS.
 */
package droom.daro.core.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper

/**
 * Reads and writes the ad unit rows; values go in as parameters.
 */
internal class AdUnitInfoEntityDao(private val helper: SQLiteOpenHelper) {

    /**
     * All rows in the order they were inserted.
     */
    fun getAll(): List<AdUnitInfoEntity> =
        helper.readableDatabase.query(TABLE, COLUMNS, null, null, null, null, "rowid").use { cursor ->
            buildList {
                // Indexes 0 to 3 follow COLUMNS, which the query selects in that order; reordering
                // COLUMNS shifts every index here.
                while (cursor.moveToNext()) {
                    // getString gives null for a NULL sdk_key. refresh_interval is checked with
                    // isNull first because getInt would return 0 for NULL.
                    add(
                        AdUnitInfoEntity(
                            daroAdUnitId = cursor.getString(0),
                            sdkKey = cursor.getString(1),
                            mediationAdUnitId = cursor.getString(2),
                            refreshInterval = if (cursor.isNull(3)) null else cursor.getInt(3),
                        )
                    )
                }
            }
        }

    /**
     * With no entities, an empty transaction is opened and committed.
     */
    fun insertAll(vararg entities: AdUnitInfoEntity) {
        val db = helper.writableDatabase
        // One transaction covers the whole batch: if any step throws before
        // setTransactionSuccessful, endTransaction rolls back every row of it.
        db.beginTransaction()
        try {
            entities.forEach {
                val values = ContentValues().apply {
                    put(COLUMNS[0], it.daroAdUnitId)
                    put(COLUMNS[1], it.sdkKey)
                    put(COLUMNS[2], it.mediationAdUnitId)
                    put(COLUMNS[3], it.refreshInterval)
                }
                db.insert(TABLE, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            // Runs in every case, so the transaction is closed even when building or inserting a
            // row throws.
            db.endTransaction()
        }
    }

    companion object {
        const val TABLE = "ad_unit_info"
        /**
         * This order is shared by getAll's cursor indexes and insertAll's puts.
         */
        val COLUMNS = arrayOf("daro_ad_unit_id", "sdk_key", "mediation_ad_unit_id", "refresh_interval")
    }
}
