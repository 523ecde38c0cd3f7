/*
 * A thread-safe set of the mediations whose adapters finished their init;
 * DaroCoreSDK.initMediations adds to it.
 */
package droom.daro.core.routing

import droom.daro.core.model.DaroMediationType
import java.util.concurrent.ConcurrentHashMap

/**
 * The mediations whose adapters finished their init.
 */
object MediationReadiness {
    private val ready = ConcurrentHashMap.newKeySet<DaroMediationType>()

    fun markReady(mediation: DaroMediationType) {
        ready.add(mediation)
    }

    /**
     * Returns a copy, so later markReady calls don't change a set that was already handed out.
     */
    fun readyMediations(): Set<DaroMediationType> = ready.toSet()
}
