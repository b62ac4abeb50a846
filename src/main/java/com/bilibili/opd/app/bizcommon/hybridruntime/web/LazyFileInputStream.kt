/*
 * Wraps a file as an InputStream that opens the real FileInputStream only on the first read or
 * skip, so creating it holds no file handle until the body is consumed. Each read and skip adds to
 * a running byte count, and available() subtracts that count from the length taken at
 * construction. close logs how long the file stayed open, but only if it was ever opened.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.os.SystemClock
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

internal class LazyFileInputStream(private val file: File): InputStream() {

    @Volatile
    private var bytesRead = 0

    /**
     * Taken once at construction, so available() reflects the file size at that moment.
     */
    private val totalLength = file.length().toInt()

    private val tag = "ModResourceInterceptor"

    private var stream: InputStream? = null

    private var openTime: Long = 0

    /**
     * Reuses an already open stream; the first call creates it and starts the timer that close
     * reports.
     */
    @Synchronized
    private fun openStream(): InputStream {
        return stream ?: FileInputStream(file).also {
            stream = it
            openTime = SystemClock.elapsedRealtime()
        }
    }

    @Synchronized override fun close() {
        stream?.close() ?: return
        Log.i(tag, "Time of reading ${file.name}: ${SystemClock.elapsedRealtime() - openTime}ms")
    }

    @Synchronized override fun read(b: ByteArray?, off: Int, len: Int): Int {
        return openStream().read(b, off, len).also { if (it > 0) bytesRead += it }
    }

    @Synchronized override fun skip(n: Long): Long {
        return openStream().skip(n).toInt().also { if (it > 0) bytesRead += it }.toLong()
    }

    // Single-byte read must return the byte value (0..255) or -1 at end of stream
    @Synchronized override fun read(): Int {
        val buffer = ByteArray(1)
        val count = read(buffer, 0, 1)
        return if (count > 0) buffer[0].toInt() and 0xFF else -1
    }

    @Synchronized override fun available() = totalLength - bytesRead

}
