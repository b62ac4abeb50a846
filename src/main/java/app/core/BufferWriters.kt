package app.core

import java.io.Writer
import okio.Buffer

/** A [Writer] over an okio [Buffer]: each write goes straight into the buffer as UTF-8. */
object BufferWriters {
    @JvmStatic
    fun asWriter(buffer: Buffer): Writer = BufferWriter(buffer)

    private class BufferWriter(private val buffer: Buffer) : Writer() {
        override fun write(cbuf: CharArray, off: Int, len: Int) {
            buffer.writeUtf8(String(cbuf, off, len))
        }

        override fun write(str: String, off: Int, len: Int) {
            buffer.writeUtf8(str, off, off + len)
        }

        override fun write(c: Int) {
            buffer.writeUtf8CodePoint(c)
        }

        override fun flush() {}

        override fun close() {}
    }
}
