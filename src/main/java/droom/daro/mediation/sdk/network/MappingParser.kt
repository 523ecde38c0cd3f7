package droom.daro.mediation.sdk.network

/**
 * Parses the decrypted mapping text into a map from formatId to a map from adNetworkId to
 * encrypted key, reading one "formatId/adNetworkId=encrypted" entry per line.
 */
internal object MappingParser : () -> Map<String, Map<String, String>> {
    override fun invoke(): Map<String, Map<String, String>> {
        val raw = MappingDecryptor.decrypt() ?: return emptyMap()
        val result = mutableMapOf<String, MutableMap<String, String>>()
        raw.lineSequence().forEach { line ->
            val trimmed = line.trim()
            if (trimmed.isEmpty()) return@forEach
            val eq = trimmed.indexOf('=')
            val slash = trimmed.indexOf('/')
            // Skips a line that lacks '/' or '=', starts with either character, or has the first
            // '/' after the '='.
            if (eq <= 0 || slash <= 0 || slash >= eq) return@forEach
            val formatId = trimmed.substring(0, slash)
            val adNetworkId = trimmed.substring(slash + 1, eq)
            val encrypted = trimmed.substring(eq + 1)
            if (adNetworkId.isEmpty() || encrypted.isEmpty()) return@forEach
            // For example, "a/b=c" sets result["a"]["b"] to "c"; if the same pair appears again,
            // the later line wins.
            result.getOrPut(formatId) { mutableMapOf() }[adNetworkId] = encrypted
        }
        return result
    }
}
