package droom.daro.mediation.sdk.network

import kotlinx.coroutines.Job

/**
 * Runs the init API call; job is that call while one has been started.
 */
internal interface Initializer {
    val job: Job?
}
