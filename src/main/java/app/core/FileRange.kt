package app.core

import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * A range of the file at path: length bytes from offset. read() goes through a FileRangeReader
 * opened on the first read and ends at the range's end; close() releases the file.
 */
class FileRange(private val path: String, private val offset: Long, private val length: Long) : Closeable {
    private var reader: FileRangeReader? = null

    fun length(): Long = length

    @Throws(IOException::class)
    fun read(buffer: ByteArray): Int {
        val r = reader ?: FileRangeReader(File(path)).also {
            reader = it
            it.setRange(offset, length)
        }
        return r.read(buffer, 0, buffer.size)
    }

    @Throws(IOException::class)
    override fun close() {
        reader?.close()
        reader = null
    }
}
