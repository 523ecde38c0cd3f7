// Stands in for Unity Ads' MetaData, which can't be had here: values set take effect (are kept in
// committed) only on commit().
package com.unity3d.ads.metadata

import android.content.Context

class MetaData(context: Context) {
    private val values = HashMap<String, Any?>()

    fun set(key: String, value: Any?) {
        values[key] = value
    }

    fun commit() {
        committed.putAll(values)
    }

    companion object {
        val committed = HashMap<String, Any?>()
    }
}
