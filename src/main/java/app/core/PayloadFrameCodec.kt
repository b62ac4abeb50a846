package app.core

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

import okhttp3.Headers

object PayloadFrameCodec {

    // Frame layout: one zero flag byte, four length bytes, then the payload.
    fun encodeFrame(input: ByteArray): ByteArray {
        return try {
            // Example: a 3-byte payload becomes an 8-byte frame.
            ByteArrayOutputStream().use { out ->
                out.write(byteArrayOf(0))
                out.write(input.size.toBigEndianBytes(4))
                out.write(input)
                out.toByteArray()
            }
        } catch (_: Exception) {
            // Any write failure yields an empty array instead of throwing.
            ByteArray(0)
        }
    }

    // Skips the five header bytes written by encodeFrame.
    fun openPayloadStream(input: ByteArray): InputStream {
        return ByteArrayInputStream(input, 5, input.size - 5)
    }

    fun emptyHeaders(): Headers {
        return Headers.Builder().build()
    }
}
