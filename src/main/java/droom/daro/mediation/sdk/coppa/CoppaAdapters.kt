package droom.daro.mediation.sdk.coppa

import droom.daro.mediation.sdk.adapter.MediationAdapter
import droom.daro.mediation.sdk.managers.NetworkManager
import droom.daro.mediation.sdk.managers.distinctNetworks

/**
 * The network managers that receive setCoppa: one per network of these adapters.
 */
fun Collection<MediationAdapter>.coppaAdapters(): List<NetworkManager> = distinctNetworks(this)
