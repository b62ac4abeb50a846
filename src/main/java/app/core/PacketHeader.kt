/*
 * Describes a packet header and writes it to an Okio sink as fixed-width big-endian fields.
 * totalLength is the header size plus the content length. A negative content length is rejected
 * when the object is built.
 */
package app.core

import java.io.IOException
import okio.BufferedSink

open class PacketHeader(
    open val sequence: Int,
    open val op: Int,
    open val contentType: Byte,
    open val flag: Boolean,
    open val contentLength: Int,
    open val headerSize: Short,
) {
    init {
        if (contentLength < 0) {
            throw IndexOutOfBoundsException("contentLength < 0")
        }
    }

    /**
     * Example: headerSize 18 and contentLength 100 give totalLength 118.
     */
    open val totalLength: Int = headerSize + contentLength
    open val version: Short = 1

    @Throws(IOException::class)
    open fun writeTo(sink: BufferedSink) {
        // Writes 4+2+2+4+4+1+1 = 18 bytes whatever headerSize says, in this order: total length,
        // header size, version, op, sequence, flag byte (1 or 0), content type.
        sink.writeInt(totalLength)
            .writeShort(headerSize.toInt())
            .writeShort(version.toInt())
            .writeInt(op)
            .writeInt(sequence)
            .writeByte(if (flag) 1 else 0)
            .writeByte(contentType.toInt())
    }

    override fun toString(): String {
        return "Header(sequence=$sequence, op=$op, contentType=$contentType, contentLength=$contentLength)"
    }
}
