/*
 * Builds a packet header from constructor values and writes it to an okio sink, followed by an
 * optional UTF-8 message. The overridden header properties map constructor arguments onto
 * different header fields, and version is always 2.
 */
package app.core

import android.text.TextUtils
import okio.BufferedSink
import java.nio.charset.Charset

class ProtocolHeaderPacket(
    private val messageType: Int,
    private val sessionId: Int,
    private val flags: Byte,
    private val compressed: Boolean,
    private val headerSize2: Int,
    private val version2: Short,
    private val message: String?,
) : PacketHeader(messageType, sessionId, flags, compressed, headerSize2, version2) {

    /**
     * Computed during construction from headerSize (version2) plus contentLength (headerSize2), so
     * 18 and 5 give 23. The message length is not measured.
     */
    private val totalLength2 = headerSize + contentLength
    private val padding: Short = 2

    override fun writeTo(sink: BufferedSink) {
        sink.apply {
            // Fixed 18-byte layout: an int total length, two shorts, two ints, then the flag and
            // content-type bytes. Nothing is flushed here.
            writeInt(totalLength).writeShort(headerSize.toInt()).writeShort(version.toInt()).writeInt(
                op
            ).writeInt(sequence).writeByte(if (flag) 0x01 else 0x00).writeByte(contentType.toInt())
        }
        if (!TextUtils.isEmpty(message)) {
            sink.writeString(message!!, Charset.forName("UTF-8"))
        }
    }

    override val flag: Boolean get() {
        return compressed
    }

    override val contentLength: Int get() {
        return headerSize2
    }

    override val contentType: Byte get() {
        return flags
    }

    override val headerSize: Short get() {
        return version2
    }

    override val op: Int get() {
        return sessionId
    }

    override val totalLength: Int get() {
        return totalLength2
    }

    override val version: Short get() {
        return padding
    }

    override val sequence: Int get() {
        return messageType
    }

    fun getMessage(): String? {
        return message
    }
}
