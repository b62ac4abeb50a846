/*
 * Acts as a (key, default) lookup. It reads a Base64 ciphertext from the store's data preferences
 * when the store reports a new header version, and from the prebuilt config otherwise. It then
 * decrypts the ciphertext with AES-CBC and caches the UTF-8 text per key. Each data-version event
 * clears the cache, so later lookups read fresh data.
 */
package app.core

import com.bilibili.lib.blconfig.internal.ConfigVersionStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import okio.ByteString.Companion.decodeBase64
import rx.functions.Action1

class EncryptedPrefsReader(
    private val context: ConfigVersionStore
) : (String, String?) -> String? {

  companion object {
    // Placeholder key; the same 16 bytes are used as key and IV.
    private val keyData: ByteArray = byteArrayOf(
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00
    )
    private val secretKey = SecretKeySpec(keyData, "AES")
    private val ivSpec = IvParameterSpec(keyData)
    // Marks keys that were looked up but have no decryptable value.
    private val sentinel = String(charArrayOf('h', 'o', 'l', 'd'))
    private var cipherTransform = "AES/CBC/PKCS7Padding"

    fun decrypt(input64: String): ByteArray? {
      // Invalid Base64, a failed cipher setup and a padding failure all give null, which invoke
      // treats like an absent key.
      val encrypted = input64.decodeBase64()?.toByteArray() ?: return null
      return try {
        val cipher = Cipher.getInstance(cipherTransform)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        cipher.doFinal(encrypted)
      } catch (e: Exception) {
        null
      }
    }
  }

  val cache = HashMap<String, String>()

  init {
      context.observeDataVersion().subscribe(Action1<String?> {
      // Inside this lambda, this is the reader itself, the same monitor that the @Synchronized
      // invoke holds, so a clear never overlaps a lookup.
      synchronized(this) { cache.clear() }
    })
  }

  @Synchronized
  override fun invoke(key: String, defVal: String?): String? {
    // Misses are cached as the sentinel and checked by identity, so decrypted text that happens to
    // equal it is still returned as text.
    return (cache[key] ?: run {
      val encrypted: String? = if (context.hasNewHeaderVersion()) {
        context.dataSp.getString(key, null)
      } else {
        context.envContext.preBuiltConfig[key]
      }
      (encrypted?.let { decrypt(it)?.let { bytes -> String(bytes, Charsets.UTF_8) } }
          ?: sentinel).also {
        cache[key] = it
      }
    }).let { if (it === sentinel) defVal else it }
  }

}
