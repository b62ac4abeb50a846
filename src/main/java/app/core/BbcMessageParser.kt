/*
 * Turns a framed message into a ByteArrayOpMessage: it reads the body, gunzipping it when the
 * header flag is set, and pairs the bytes with the header's op and content type.
 */
package app.core

import android.util.Log

import okio.GzipSource
import okio.buffer

internal object BbcMessageParser : BodyParser<ByteArrayOpMessage> {
    override fun parse(message: HeadersAndBody): ByteArrayOpMessage {
        val bodyLength = message.header.contentLength
        // Oversized bodies are only logged here; the body is still read in full.
        if (bodyLength > 1_000_000) {
            Log.w(
                "Bbc",
                "Server pushes a large message for op ${message.header.op}"
            )
        }
        val content = if (bodyLength == 0) {
            ByteArray(0)
        } else {
            val source = if (message.header.flag) {
                GzipSource(message.body)
            } else {
                message.body
            }
            source.buffer().readByteArray()
        }

        return ByteArrayOpMessage(
            message.header.op,
            message.header.contentType.toInt(),
            content
        )
    }
}
