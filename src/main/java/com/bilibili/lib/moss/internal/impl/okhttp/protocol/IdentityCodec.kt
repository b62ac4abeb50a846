/*
 * Frames messages uncompressed: encode prepends flag 0 and a four-byte length, and decode skips
 * those five bytes and returns the raw payload.
 */
package com.bilibili.lib.moss.internal.impl.okhttp.protocol

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.io.use
import okhttp3.Headers

internal object IdentityCodec : Codec {

    override fun headers(): Headers = Headers.Builder().build()

    override fun decode(`in`: ByteArray): InputStream {
        // skip the 5-byte frame header (compress flag + length)
        return ByteArrayInputStream(`in`, 5, `in`.size - 5)
    }

    override fun encode(`in`: ByteArray): ByteArray {
        return try {
            ByteArrayOutputStream().use {
                // Flag 0 means uncompressed, so a 10-byte message becomes a 15-byte frame, and any
                // exception yields an empty array.
                it.write(byteArrayOf(0))
                it.write(LengthPrefix.encode(`in`.size, 4))
                it.write(`in`)
                it.toByteArray()
            }
        } catch (e: Exception) {
            ByteArray(0)
        }
    }
}
