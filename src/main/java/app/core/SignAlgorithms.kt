package app.core

import java.security.MessageDigest

/**
 * The digests the live heartbeat chains to sign its fields (CloudsLiveHeartbeatState: the server
 * names them by code in urcs). Each returns the lowercase hex digest of the UTF-8 text, or null
 * when the digest is not available on the device.
 */
class SignAlgorithms {

    /** Code 0: MD5. */
    fun algorithm0(input: String): String? = digest("MD5", input)

    /** Code 1: SHA-1. */
    fun algorithm1(input: String): String? = digest("SHA-1", input)

    /** Code 2: SHA-256. */
    fun algorithm2(input: String): String? = digest("SHA-256", input)

    private fun digest(algorithm: String, input: String): String? = try {
        MessageDigest.getInstance(algorithm).digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    } catch (e: Exception) {
        null
    }
}
