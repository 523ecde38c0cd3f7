package droom.daro.core.model

/**
 * What a network tells of a loaded ad: the ad network that served it.
 */
interface DaroAdInfo {
    val adNetwork: String?
}
