package droom.daro.mediation.sdk.plugin

/**
 * The manifest's DARO_APP_KEY is written in plain text, so there is nothing to decode: the key
 * is returned as it is.
 */
internal object AppKeyDecoder {
    fun decode(appKey: String): String = appKey
}
