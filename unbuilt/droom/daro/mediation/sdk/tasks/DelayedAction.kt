package droom.daro.mediation.sdk.tasks

import kotlinx.coroutines.delay

/**
 * An action running after [delayMillis] milliseconds.
 */
class DelayedAction(
    private val delayMillis: Long,
    private val action: LoadAdAction,
) {
    suspend fun run() {
        // If the coroutine is cancelled during the wait, the action never runs.
        delay(delayMillis)
        action()
    }
}
