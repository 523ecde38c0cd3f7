package droom.daro

import android.app.Application
import android.content.Context
import droom.daro.core.consent.CcpaStatus
import droom.daro.core.consent.GdprStatus
import droom.daro.core.model.DaroMediationType
import droom.daro.core.routing.MediationReadiness
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.adapter.MediationAdapter
import droom.daro.mediation.sdk.managers.distinctNetworks
import droom.daro.mediation.sdk.model.AdUnitInfo
import droom.daro.mediation.sdk.network.ConfigSource
import droom.daro.mediation.sdk.network.NoOpResolver
import droom.daro.mediation.sdk.startup.InitializeSdkLambda
import droom.daro.mediation.sdk.startup.SdkStartupLambda
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The state both Daro objects share: the registered adapters, the start-up and the key resolver
 * that the loaders read.
 */
object DaroCoreSDK {
    /**
     * What droom.daro.a.Daro and droom.daro.m.Daro offer alike.
     */
    interface Bridge {
        fun init(application: Application, sdkConfig: SDKConfig)

        suspend fun initAsync(application: Application, sdkConfig: SDKConfig): Boolean

        fun setAppMuted(isMute: Boolean)

        fun grantGdpr(context: Context, consentString: String)

        fun rejectGdpr(context: Context, consentString: String)

        fun grantCCPA(context: Context, consentString: String)

        fun rejectCCPA(context: Context, consentString: String)

        fun grantCOPPA(context: Context)

        fun rejectCOPPA(context: Context)

        fun setUserId(context: Context, userId: String)

        fun openDebugger(context: Context)
    }

    /**
     * Draws the weighted pick between mediations; tests may set random.
     */
    class Router(var random: Random = Random.Default)

    fun interface AdUnitInfoStore {
        fun find(key: String): AdUnitInfo?
    }

    fun interface FeeRates {
        fun rate(): Float
    }

    /**
     * One adapter per mediation type, in the order they were registered.
     */
    val adapters: MutableMap<DaroMediationType, MediationAdapter> = mutableMapOf()
    val mediations get() = adapters
    val mediationResolvers get() = adapters

    /**
     * NoOpResolver until start-up sets the resolver of the app key.
     */
    internal var keyResolver: ConfigSource = NoOpResolver
    internal val configSource get() = keyResolver

    /**
     * A unit's info as the key resolver has it cached; null for a key it can't resolve yet.
     */
    val adUnitInfoStore = AdUnitInfoStore { keyResolver.findCached(it) }

    /**
     * The fee rate the key resolver holds: 0.2 until the init API or the cache gives one.
     */
    val feeRates = FeeRates { keyResolver.feeRate }

    val router = Router()

    @Volatile
    var lastRoutedMediation: DaroMediationType? = null

    internal var routingPolicySource: () -> RoutingPolicy? = { null }

    /**
     * True until init is first called.
     */
    @Volatile
    var notInitialized = true
        private set

    private val initialized = Ref.BooleanRef()
    private val startedUp = CompletableDeferred<Unit>()
    private val started = mutableSetOf<DaroMediationType>()
    private val sdksStarted = mutableSetOf<MediationAdapter>()

    fun getMediation(type: DaroMediationType): MediationAdapter = adapters.getValue(type)

    fun init(adapter: MediationAdapter, application: Application, version: String, config: SDKConfig) {
        start(adapter, application, config)
    }

    suspend fun initAsync(adapter: MediationAdapter, application: Application, version: String, config: SDKConfig): Boolean {
        start(adapter, application, config)?.join()
        startedUp.await()
        return initialized.element
    }

    /**
     * Registers the adapter and runs the start-up once; it runs again only when an adapter that
     * no start-up has seen was registered since. It runs on the main thread after the current
     * task, so adapters registered by then start with it.
     */
    private fun start(adapter: MediationAdapter, application: Application, config: SDKConfig): Job? {
        adapters[adapter.mediationType] = adapter
        notInitialized = false
        if (!synchronized(started) { started.addAll(adapters.keys) }) return null
        return MainScope().launch {
            SdkStartupLambda(application, adapter, config, initialized).invoke()
            startedUp.complete(Unit)
        }
    }

    /**
     * Waits for the start-up, then runs the block.
     */
    suspend fun execute(block: suspend () -> Unit) {
        startedUp.await()
        block()
    }

    /**
     * Starts the SDKs of each adapter that no start-up has started yet, so a later init keeps an
     * earlier one's config; then waits for every adapter and records it as ready.
     */
    internal suspend fun initMediations(adapters: Collection<MediationAdapter>, application: Application, config: SDKConfig) {
        adapters.filter(sdksStarted::add).forEach { InitializeSdkLambda(it, application, config).invoke() }
        adapters.forEach {
            it.awaitInitialized()
            MediationReadiness.markReady(it.mediationType)
        }
    }

    fun setRoutingPolicySource(source: () -> RoutingPolicy?) {
        routingPolicySource = source
    }

    fun setGdpr(context: Context, status: GdprStatus, consentString: String) {
        distinctNetworks(adapters.values).forEach { it.setGdpr(context, status, consentString) }
    }

    fun setCcpa(context: Context, status: CcpaStatus, consentString: String) {
        distinctNetworks(adapters.values).forEach { it.setCcpa(context, status, consentString) }
    }

    fun setUserId(context: Context, userId: String) {
        adapters.values.forEach { it.setUserId(context, userId) }
    }

    fun openDebugger(context: Context) {
        adapters.values.forEach { it.openDebugger(context) }
    }

    fun openDebugger(context: Context, mediation: DaroMediationType) {
        adapters[mediation]?.openDebugger(context)
    }
}
