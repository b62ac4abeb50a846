package com.galrator.tv.yst.player.utils

import com.bilibili.lib.media.util.DigestUtils
import java.security.MessageDigest

/**
 * MD5 digests as lowercase hex.
 */
object MD5 {

    /** The MD5 of the bytes, e.g. of an app signature. */
    @JvmStatic
    fun signMD5(bytes: ByteArray): String {
        return DigestUtils.toHexString(MessageDigest.getInstance("MD5").digest(bytes))
    }
}
