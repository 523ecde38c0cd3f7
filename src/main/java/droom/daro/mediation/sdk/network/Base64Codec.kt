package droom.daro.mediation.sdk.network

import android.util.Base64

/**
 * Decodes unpadded URL-safe base64; malformed input makes Base64.decode throw.
 */
internal fun androidBase64UrlDecode(value: String): ByteArray {
    return Base64.decode(
        value,
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
    )
}
