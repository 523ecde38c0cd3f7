package droom.daro.mediation.sdk.resolver

import android.content.Context
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.network.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Holds what the init API refresh needs: the context, the cache it fills, and the refresh job
 * that AwaitInitApi waits on.
 */
internal class KeyResolver(
    var context: Context,
    val cache: MediationCache,
) : Initializer {
    @Volatile
    override var job: Job? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
