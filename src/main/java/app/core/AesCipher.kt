package app.core

import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.toByteString

/**
 * The cipher of the cast link's extension data (_nva_ext_, link_reply): raw deflate, then AES,
 * then base64. [String.decryptString] undoes it.
 */
object AesCipher {
    @JvmField
    val instance: AesCipher = this

    const val cipherTransformation = "AES/CBC/PKCS5Padding"

    // Placeholder key; the same 16 bytes are used as key and IV.
    private val keyData = ByteArray(16)

    val keySpec = SecretKeySpec(keyData, "AES")

    val ivParameterSpec = IvParameterSpec(keyData)

    /** Compresses, encrypts and base64-encodes (URL-safe) [text]. */
    fun encrypt(text: String): String {
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        val compressed = ByteArrayOutputStream()
        try {
            deflater.setInput(text.toByteArray())
            deflater.finish()
            val buffer = ByteArray(1024)
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer))
            }
        } finally {
            deflater.end()
        }
        val cipher = Cipher.getInstance(cipherTransformation)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
        return cipher.doFinal(compressed.toByteArray()).toByteString().base64Url()
    }

    /** The text of [text] as [encrypt] made it, "" when it can't be read. */
    fun decrypt(text: String): String = text.decryptString()
}
