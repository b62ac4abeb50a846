/*
 * Writes log bytes through an OutputStream into pages of a PagedFile cache, then deflates each
 * page onto logFile on submitExecutor. PageOutputStream fills the current page under its own lock
 * and submits it when it is full, when the timer fires, on flush or on close. PagedFile's callback
 * then schedules the compression task on submitExecutor. That task rolls logFile to preLogFile
 * once it reaches maxLogSize, appends the raw deflate output and recycles the page. The deflater,
 * deflateBuffer and stream are used only from tasks run on submitExecutor.
 */
package tv.danmaku.android.log.cache

import android.util.Log
import app.core.IoUtils3
import app.core.PagedFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater

class CompressedLogFile(cacheFile: File, private val logFile: File, private val preLogFile: File,
                        private val submitExecutor: ScheduledExecutorService,
                        private val maxLogSize: Long, flushMillis: Long,
                        useLollipopAPI: Boolean, blockAmount: Int, pageAmountInBlock: Int) {
    /**
     * Resetting the deflater makes the next file begin a fresh deflate sequence instead of
     * continuing the dictionary of the closed one.
     */
    private fun closeStream() {
        val st = stream
        if (st != null) {
            IoUtils3.closeQuietly(st)
            stream = null
            deflater.reset()
        }
    }
    /**
     * Opens logFile in append mode only when needed, so after a roll or an error the next page
     * creates or reopens the file.
     */
    private fun openStream(): FileOutputStream {
        var st = stream
        if (st == null) {
            st = FileOutputStream(logFile, true)
            stream = st
        }
        return st
    }
    /**
     * Lazy, so the PagedFile and its cache file are set up only on the first page allocation or
     * submit.
     */
    private val meta by lazy {
        PagedFile.create(blockAmount, pageAmountInBlock, cacheFile, useLollipopAPI,
                {pf, page ->
                    submitExecutor.submit {
                        try {
                            // An empty log file drops the open stream; a full one is moved to the previous-log file.
                            val len = logFile.length()
                            if (len <= 0) {
                                closeStream()
                            } else if (len >= maxLogSize) {
                                closeStream()
                                // The stream was closed first, so openStream below starts a new
                                // logFile for this page.
                                logFile.renameTo(preLogFile)
                            }
                            deflater.setInput(page.bytes)
                            // The loop runs until the whole page has been consumed, and each chunk
                            // is written as it comes out.
                            while (!deflater.needsInput()) {
                                // SYNC_FLUSH ends each page's output on a byte boundary, so the
                                // file can be decoded up to the last written page.
                                val len = deflater.deflate(deflateBuffer, 0, deflateBuffer.size, Deflater.SYNC_FLUSH)
                                val stream = openStream()
                                stream.write(deflateBuffer, 0, len)
                            }
                        } catch (e: Exception) {
                            Log.w("DayExpiredCache", "Write error, ${page.describe()}", e)
                            // Dropping the stream after a failure makes the next page reopen
                            // logFile.
                            closeStream()
                        } finally {
                            // Recycled on success and on failure alike, so the page goes back to
                            // the PagedFile.
                            pf.recycle(page)
                        }
                    }
        })
    }
    private val deflateBuffer = ByteArray(PagedFile.pageSize(pageAmountInBlock))
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private var stream: FileOutputStream? = null
    val output: OutputStream = PageOutputStream(flushMillis)

    inner class PageOutputStream(flushMillis: Long) : OutputStream() {
        // Turns every wait failure into an IOException and passes an IOException cause through
        // unchanged.
        private fun <T> Future<T>.awaitFuture(): T {
            return try {
                get()
            } catch (e: InterruptedException) {
                throw IOException(e)
            } catch (e: ExecutionException) {
                val cause = e.cause!!
                throw if (cause is IOException) cause else IOException(cause)
            } catch (e: CancellationException) {
                throw IOException(e)
            }
        }

        private val flushTask: ScheduledFuture<*>

        init {
            // Every flushMillis, a partly filled page is submitted, so logs reach disk without an
            // explicit flush; it takes the same lock as write.
            flushTask = submitExecutor.scheduleWithFixedDelay({
                synchronized(this@PageOutputStream) {
                    val cc = currentPage
                    if (cc != null) {
                        meta.submit(cc)
                        currentPage = null
                    }
                }
            }, flushMillis, flushMillis, TimeUnit.MILLISECONDS)
        }

        // Stops the timed flush and submits the pending page; logFile is closed after it on
        // submitExecutor.
        override fun close() {
            flushTask.cancel(false)
            synchronized(this) {
                currentPage?.let { meta.submit(it) }
                currentPage = null
            }
            submitExecutor.execute { closeStream() }
        }

        private var currentPage: PagedFile.Page2? = null
        private fun obtainPage(): PagedFile.Page2 {
            var cc = currentPage
            if (cc == null) {
                cc = meta.allocatePage()
                currentPage = cc
            }
            return cc
        }

        override fun flush() {
            // The page is submitted under the lock, but the wait happens outside it, so writers
            // are not blocked during compression.
            val future = synchronized(this) {
                val cc = currentPage
                if (cc != null) {
                    val f = meta.submit(cc)
                    currentPage = null
                    f
                } else null
            }
            future?.awaitFuture()
        }

        // Single-byte writes always throw AssertionError.
        override fun write(int1: Int) = this.unsupported(int1)

        override fun write(byteArray: ByteArray) = write(byteArray, 0, byteArray.size)

        @Synchronized
        override fun write(byteArray: ByteArray, offset: Int, count: Int) {
            // Splits a write across pages. For example, with 10 bytes left in the current page, a
            // 25-byte write puts 10 there, submits that page, and places the other 15 in a new
            // page.
            var written = 0
            while (written < count) {
                try {
                    val cc = obtainPage()
                    written += cc.write(byteArray, offset + written, count - written)
                    cc.commit()
                    if (cc.remaining() <= 0) {
                        meta.submit(cc)
                        currentPage = null
                    }
                } catch (e: InterruptedException) {
                    // Interruption is reported as an IOException, the only checked exception
                    // OutputStream callers expect.
                    throw IOException(e)
                }
            }
        }

        fun unsupported(int1: Int): Nothing = throw AssertionError()
    }
}
