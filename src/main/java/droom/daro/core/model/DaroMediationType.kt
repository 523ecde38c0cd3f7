/*
 * Defines two mediation types, each tied to a platform name and a server name.
 */
package droom.daro.core.model

enum class DaroMediationType(
    val mediationPlatformName: String,
    val serverName: String,
) {
    Daro("admob", "daro"),
    DaroM("applovin", "darom"),
    ;

    companion object {
        /**
         * Matches on serverName only and exactly, so a platform name like "admob" or any unknown
         * name yields null.
         */
        fun fromString(platformName: String): DaroMediationType? {
            return entries.find {
                it.serverName == platformName
            }
        }
    }
}
