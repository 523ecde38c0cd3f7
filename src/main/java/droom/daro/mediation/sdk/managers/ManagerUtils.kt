/*
 * Flattens the managers of every adapter into one list and drops repeats by network, keeping the
 * first-seen order.
 */
package droom.daro.mediation.sdk.managers

import droom.daro.core.network.DaroAdNetwork
import droom.daro.mediation.sdk.adapter.MediationAdapter

// Collects the network managers of all adapters, keeping the first one per network.
fun distinctNetworks(adapters: Collection<MediationAdapter>): ArrayList<NetworkManager> {
    val networkManagers = ArrayList<NetworkManager>()
    adapters.forEach { adapter -> networkManagers.addAll(adapter.networks) }
    val networkSet = HashSet<DaroAdNetwork>()
    val result = ArrayList<NetworkManager>()
    networkManagers.forEach { manager ->
        manager.network.let { network ->
            if (networkSet.add(network)) {
                result.add(manager)
            }
        }
    }
    return result
}
