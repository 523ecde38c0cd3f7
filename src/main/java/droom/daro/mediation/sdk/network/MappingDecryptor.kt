package droom.daro.mediation.sdk.network

/**
 * No bundled mapping ships with the library, so there is nothing to decrypt.
 */
internal object MappingDecryptor {
    fun decrypt(): String? = null
}
