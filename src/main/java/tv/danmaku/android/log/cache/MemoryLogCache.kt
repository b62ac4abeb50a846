/*
 * Keeps recent log output in memory as raw deflate blocks. Bytes written to output or passed to
 * append go into a ByteBlockBuffer. Its callback compresses each chunk on a single executor thread
 * and queues the result. The oldest blocks are dropped when the total exceeds maxLogSize, and
 * readAll joins the queued blocks. The deflater and buffer are used only on that executor, and
 * clear also runs there.
 */
package tv.danmaku.android.log.cache

import app.core.BLogThreadFactory
import app.core.ByteBlockBuffer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledExecutorService
import java.util.zip.Deflater

class MemoryLogCache(private val cacheSize: Int, private val maxLogSize: Long) {
    private val blocks = LinkedBlockingDeque<ByteArray>()
    private val buffer = ByteArray(cacheSize)
    private val executor: ScheduledExecutorService =
            Executors.newScheduledThreadPool(1, BLogThreadFactory)
    /**
     * Counts the compressed bytes held in blocks.
     */
    @Volatile private var cachedBytes: Int = 0
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val compressor = ByteBlockBuffer(cacheSize, { bytes, offset, length ->
        executor.submit {
            try {
                deflater.setInput(bytes, offset, length)
                val out = ByteArrayOutputStream()
                var len: Int
                do {
                    // FULL_FLUSH resets the compressor state, so the remaining blocks still decode
                    // after older ones are dropped. The loop continues while the buffer comes back
                    // full, because more output may be pending.
                    len = deflater.deflate(buffer, 0, buffer.size, Deflater.FULL_FLUSH)
                    out.write(buffer, 0, len)
                } while (!deflater.needsInput() || len == buffer.size)
                val written = out.size()
                // Drop the oldest compressed blocks while the cache is over its limit.
                while (cachedBytes > maxLogSize) {
                    val r = blocks.poll()
                    if (r != null) {
                        cachedBytes -= r.size
                    }
                }
                val block = out.toByteArray()
                blocks.offer(block)
                cachedBytes += written
            } catch(e:Exception){}
        }
    })
    val output = object: OutputStream() {
        override fun write(byteArray: ByteArray) {
            write(byteArray, 0, byteArray.size)
        }

        override fun write(byteArray: ByteArray?, offset: Int, count: Int) {
            // Copies the requested range, so the caller may reuse its array after the write
            // returns.
            append(byteArray?.copyOfRange(offset, count + offset))
        }

        // Single-byte writes are discarded.
        override fun write(int1: Int) {

        }
    }

    /**
     * Concatenates blocks oldest first into one array sized from a snapshot of the blocks.
     */
    fun readAll(): ByteArray {
        val snapshot = blocks.toList()
        val bytes = ByteArray(snapshot.fold(0) { acc, b -> acc + b.size })
        var offset = 0
        for (block in snapshot) {
            System.arraycopy(block, 0, bytes, offset, block.size)
            offset += block.size
        }
        return bytes
    }

    fun append(byteArray: ByteArray?) {
        if (byteArray != null) {
            compressor.write(byteArray)
        }
    }

    fun clear() {
        // Runs on the executor and waits with get, so it takes effect after any compression
        // already queued and is finished on return.
        executor.submit {
            blocks.clear()
            cachedBytes = 0
            deflater.reset()
        }.get()
    }
}
