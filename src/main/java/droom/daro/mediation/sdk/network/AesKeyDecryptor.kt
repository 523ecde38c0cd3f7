/*
 * Decodes keys that start with "du". It strips the prefix, base64url-decodes the rest,
 * AES-decrypts it with the 16-byte secret in ECB mode with no padding, and parses the 32-byte
 * result into a DaroAdUnitKeyPayload. Each check that fails logs a message and returns null, which
 * callers treat as a cue to use the legacy lookup.
 */
package droom.daro.mediation.sdk.network

import droom.daro.mediation.sdk.logging.DebugLogger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal class AesKeyDecryptor(
    private val secret: ByteArray,
    private val base64UrlDecode: (String) -> ByteArray = ::androidBase64UrlDecode,
) {
    fun decryptKey(key: String): DaroAdUnitKeyPayload? {
        // Other keys return null silently, without logging.
        if (!key.startsWith("du")) {
            return null
        }
        DebugLogger.log("[Daro-decrypt] du key received (len=${key.length})")

        if (secret.size != 16) {
            DebugLogger.log("[Daro-decrypt] FAIL: invalid AES secret length ${secret.size} (expected 16) → legacy fallback")
            return null
        }
        val base64WithoutPrefix = key.removePrefix("du")

        // runCatching turns base64 errors and cipher errors, such as input that is not a multiple
        // of 16 bytes, into null.
        val payloadBytes = runCatching {
            val encrypted = base64UrlDecode(base64WithoutPrefix)
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secret, "AES"))
            cipher.doFinal(encrypted)
        }.getOrNull()
        if (payloadBytes == null) {
            DebugLogger.log("[Daro-decrypt] FAIL: AES/base64 decode failed → legacy fallback")
            return null
        }

        if (payloadBytes.size != 32) {
            DebugLogger.log("[Daro-decrypt] FAIL: payload size ${payloadBytes.size} != 32 → legacy fallback")
            return null
        }

        // In byte 0, the high nibble is the version, bits 3–2 are the flag and bits 1–0 must be
        // zero; for example, 0x18 gives version 1 and flag 2, which is APPLOVIN.
        val version = (payloadBytes[0].toInt() and 0xFF) ushr 4
        if (version != 1) {
            DebugLogger.log("[Daro-decrypt] FAIL: unsupported version $version → legacy fallback")
            return null
        }
        if ((payloadBytes[0].toInt() and 0b11) != 0) {
            DebugLogger.log("[Daro-decrypt] FAIL: reserved bits set → legacy fallback")
            return null
        }
        // 나머지 예약 바이트도 검증
        for (i in 29..31) {
            // Bytes 29–31 are padding and must all be zero.
            if (payloadBytes[i].toInt() != 0) {
                DebugLogger.log("[Daro-decrypt] FAIL: reserved bits set → legacy fallback")
                return null
            }
        }

        // Flag values 1 and 3 are not assigned, so they fall back to APPLOVIN.
        val flag = when ((payloadBytes[0].toInt() ushr 2) and 0b11) {
            0 -> AdNetworkFlag.ADMOB
            2 -> AdNetworkFlag.APPLOVIN
            else -> defaultFlag
        }

        // Bytes 1–8 hold the sequence id, 9–15 the app digits, 16–20 the ad id, and 21–28 the
        // AppLovin id as 16 lowercase hex characters.
        val adUnitSeqId = readBigEndian(payloadBytes, 1, 8)
        val adMobAppDigits = readBigEndian(payloadBytes, 9, 7)
        val adMobAdId = readBigEndian(payloadBytes, 16, 5)
        val appLovinAdUnitId = payloadBytes.copyOfRange(21, 29)
            .joinToString(separator = "") { b -> "%02x".format(b.toInt() and 0xFF) }

        // The numbers are printed in decimal without zero padding, so an ad id of 0 yields a
        // string ending in "/0".
        val adMobAdUnitId = "ca-app-pub-$adMobAppDigits/$adMobAdId"
        DebugLogger.log("[Daro-decrypt] OK: flag=$flag, adMobAdUnitId=$adMobAdUnitId")
        return DaroAdUnitKeyPayload(
            version = version,
            adUnitSeqId = adUnitSeqId,
            flag = flag,
            adMobAdUnitId = adMobAdUnitId,
            appLovinAdUnitId = appLovinAdUnitId,
        )
    }

    companion object {
        private val defaultFlag = AdNetworkFlag.APPLOVIN

        private fun readBigEndian(bytes: ByteArray, start: Int, length: Int): Long {
            var value = 0L
            for (i in start until start + length) {
                // Eight bytes fill the whole Long, so a sequence id whose first byte has its top
                // bit set comes out negative.
                value = (value shl 8) or (bytes[i].toLong() and 0xFF)
            }
            return value
        }
    }
}
