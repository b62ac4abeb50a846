/*
 * Builds and reads gRPC-style message bodies. compress gzips a payload and puts a one-byte
 * compress flag and four length bytes in front of it; decompress skips that five-byte prefix and
 * gunzips the rest; getCodecHeaders gives the matching encoding headers.
 */
package app.core

import bl.Logger as ApplicationLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Headers

object GzipCodec {

    fun compress(input: ByteArray): ByteArray {
        val dst = try {
            val o = ByteArrayOutputStream(input.size)
            val g = GZIPOutputStream(o)
            // use closes the gzip stream, which finishes the gzip output before the buffer is
            // read; on any exception the payload becomes an empty array.
            g.use { it.write(input) }
            o.toByteArray()
        } catch (e: Exception) {
            ApplicationLogger.error("moss.http1body", e.toString())
            byteArrayOf()
        }

        return ByteArrayOutputStream().apply {
            try {
                write(byteArrayOf(1)) // compress flag
                // For example, a 10-byte gzip result gives a frame of 1 + 4 + 10 = 15 bytes.
                write(dst.size.toBigEndianBytes(4))
                write(dst)
            } catch (e: Exception) {
                ApplicationLogger.error("moss.http1body", e.toString())
                // This return exits compress itself, not just the apply block, so a write failure
                // yields an empty array.
                return byteArrayOf()
            }
        }.toByteArray()
    }

    fun decompress(input: ByteArray): InputStream {
        // Reading starts at offset 5, past the flag and length written by compress; the length
        // field itself is not checked.
        return GZIPInputStream(ByteArrayInputStream(input, 5, input.size - 5))
    }

    fun getCodecHeaders(): Headers {
        return Headers.Builder()
            .add("Accept-Encoding", "identity")
            .add("grpc-encoding", "gzip")
            .add("grpc-accept-encoding", "identity, gzip")
            .build()
    }
}
