package app.core

import java.security.GeneralSecurityException

/**
 * Holds the decryptor of the OTT licence SDK's encrypted asset config (ConfigJsonHelper). The key
 * is not in this program, so the decryptor refuses every text and no config is read from it.
 */
object ChildLockRestManager {

    @JvmStatic
    fun getDecryptor(): Decryptor = Decryptor

    object Decryptor {
        fun decrypt(text: String): String = throw GeneralSecurityException("no key for the SDK config")
    }
}
