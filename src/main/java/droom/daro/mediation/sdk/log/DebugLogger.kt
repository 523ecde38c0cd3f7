package droom.daro.mediation.sdk.log

import android.util.Log

/**
 * The library's one debug log. The packages droom.daro.mediation.sdk and .logging name it too.
 */
object DebugLogger {
    private const val TAG = "DARO SDK"

    val instance: DebugLogger
        get() = this

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun log(tag: String, key: String, message: String) {
        Log.d(TAG, "[$tag] $key: $message")
    }
}
