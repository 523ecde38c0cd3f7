/*
 * Runs the SDK start-up sequence in one suspending call. It gets or creates the shared
 * MediationCache and loads it on the IO dispatcher. It then installs a key resolver and a routing
 * policy source, turns on event tracking, and initializes the mediations. After that it applies
 * any held COPPA status and sets the shared initialized flag. Last, it starts a key refresh job
 * unless one is still running.
 */
package droom.daro.mediation.sdk.startup

import android.app.Application
import droom.daro.DaroCoreSDK
import droom.daro.SDKConfig
import droom.daro.core.data.database.AdEventLogDatabase
import droom.daro.core.routing.MediationReadiness
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.adapter.MediationAdapter
import droom.daro.mediation.sdk.cache.CacheLoader
import droom.daro.mediation.sdk.cache.MediationCache
import droom.daro.mediation.sdk.consent.CoppaStatusHolder
import droom.daro.mediation.sdk.logging.DebugLogger
import droom.daro.mediation.sdk.managers.distinctNetworks
import droom.daro.mediation.sdk.resolver.KeyRefreshLambda
import droom.daro.mediation.sdk.resolver.KeyResolver
import droom.daro.mediation.sdk.network.KeyResolverFactory
import droom.daro.mediation.sdk.tracking.AdEventTracker
import droom.daro.mediation.sdk.tracking.InitTimer
import droom.daro.mediation.sdk.tracking.TrackerStartLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SdkStartupLambda(
    private val application: Application,
    private val initializer: MediationAdapter,
    private val config: SDKConfig,
    private val initialized: Ref.BooleanRef,
) {
    suspend operator fun invoke() {
        // Double-checked lookup: the unlocked read skips locking once an instance exists, and the
        // second read inside the lock stops two callers from each creating and storing a cache.
        val cache = MediationCache.instance ?: synchronized(MediationCache.Companion) {
            MediationCache.instance ?: MediationCache(application.applicationContext).also {
                MediationCache.instance = it
            }
        }

        val localResolver = KeyResolver(application, cache)

        // Load the cache before the mediation adapters are initialized.
        withContext(Dispatchers.IO) {
            CacheLoader(cache).load()
        }

        val keyResolver = KeyResolverFactory.create(
            application,
            cache,
            localResolver
        )
        DaroCoreSDK.keyResolver = keyResolver

        // With exactly one ready mediation, all traffic is routed to it.
        DaroCoreSDK.setRoutingPolicySource {
            // The source is evaluated each time it is asked for a policy; with no cached policy it
            // yields null. Example: ready mediations [A] gives the policy {A: 1.0}, while two
            // ready mediations keep the cached policy.
            cache.routingPolicy
                ?.let { initialPolicy ->
                    val readyMediations = MediationReadiness.readyMediations()
                    if (readyMediations.size == 1) {
                        RoutingPolicy(mapOf(readyMediations.first() to 1.0))
                    } else {
                        initialPolicy
                    }
                }
        }

        AdEventTracker.mediationPlatformName = initializer.logName
        AdEventTracker.application = application
        AdEventTracker.adEventLogDao = AdEventLogDatabase.getInstance(application).adEventLogDao()
        AdEventTracker.enabled = true
        // Tracker start runs in a new main-thread scope and is not awaited, so the init_start
        // event below can be logged before it finishes.
        MainScope().launch {
            TrackerStartLambda().invoke()
        }
        AdEventTracker.logEvent("client_sdk_init_start")

        val initStartTime = System.currentTimeMillis()
        val distinctMediations = DaroCoreSDK.mediationResolvers.values
        DaroCoreSDK.initMediations(distinctMediations, application, config)

        // Measured in milliseconds and covers only the initMediations call.
        InitTimer.elapsed = System.currentTimeMillis() - initStartTime

        // Apply a COPPA status that was set before initialization.
        val pendingCoppaStatus = CoppaStatusHolder.status
        if (pendingCoppaStatus != null) {
            // Each network that distinctNetworks returns for these mediations receives the held
            // status once.
            distinctNetworks(distinctMediations).forEach { network ->
                network.setCoppa(application, pendingCoppaStatus)
            }
        }

        DebugLogger.log(TAG, "[Daro-init] SDK init SUCCESS — gated on mediation init complete (init API not awaited)")
        // Set only after mediation initialization returns, so readers of this shared flag see true
        // only from this point on.
        initialized.element = true
        DebugLogger.log(TAG, "[Daro-init] Triggering init API asynchronously (cache refresh only, not awaited)")

        localResolver.context = application.applicationContext
        val existingRefreshJob = localResolver.job
        // A new refresh is launched only when there is no job or the previous one has ended, so a
        // still-running refresh is kept rather than duplicated.
        if (existingRefreshJob == null || !existingRefreshJob.isActive) {
            localResolver.job = localResolver.scope.launch {
                KeyRefreshLambda(localResolver, application).invoke()
            }
        }
    }

    companion object {
        private const val TAG = "DARO SDK"
    }
}
