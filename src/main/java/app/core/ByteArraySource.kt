/*
 * Serves a slice of a byte array as an okio Source: each read copies up to the requested count
 * from position into the sink, then advances position and shrinks remaining, returning -1 once
 * remaining is zero.
 */
package app.core

import okio.Buffer
import okio.Timeout

class ByteArraySource(
    private val data: ByteArray,
    private val offset: Int = 0,
    private var remaining: Int = data.size
) : IndexedSource(remaining) {

    private val limit: Int = data.size
    private var position: Int = offset
    private var closed: Boolean = false

    init {
        if (remaining > limit) throw IndexOutOfBoundsException()
        if (offset < 0) throw IndexOutOfBoundsException("offset < 0")
        if (offset > limit) throw IndexOutOfBoundsException("offset $offset exceed array size $limit")
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun read(sink: Buffer, byteCount: Long): Long {
        check(!closed) { "closed" }

        if (remaining == 0) return -1

        // Example: with remaining 10, a read with byteCount 4 copies 4 bytes, and a later read
        // with byteCount 8 copies the last 6.
        val needs = remaining.coerceAtMost(byteCount.toInt())

        if (position + needs > limit) {
            throw ArrayIndexOutOfBoundsException("Need $needs with offset $position, but $limit")
        }

        sink.write(data, position, needs)

        position += needs
        remaining -= needs

        return needs.toLong()
    }

    override fun close() {
        closed = true
    }
}
