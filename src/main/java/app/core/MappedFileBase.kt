/*
 * Abstract base for a file that subclasses allocate, memory-map into a MapByteBuffer, size and
 * lock; isReadOnly sets whether a default map is shared.
 */
package app.core

import java.io.Closeable
import java.io.IOException
import java.nio.channels.FileLock

abstract class MappedFileBase(
    private val path: String,
    val isReadOnly: Boolean
) : Closeable {
    abstract fun allocate(offset: Int = 0, len: Int, use21API: Boolean = true)
    /**
     * With its defaults, map covers the whole file from offset 0.
     */
    @Throws(IOException::class)
    abstract fun map(
        offset: Int = 0,
        size: Int = getSize(),
        shared: Boolean = !isReadOnly,
    ): MapByteBuffer
    @Throws(IOException::class)
    abstract fun getSize(): Int
    @Throws(IOException::class)
    abstract fun lock(position: Long, size: Long, shared: Boolean): FileLock
}
