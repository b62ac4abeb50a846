/*
 * Log bytes written to output are collected in LogWriter chunks from a writer that is opened
 * lazily on cacheFile. Each committed chunk goes to a callback that runs on submitExecutor,
 * raw-deflates the chunk with SYNC_FLUSH and appends it to logFile. The file is renamed to
 * preLogFile once it reaches 5 MiB. A partial chunk is committed when it fills, when flush is
 * called, or by a task that repeats every flushMillis. Inside this class, fileStream and deflater
 * are only touched from tasks that are submitted to submitExecutor.
 */
package tv.danmaku.android.log.cache

import android.util.Log
import bl.Streams
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.zip.Deflater

internal class DayFile(
    cacheFile: File,
    private val logFile: File,
    private val preLogFile: File,
    private val submitExecutor: ScheduledExecutorService,
    flushMillis: Long,
    useLollipopAPI: Boolean
) {

    /**
     * The writer is only created on the first readMeta call. The lambda is its commit callback,
     * and it receives every chunk that is committed.
     */
    private val metaLazy: Lazy<LogWriter> = lazy(object : Function0<LogWriter> {
        override fun invoke(): LogWriter {
            return LogWriter.LogWriters.open(cacheFile, useLollipopAPI) { logWriter: LogWriter, chunk: LogWriter.LogChunk ->
                    submitExecutor.submit {
                            try {
                                val fileLength = logFile.length()
                                // A missing or empty file reports a length of 0. Closing and
                                // resetting here means the bytes in a new file start a fresh
                                // deflate stream.
                                if (fileLength <= 0) {
                                    closeStream()
                                } else if (fileLength >= 5242880L) {
                                    // Rotate the log once it reaches 5 MiB
                                    closeStream()
                                    // After the rename, openStream creates a new logFile, and the
                                    // reset deflater starts a new stream in it.
                                    logFile.renameTo(preLogFile)
                                }
                                deflater.setInput(chunk.bytes())
                                while (!deflater.needsInput()) {
                                    val deflate = deflater.deflate(buffer, 0, buffer.size, Deflater.SYNC_FLUSH)
                                    // The file is opened only when the deflater has output to
                                    // write.
                                    val stream = openStream()
                                    stream.write(buffer, 0, deflate)
                                }
                            } catch (exception: Exception) {
                                // After a failure, the stream is closed and the deflater reset, so
                                // the next chunk starts clean. The finally block recycles the
                                // chunk on every path.
                                Log.w(TAG, "Write error, ${chunk.describe()}", exception)
                                closeStream()
                            } finally {
                                logWriter.recycle(chunk)
                            }
                        }
                }
        }
    })

    private val buffer: ByteArray = ByteArray(LogWriter.LogWriters.blockSize() - 8)

    /**
     * With nowrap set to true, the output is a raw deflate stream with no zlib header or checksum.
     */
    private val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    private var fileStream: FileOutputStream? = null

    private val stream: OutputStream = BufferedLogStream(flushMillis)

    val output: OutputStream
        get() = stream

    private fun openStream(): FileOutputStream {
        var fos = fileStream
        // The stream is opened in append mode and cached until closeStream clears it.
        return fos ?: FileOutputStream(logFile, true).also { fileStream = it }
    }

    private fun readMeta(): LogWriter {
        return metaLazy.value
    }

    private fun closeStream() {
        val oldStream = fileStream
        fileStream = null
        // The deflater is reset whether or not a stream was open.
        oldStream?.let { Streams.closeQuietly(it) }
        deflater.reset()
    }

    /**
     * Bytes are gathered in pendingChunk. The synchronized methods share this object's monitor
     * with the scheduled task.
     */
    inner class BufferedLogStream(flushMillis: Long) : OutputStream() {

        private var pendingChunk: LogWriter.LogChunk? = null

        init {
            // This periodic commit does not wait on the future that commit returns, unlike flush.
            submitExecutor.scheduleWithFixedDelay(object : Runnable {
                override fun run() {
                    synchronized(this@BufferedLogStream) {
                        if (pendingChunk != null) {
                            readMeta().commit(pendingChunk!!)
                            pendingChunk = null
                        }
                    }
                }
            }, flushMillis, flushMillis, TimeUnit.MILLISECONDS)
        }

        /**
         * Every failure is reported as an IOException. For an ExecutionException, its cause is
         * rethrown directly when it is already an IOException.
         */
        private fun <T> awaitFuture(future: Future<T>): T {
            return try {
                future.get()
            } catch (exception: InterruptedException) {
                throw IOException(exception)
            } catch (exception: ExecutionException) {
                val cause = exception.cause!!
                throw if (cause is IOException) cause else IOException(cause)
            } catch (exception: CancellationException) {
                throw IOException(exception)
            }
        }

        private fun currentChunk(): LogWriter.LogChunk {
            // A new chunk is obtained only when none is pending.
            return pendingChunk ?: readMeta().obtainChunk().also { pendingChunk = it }
        }

        @Synchronized
        @Throws(IOException::class)
        override fun flush() {
            if (pendingChunk != null) {
                // Blocks until the future returned by commit completes.
                awaitFuture(readMeta().commit(pendingChunk!!))
                pendingChunk = null
            }
        }

        @Throws(IOException::class)
        override fun write(i: Int): Nothing = throw AssertionError()

        @Throws(IOException::class)
        override fun write(buff: ByteArray) {
            write(buff, 0, buff.size)
        }

        @Synchronized
        @Throws(IOException::class)
        override fun write(buffer: ByteArray, offset: Int, length: Int) {
            // append may copy fewer bytes than asked when the chunk is nearly full. For example,
            // writing 100 bytes into a chunk with 30 bytes free copies 30 and commits that chunk,
            // then the next pass puts the other 70 bytes in a new chunk.
            var pos = 0
            while (pos < length) {
                try {
                    val chunk = currentChunk()
                    pos += chunk.append(buffer, offset + pos, length - pos)
                    chunk.sync()
                    // A full chunk is committed at once, and pendingChunk is cleared so the next
                    // pass obtains a fresh chunk.
                    if (chunk.remaining() <= 0) {
                        readMeta().commit(chunk)
                        pendingChunk = null
                    }
                } catch (exception: InterruptedException) {
                    throw IOException(exception)
                }
            }
        }
    }

    companion object {
        private val TAG = "DayExpiredCache"
    }
}
