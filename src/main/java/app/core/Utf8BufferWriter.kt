/*
 * Adapts an okio Buffer to java.io.Writer and encodes text as UTF-8. String writes go straight to
 * writeUtf8. Single chars and char arrays go through writeChar, which joins UTF-16 surrogate pairs
 * across calls using pendingHighSurrogate. A high surrogate still pending at flush or close is
 * never written.
 */
package app.core

import java.io.Writer
import okio.Buffer

internal class Utf8BufferWriter(
    private val buffer: Buffer
) : Writer() {
    /**
     * Holds the last unmatched high surrogate; zero means nothing is pending.
     */
    private var pendingHighSurrogate: Int = 0

    override fun write(str: String) {
        buffer.writeUtf8(str)
    }

    override fun write(str: String, off: Int, len: Int) {
        // writeUtf8 takes an end index rather than a length, hence off + len.
        buffer.writeUtf8(str, off, off + len)
    }

    override fun write(c: Int) {
        writeChar(c.toChar())
    }

    override fun write(cbuf: CharArray, off: Int, len: Int) {
        for (i in off until off + len) {
            writeChar(cbuf[i])
        }
    }

    private fun writeChar(c: Char) {
        // Masking with 0xfc00 keeps the top six bits: 0xd800 marks a high surrogate and 0xdc00 a
        // low one. A lone low surrogate, a high surrogate followed by another high surrogate, or a
        // high surrogate followed by a normal char each writes '?'.
        val marker = 0xfc00 and c.code
        when (marker) {
            0xd800 -> {
                if (pendingHighSurrogate != 0) {
                    buffer.writeUtf8CodePoint('?'.code)
                }
                pendingHighSurrogate = c.code
            }
            0xdc00 -> {
                val high = pendingHighSurrogate
                if (high == 0) {
                    // 输出 '?'
                    buffer.writeUtf8CodePoint('?'.code)
                } else {
                    pendingHighSurrogate = 0
                    // Example: high 0xD83D keeps 0x3D, which shifted left by 10 gives 0xF400; low
                    // 0xDE00 keeps 0x200; the sum plus 0x10000 is 0x1F600.
                    val codePoint = high.and(0xd800.inv()).shl(10) + c.code.and(0xdc00.inv()) + 0x10000
                    buffer.writeUtf8CodePoint(codePoint)
                }
            }
            else -> {
                if (pendingHighSurrogate != 0) {
                    pendingHighSurrogate = 0
                    buffer.writeUtf8CodePoint('?'.code)
                }
                buffer.writeUtf8CodePoint(c.code)
            }
        }
    }

    override fun flush() {
        buffer.flush()
    }

    override fun close() {
        // Clears the buffer before closing, so any bytes not yet read are discarded.
        buffer.clear()
        buffer.close()
    }
}
