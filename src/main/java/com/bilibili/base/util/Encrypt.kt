package com.bilibili.base.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** AES-256 encryption of request fields (the SNM login and auth parameters). */
object Encrypt {
    /**
     * Encrypts [content] (UTF-8) with AES (ECB, PKCS5 padding) under the 32-byte [key] and returns
     * the cipher text in Base64 without line breaks. A key of another length throws; callers send
     * the field empty then.
     */
    @JvmStatic
    fun encrypt256(key: String, content: String): String? {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        require(keyBytes.size == 32) { "AES-256 needs a 32-byte key" }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
