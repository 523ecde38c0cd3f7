/*
 * Marker type for mediation network managers; it adds no members to SdkManager.
 */
package droom.daro.mediation.sdk.managers

import droom.daro.core.network.SdkManager

interface NetworkManager: SdkManager
