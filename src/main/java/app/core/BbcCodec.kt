/*
 * Reads and writes a binary frame format over okio: an 18-byte fixed header (package length,
 * header length, protocol version, type, sequence, compression flag, content type), then an
 * optional UTF-8 extended header, then the body. decode parses one header from a buffered source
 * and returns the body as a source capped at the body length. The caller must drain that body
 * before calling decode again on the same stream. encode builds the header object for an outgoing
 * operation, and the header class it picks depends on the shared version that updateVersion sets.
 */
package app.core

import android.util.Log
import java.io.EOFException
import java.nio.charset.Charset
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout

object BbcCodec {
    /**
     * The version is shared by the whole process: encode reads it and updateVersion writes it. It
     * starts at 2.
     */
    var version: Short = 2
        private set

    /**
     * Exposes exactly contentLength bytes of upstream and then reports end of stream, so a reader
     * of one body cannot run into the next frame's header.
     */
    private class LimitedSource(contentLength: Int, private val upstream: Source) : Source {
        private var bytesRemaining = contentLength.toLong()

        private val timeout = ForwardingTimeout(upstream.timeout())

        override fun read(sink: Buffer, byteCount: Long): Long {
            if (bytesRemaining == 0L) return -1
            val read = upstream.read(sink, minOf(bytesRemaining, byteCount))
            // If upstream ends before the promised length, the frame is truncated. Throwing here
            // separates a cut-off body from a finished one, which returns -1.
            if (read == -1L) throw EOFException("unexpected end of source")
            bytesRemaining -= read
            timeout.throwIfReached()
            return read
        }

        /**
         * Closing the body must not close the shared stream, because later frames still arrive on
         * it.
         */
        override fun close() {
            // leave the upstream source open
        }

        override fun timeout(): Timeout {
            return timeout
        }
    }

    fun decode(bodySource: BufferedSource): HeadersAndBody? {
        while (true) {
            // request blocks until all 18 fixed-header bytes are buffered and returns false only
            // when the source runs out first. With a deadline set, the loop retries until
            // throwIfReached throws. Without one, decode returns null.
            if (bodySource.request(18)) break
            if (bodySource.timeout().hasDeadline()) {
                bodySource.timeout().throwIfReached()
                continue
            }
            return null
        }
        val packageLength: Int = bodySource.readInt()
        val headerLength: Short = bodySource.readShort()
        val pv: Short = bodySource.readShort()        // protocol version
        // packageLength counts header plus body. For example, package 50 with header 30 gives a
        // body of 20.
        val bodyLength = packageLength - headerLength
        val type: Int = bodySource.readInt()
        val sequence: Int = bodySource.readInt()
        val compressed = bodySource.readByte()
        val contentType = bodySource.readByte()
        // These checks run after all 18 fixed bytes are consumed. A header under 18 or a package
        // shorter than its header returns null without skipping anything further.
        if (headerLength < 18 || packageLength < headerLength.toInt()) {
            Log.d("BbcCodec", "invalid lengths package=$packageLength header=$headerLength")
            return null
        }
        if (!isSupported(compressed, contentType)) {
            Log.w(
                "BbcCodec",
                "Drop unsupported message: compress=${compressed}, type=${contentType} length=$bodyLength"
            )
            // Skipping the extended header and body keeps the stream aligned on the next frame's header.
            bodySource.skip(bodyLength.toLong() + (headerLength - 18L))
            return null
        }
        val headerPacket =
            when {
                // Version 1 is accepted only with an exact 18-byte header. A version 1 frame with
                // a longer header reaches the else branch and yields null.
                headerLength.toInt() == 18 && pv.toInt() == 1 -> {
                    PacketHeader(
                        sequence,
                        type,
                        contentType,
                        compressed == 1.toByte(),
                        bodyLength,
                        headerLength
                    )
                }
                // For version 2, the extended header is read as headerLength - 18 UTF-8 bytes. A
                // header of 30 reads 12 bytes, and a header of 18 reads an empty string.
                pv.toInt() == 2 -> {
                    ProtocolHeaderPacket(
                        sequence,
                        type,
                        contentType,
                        compressed == 1.toByte(),
                        bodyLength,
                        headerLength,
                        bodySource.readString(headerLength - 18L, Charset.forName("UTF-8"))
                    )
                }
                else -> null
            }
        if (headerPacket == null) {
            Log.d("BbcCodec", "invalid header length $headerLength ")
            return null
        }
        // The returned body is bounded to bodyLength bytes of the shared source.
        return HeadersAndBody(headerPacket, LimitedSource(bodyLength, bodySource))
    }

    /**
     * The body length comes from binaryBody.index, the header length is always 18 and compression
     * is always false. opCode 7 always gets a plain PacketHeader, even under version 2.
     */
    fun encode(sequence: Int, op: OpMessage): HeadersAndBody {
        val binaryBody = op.getHeader()
        val ph: PacketHeader =
            if (version.toInt() == 2 && op.opCode != 7) {
                ProtocolHeaderPacket(
                    sequence,
                    op.opCode,
                    op.contentType.toByte(),
                    false,
                    binaryBody.index,
                    18,
                    null
                )
            } else {
                PacketHeader(
                    sequence,
                    op.opCode,
                    op.contentType.toByte(),
                    false,
                    binaryBody.index,
                    18
                )
            }
        return HeadersAndBody(ph, binaryBody)
    }

    // Only versions 1 and 2 are accepted; anything else falls back to 2
    fun updateVersion(value: Short) {
        version = if (value in 1..2) value else 2
    }

    /**
     * Only compression flags 0 or 1 combined with content types 0 or 1 pass.
     */
    private fun isSupported(compressed: Byte, contentType: Byte): Boolean {
        return (compressed == 0.toByte() || compressed == 1.toByte()) && (contentType == 0.toByte() || contentType == 1.toByte())
    }
}
