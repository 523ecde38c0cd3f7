package droom.daro

import android.app.Application
import android.os.Looper
import android.util.Base64
import droom.daro.core.data.database.AdEventLogDatabase
import java.nio.ByteBuffer
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host app of the tests (src/test/AndroidManifest.xml) and the "du" ad-unit keys made for it.
 */
object TestHost {
    const val APP_KEY = "3f2a6c1e-8b4d-4e7a-9c21-5d0f7b8a9e13"
    const val FLAG_ADMOB = 0
    const val FLAG_APPLOVIN = 2

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Sets (or with null removes) one meta-data entry of the host app's manifest. */
    fun setMetaData(name: String, value: String?) {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        if (value == null) info.metaData?.remove(name) else info.metaData.putString(name, value)
    }

    /** The 32 plain bytes of a key: version and flag, seq id, AdMob app digits and ad id, AppLovin id (16 hex). */
    fun payload(seqId: Long, flag: Int, adMobAppDigits: Long, adMobAdId: Long, appLovinHex: String, version: Int = 1): ByteArray {
        val bytes = ByteArray(32)
        bytes[0] = ((version shl 4) or (flag shl 2)).toByte()
        ByteBuffer.wrap(bytes, 1, 8).putLong(seqId)
        for (i in 0 until 7) bytes[9 + i] = (adMobAppDigits ushr (8 * (6 - i))).toByte()
        for (i in 0 until 5) bytes[16 + i] = (adMobAdId ushr (8 * (4 - i))).toByte()
        for (i in 0 until 8) bytes[21 + i] = appLovinHex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        return bytes
    }

    /** Encrypts a payload into a "du" key with the secret of [appKey]. */
    fun duKey(payload: ByteArray, appKey: String = APP_KEY): String {
        val uuid = UUID.fromString(appKey)
        val secret = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
        val cipher = Cipher.getInstance("AES/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret, "AES"))
        return "du" + Base64.encodeToString(cipher.doFinal(payload), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /** A key whose unit has an AdMob id (ca-app-pub-[digits]/[adId]) and, unless all zeros, an AppLovin id. */
    fun duKey(flag: Int, adMobAppDigits: Long = 1234567890L, adMobAdId: Long = 4242L, appLovinHex: String = "00a1b2c3d4e5f607", seqId: Long = 7L) =
        duKey(payload(seqId, flag, adMobAppDigits, adMobAdId, appLovinHex))

    /** "name/mediation" of each event-log row kept for [key], oldest first. */
    fun rows(key: String) = AdEventLogDatabase.getInstance(app).readableDatabase
        .rawQuery("SELECT name, mediation FROM ad_event_log WHERE ad_unit = ? ORDER BY id", arrayOf(key))
        .use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)}/${c.getString(1)}" else null }.toList() }

    /** Runs the main looper until [condition] holds, letting background threads work meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
