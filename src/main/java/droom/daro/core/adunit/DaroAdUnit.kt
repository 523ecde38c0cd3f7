package droom.daro.core.adunit

/**
 * An ad unit is named by its key: an encrypted "du" key or a legacy ad unit id.
 */
abstract class DaroAdUnit(
    val key: String,
    val format: DaroAdFormat,
)

enum class DaroAdFormat(val logName: String) {
    BANNER("banner"),
    NATIVE("native"),
    INTERSTITIAL("interstitial"),
    APP_OPEN("app_open"),
    REWARDED("rewarded"),
    LIGHT_POPUP("light_popup"),
}
