package droom.daro.mediation.sdk.network

/**
 * Waits until the initializer's init API call has finished; returns at once when none was started.
 */
internal class AwaitInitApi(private val initializer: Initializer) {
    suspend operator fun invoke() {
        initializer.job?.join()
    }
}
