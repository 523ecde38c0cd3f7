/*
 * Loads an ad for one ad unit by choosing a mediation route and building that mediation's own
 * loader for it. On construction a route is computed in the background and parked as pending, and
 * routedMediation is set so it can be read before any load. The first loader build takes the
 * pending route, and later builds compute a new one. loadAdOnceInternal starts validation through
 * ValidateAdUnitTask, and tryLoad then builds or reuses a loader and starts it. routedMediation,
 * pendingRoute and the last built loader are kept across loads.
 */
package droom.daro.loader

import android.content.Context

import droom.daro.DaroCoreSDK
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroAd
import droom.daro.core.model.DaroError
import droom.daro.core.model.DaroErrorCode
import droom.daro.core.model.DaroMediationType
import droom.daro.core.routing.RoutingPolicy
import droom.daro.mediation.sdk.adapter.MediationAdLoader
import droom.daro.mediation.sdk.model.AdLoadFailure
import droom.daro.mediation.sdk.route.MediationRoute
import droom.daro.mediation.sdk.tasks.ValidateAdUnitTask

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class DaroDefaultAdLoader<T : DaroDefaultAdUnit, Ad : DaroAd<*>, LISTENER : DaroAdLoadListener<in Ad>>(
        private val context: Context,
        private val adUnit: T,
        sendEventLog: Boolean = true
) : DaroAdLoader<T, Ad, LISTENER>(context, adUnit, sendEventLog) {

    internal val loadingState = MutableStateFlow(false)

    /**
     * Last loader that was built; tryLoad reuses it when a new build yields null, and canLoadAd is
     * false while it is null.
     */
    internal var internalSingleAdLoader: MediationAdLoader? = null

    @Volatile
    override var routedMediation: DaroMediationType? = null

    override fun getRoutedMediation() = routedMediation

    /**
     * Route found by the constructor's routeMediation, kept until the first consumeRoute so the
     * first build uses the mediation already exposed through routedMediation.
     */
    @Volatile
    private var pendingRoute: MediationRoute? = null

    init {
        // If the unit is not yet in adUnitInfoStore, findRoute returns null and neither
        // routedMediation nor pendingRoute is set here.
        coroutineScope.launch {
            routeMediation()
        }
    }

    internal val adUnitKey: String get() = adUnit.key

    /**
     * Runs once ValidateAdUnitTask has found the unit. If no new loader can be built, the previous
     * one is reused; with neither (no registered mediation has an id for the unit, or building
     * threw), the load fails.
     */
    internal suspend fun tryLoad() {
        val loader = buildInternalSingleLoader(context, adUnit) ?: internalSingleAdLoader
        if (loader != null) {
            // The loader is stored only after load returns, so a loader whose load throws does not
            // replace the earlier one.
            loader.load(this, adEventListenerForEventLog)
            internalSingleAdLoader = loader
        } else {
            val msg = "No mediation loader could be built for the ad unit"
            val code = DaroErrorCode.INTERNAL_ERROR
            // The failure carries INTERNAL_ERROR both in the outer failure and in the wrapped
            // DaroError.
            onAdLoadFail(AdLoadFailure(-1, msg, null, 0, DaroError(code.code, code, msg, null, 0)))
        }
    }

    override val canLoadAd: Boolean
        get() = internalSingleAdLoader != null && DaroCoreSDK.adUnitInfoStore.find(adUnit.key) != null

    override fun routeMediation() {
        // With no route, the earlier routedMediation and pendingRoute stay as they were.
        val route = findRoute() ?: return
        pendingRoute = route
        routedMediation = route.mediation
    }

    internal fun consumeRoute(): MediationRoute? {
        // The pending route is handed out once; the next call recomputes through findRoute and,
        // with several candidates, may pick another mediation at random.
        pendingRoute?.let {
            pendingRoute = null
            return it
        }
        return findRoute()
    }

    internal fun markRouted(mediation: DaroMediationType) {
        routedMediation = mediation
    }

    override val shouldRefreshWhenImpressionFailed: Boolean
        get() = routedMediation?.let {
            DaroCoreSDK.getMediation(it).shouldRefreshWhenImpressionFailed
        } ?: false

    internal open fun buildInternalSingleLoader(context: Context, adUnit: T): MediationAdLoader? {
        val route = consumeRoute() ?: return null
        // A throwing builder counts as null, so tryLoad falls back to the earlier loader;
        // markRouted runs only on success, though the route is consumed either way.
        return try {
            DaroCoreSDK.getMediation(route.mediation)
                .buildInternalSingleLoader(context, adUnit, route.adUnitId, route.adUnitSeqId)
        } catch (exception: Exception) {
            null
        }?.also {
            markRouted(route.mediation)
        }
    }

    final override suspend fun loadAdOnceInternal() {
        DaroCoreSDK.execute { ValidateAdUnitTask(this).run() }
    }

    private fun findRoute(): MediationRoute? {
        val unit = DaroCoreSDK.adUnitInfoStore.find(adUnit.key) ?: return null
        val mediations = DaroCoreSDK.mediations.keys
        val router = DaroCoreSDK.router

        // Only mediations registered in DaroCoreSDK.mediations are candidates for this unit.
        val mediationToAdUnitId = unit.mediationAdUnitIds
            .filter { (mediation, _) ->
                mediations.contains(mediation)
            }
        val result = when (mediationToAdUnitId.size) {
            0 -> null
            1 -> {
                // 라우팅 로직이 필요 없는 경우 바로 리턴
                val (mediation, adUnitId) = mediationToAdUnitId.entries.first()
                MediationRoute(mediation, adUnitId, unit.adUnitSeqId)
            }
            else -> {
                // Weights are narrowed to candidates, so a weight for an unregistered mediation
                // never wins.
                val weights =
                    unit.routingPolicy.weights.filterKeys(mediationToAdUnitId::containsKey)
                val policy = RoutingPolicy(weights)

                // 유한한 양수 가중치만 가중치 비율에 따라 무작위 선택
                val validWeights = policy.weights.filterValues { it.isFinite() && it > 0.0 }
                val sum = validWeights.values.sum()
                val routed = if (validWeights.isNotEmpty() && sum.isFinite() && sum > 0.0) {
                    // Walks the weights, subtracting each until the remainder goes below zero;
                    // with A=1, B=3 (sum 4) and target 2.5, A leaves 1.5, then B gives -1.5 and is
                    // picked.
                    var target = router.random.nextDouble(sum)
                    var picked: DaroMediationType? = null
                    for ((candidate, weight) in validWeights) {
                        val next = target - weight
                        if (next < 0.0) {
                            picked = candidate
                            break
                        }
                        target = next
                    }
                    // Takes the last valid key if rounding keeps every remainder at zero or above.
                    picked ?: validWeights.keys.last()
                } else {
                    RoutingPolicy.DEFAULT_MEDIATION
                }

                // A pick with no ad unit id here, such as a DEFAULT_MEDIATION that is not a
                // candidate, falls back to the first candidate in map order.
                val mediation = routed
                    .takeIf(mediationToAdUnitId::containsKey)
                    ?: mediationToAdUnitId.keys.first()
                val adUnitId = mediationToAdUnitId.getValue(mediation)
                MediationRoute(mediation, adUnitId, unit.adUnitSeqId)
            }
        }

        if (result != null) {
            // Every successful route is recorded globally, whether it came from the constructor or
            // from consumeRoute.
            DaroCoreSDK.lastRoutedMediation = result.mediation
        }

        return result
    }
}
