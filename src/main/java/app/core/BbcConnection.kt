/*
 * Wraps one TCP socket to a fixed remote address and exchanges HeadersAndBody messages over Okio
 * buffered streams. connect must succeed first, because send and receive call ensureConnected and
 * then dereference the socket and buffers that connect assigns. Each send or receive sets its own
 * socket read timeout, restores the previous one afterwards and wraps non-IO exceptions in
 * IOException.
 */
package app.core

import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.net.SocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import tv.danmaku.android.log.BLog

internal class BbcConnection(val remote: SocketAddress) : Closeable {
    private var socket: Socket? = null
    private var source: BufferedSource? = null
    private var sink: BufferedSink? = null

    @Throws(SocketException::class)
    private fun ensureConnected() {
        // Before connect the socket is null, so isClosed and isConnected are both false and the
        // not-connected error is thrown.
        if (isClosed) throw SocketException("Socket is closed")
        if (!isConnected) throw SocketException("Socket is not connected")
        if (socket == null) throw SocketException("connection lost")
    }

    @Throws(IOException::class)
    fun connect(timeout: Int) {
        val sock = Socket()
        sock.connect(remote, timeout)
        // The fields are assigned only after connect returns, so a failed or timed-out connect
        // leaves them as they were.
        socket = sock
        source = sock.getInputStream().source().buffer()
        sink = sock.getOutputStream().sink().buffer()
    }

    @Throws(IOException::class)
    fun receive(timeout: Int): HeadersAndBody {
        ensureConnected()

        var ret: HeadersAndBody? = null
        val sock = socket!!

        val origin = sock.soTimeout
        try {
            sock.soTimeout = timeout
            val src = source!!
            // The Okio deadline bounds the whole decode loop, while soTimeout bounds each single
            // socket read.
            src.timeout().deadline(timeout.toLong(), TimeUnit.MILLISECONDS)
            try {
                // A null from decode does not end the call; decoding repeats until it returns a
                // message or throws.
                while (ret == null) {
                    ret = BbcCodec.decode(src)
                }
            } catch (e: InterruptedIOException) {
                // Thread.interrupted also clears the interrupt flag. A real interrupt rethrows the
                // original, and any other interrupted-IO error, such as a reached Okio deadline,
                // becomes a SocketTimeoutException.
                if (Thread.interrupted()) {
                    throw e
                } else if (e is SocketTimeoutException) {
                    throw e
                } else {
                    throw SocketTimeoutException("timeout")
                }
            } finally {
                src.timeout().clearDeadline()
            }
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw IOException("IO error occurred: " + e.message, e)
        } finally {
            try {
                // Restoring may fail on a socket closed in the meantime, and that failure is
                // swallowed so it cannot hide the original error.
                sock.soTimeout = origin
            } catch (ignored: SocketException) {
            }
        }

        return ret!!
    }

    @Throws(IOException::class)
    fun send(message: HeadersAndBody, timeout: Int) {
        ensureConnected()

        val sock = socket!!
        val origin = sock.soTimeout
        try {
            sock.soTimeout = timeout
            val length = message.header.totalLength

            val snk = sink!!
            message.writeTo(snk)
            // Without the flush the message could stay in the Okio buffer instead of reaching the
            // socket.
            snk.flush()
            BLog.vfmt("BbcConnection", "Send package: op=%d length=%d", message.header.op, length)
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw IOException("IO error occurred: " + e.message, e)
        } finally {
            try {
                sock.soTimeout = origin
            } catch (ignored: SocketException) {
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing the socket also closes its streams, and before connect this does nothing.
        if (socket != null) {
            socket!!.close()
        }
    }

    fun getLocalAddress(): SocketAddress? = socket?.localSocketAddress

    val isClosed: Boolean
        get() = if (socket != null) socket!!.isClosed() else false

    val isConnected: Boolean
        get() = if (socket != null) socket!!.isConnected() else false
}
