/*
 * Holds the fields of a decrypted key. mediationType follows from the flag, and getAdUnitIds lists
 * the primary network's id plus the other network's id whenever it is not a zero placeholder.
 */
package droom.daro.mediation.sdk.network

import droom.daro.core.model.DaroMediationType

/**
 * flag 비트 매핑
 * 00 → ADMOB
 * 10 → APPLOVIN
 * 01, 11 → APPLOVIN (기본값)
 */
internal data class DaroAdUnitKeyPayload(
    val version: Int,
    val adUnitSeqId: Long,
    val flag: AdNetworkFlag,
    // Daro AdMob용 AdUnitId (예: "ca-app-pub-{adMobAppDigits}/{adMobAdId}")
    val adMobAdUnitId: String,
    // Daro AppLovin용 AdUnitId
    val appLovinAdUnitId: String,
) {
    /**
     * The primary id is always included, even if it is empty or all zeros. The AdMob id is dropped
     * when it is empty or ends in "/0", and the AppLovin id is dropped when every character is
     * '0'; for example, an ADMOB key with AppLovin id "0000000000000000" yields only a Daro entry.
     */
    fun getAdUnitIds(): Map<DaroMediationType, String> {
        return buildMap {
            when (val type = mediationType) {
                DaroMediationType.DaroM -> {
                    put(type, appLovinAdUnitId)
                    if (adMobAdUnitId.isNotEmpty() && !adMobAdUnitId.endsWith("/0")) {
                        put(DaroMediationType.Daro, adMobAdUnitId)
                    }
                }
                DaroMediationType.Daro -> {
                    put(type, adMobAdUnitId)
                    if (!appLovinAdUnitId.all { it == '0' }) {
                        put(DaroMediationType.DaroM, appLovinAdUnitId)
                    }
                }
                else -> {}
            }
        }
    }

    val mediationType: DaroMediationType
        get() = when (flag) {
            AdNetworkFlag.ADMOB -> DaroMediationType.Daro
            AdNetworkFlag.APPLOVIN -> DaroMediationType.DaroM
        }
}
