package app.core

/**
 * Splits the device data to upload into the (key, content) pair the fingerprint request carries:
 * a fresh AES key (hex) and the data encrypted with it (hex). Both are "" when encryption fails,
 * and the caller then sends nothing.
 */
object PairSplitter {
    @JvmStatic
    fun split(data: ByteArray): Pair<String, String> {
        return try {
            val key = CryptoUtils.generateKeyHex()
            val content = CryptoUtils.encryptHex(data, key) ?: return "" to ""
            key to content
        } catch (e: Exception) {
            "" to ""
        }
    }
}
