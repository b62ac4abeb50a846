/*
 * Frames gRPC messages with gzip: encode compresses the payload and prepends a five-byte header,
 * and decode strips that header and returns a decompressing stream. Errors in encode are logged
 * rather than thrown.
 */
package com.bilibili.lib.moss.internal.impl.okhttp.protocol

import bl.LogHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.io.use
import okhttp3.Headers

internal object GzipCodec : Codec {

    override fun headers(): Headers = Headers.Builder()
        .add("Accept-Encoding", "identity")
        .add("grpc-encoding", "gzip")
        .add("grpc-accept-encoding", "identity, gzip").build()

    @Throws(IOException::class)
    override fun decode(`in`: ByteArray): InputStream {
        // skip the 5-byte frame header (compress flag + length)
        return GZIPInputStream(ByteArrayInputStream(`in`, 5, `in`.size - 5))
    }

    override fun encode(`in`: ByteArray): ByteArray {
        var body = ByteArray(0)
        try {
            ByteArrayOutputStream(`in`.size).use { buf ->
                GZIPOutputStream(buf).use {
                    it.write(`in`)
                    // Closing writes the gzip trailer, so it must come before toByteArray.
                    it.close()
                    body = buf.toByteArray()
                }
            }
        } catch (e: Exception) {
            // On failure body stays empty, which yields a frame with flag 1 and length 0.
            LogHolder.logger.log("moss.http1body", e.toString())
        }
        return try {
            ByteArrayOutputStream().use {
                // Flag byte 1 marks compression, and with the four-byte length a 20-byte body
                // becomes a 25-byte frame.
                it.write(byteArrayOf(1))
                it.write(LengthPrefix.encode(body.size, 4))
                it.write(body)
                it.toByteArray()
            }
        } catch (e: Exception) {
            LogHolder.logger.log("moss.http1body", e.toString())
            ByteArray(0)
        }
    }
}
