package app.core

import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * Gives a plain [Source] the length that [IndexedSource] carries; reads, timeout and close go to
 * the wrapped source.
 */
class BufferedSource2(length: Int, private val source: Source) : IndexedSource(length) {

    override fun read(sink: Buffer, byteCount: Long): Long = source.read(sink, byteCount)

    override fun timeout(): Timeout = source.timeout()

    override fun close() {
        source.close()
    }
}
