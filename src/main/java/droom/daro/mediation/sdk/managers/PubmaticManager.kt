/*
 * Registers Pubmatic with its network and name, and overrides no init or consent behaviour.
 */
package droom.daro.mediation.sdk.managers

import droom.daro.core.network.DaroAdNetwork

object PubmaticManager: NetworkManager {

    override val network: DaroAdNetwork = DaroAdNetwork.PUBMATIC

    override val name: String = "PubmaticManager"

}
