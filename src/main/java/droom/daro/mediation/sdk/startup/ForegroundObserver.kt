/*
 * Tracks whether a lifecycle owner is started, and publishes that as a read-only state flow of
 * ForegroundState.
 */
package droom.daro.mediation.sdk.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ForegroundObserver : LifecycleEventObserver {

    /**
     * Starts as BACKGROUND until the first ON_START arrives; it is public and mutable, so outside
     * code can also write it.
     */
    val mutableState = MutableStateFlow(ForegroundState.BACKGROUND)
    val state = mutableState.asStateFlow()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> mutableState.value = ForegroundState.FOREGROUND
            // Other events such as ON_PAUSE or ON_RESUME leave the state unchanged.
            Lifecycle.Event.ON_STOP -> mutableState.value = ForegroundState.BACKGROUND
            else -> Unit
        }
    }
}
