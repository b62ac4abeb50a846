/*
 * Builds sockets that set the TCP maximum segment size on their file descriptor just before each
 * connect, then log the value the kernel reports back. Only the no-argument createSocket works;
 * the other overloads throw, because they would connect before the option could be set. applyMss
 * gets the descriptor out of the Socket by reflection and, if needed, makes the SocketImpl create
 * it. It then sets the option through the public Os API on API 26 and later, or through the
 * libcore Os object found by reflection on older versions. Each failure is logged and caught, so
 * connect goes on with the default segment size.
 */
package app.core

import android.os.Build
import android.system.Os
import androidx.annotation.RequiresApi
import tv.danmaku.android.log.BLog
import java.io.FileDescriptor
import java.net.InetAddress
import java.net.Socket
import java.net.SocketAddress
import java.net.SocketImpl
import javax.net.SocketFactory

/**
 * 在连接前通过 [android.system.Os.setsockoptInt] (sdk>=26) 或反射 `libcore.io.Libcore`
 * 设置 TCP MSS 的 [SocketFactory]。
 */
class MssSocketFactory(private val mss: Int) : SocketFactory() {

    init {
        BLog.i(TAG, "MssSocketFactory created, target mss=$mss, sdk=${Build.VERSION.SDK_INT}")
    }

    /**
     * Returns an unconnected socket; the caller must call connect itself so that applyMss runs
     * first.
     */
    override fun createSocket(): Socket = MssSocket(mss)

    override fun createSocket(host: String, port: Int): Socket {
        throw UnsupportedOperationException("Use createSocket() then connect() to keep MSS applied")
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        throw UnsupportedOperationException("Use createSocket() then connect() to keep MSS applied")
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        throw UnsupportedOperationException("Use createSocket() then connect() to keep MSS applied")
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket {
        throw UnsupportedOperationException("Use createSocket() then connect() to keep MSS applied")
    }

    private class MssSocket(private val mss: Int) : Socket() {

        /**
         * readBack is -1 when no Os object was found and -2 when the option was set but could not
         * be read back; any other value is what getsockopt returned. For example, with mss 1200, a
         * value from 1 to 1220 is logged as success and anything else as a warning. Every
         * Throwable is caught here, so a failure never stops connect.
         */
        private fun applyMss() {
            val sdk = Build.VERSION.SDK_INT
            try {
                val fd = reflectFd(this)
                if (fd == null || !fd.valid()) {
                    BLog.w(TAG, "set TCP_MAXSEG skipped: fd unavailable before connect")
                    return
                }
                val readBack = if (sdk >= 26) setMssViaOs(fd, mss) else setMssViaReflect(fd, mss)
                when (readBack) {
                    -1 -> BLog.w(TAG, "set TCP_MAXSEG unavailable, fallback to default")
                    -2 -> BLog.i(
                        TAG,
                        "set TCP_MAXSEG=$mss done, but readback unavailable (sdk=$sdk)",
                    )
                    in 1..(mss + 20) -> BLog.i(
                        TAG,
                        "set TCP_MAXSEG=$mss OK, readBack=$readBack (sdk=$sdk)",
                    )
                    else -> BLog.w(
                        TAG,
                        "set TCP_MAXSEG=$mss but readBack=$readBack (kernel may ignore it)",
                    )
                }
            } catch (t: Throwable) {
                BLog.w(TAG, "set TCP_MAXSEG failed, fallback to default: ${t.javaClass.name}: ${t.message}")
            }
        }

        /**
         * The option is applied before super.connect because the segment size is announced in the
         * TCP handshake that connect starts.
         */
        override fun connect(remoteAddr: SocketAddress?, timeout: Int) {
            applyMss()
            super.connect(remoteAddr, timeout)
        }

        override fun connect(remoteAddr: SocketAddress?) {
            applyMss()
            super.connect(remoteAddr)
        }

        /**
         * Os.setsockoptInt throws on failure, and applyMss catches it. On API 28 and later this
         * returns -2 without reading back; on 26 and 27 it reads back through the reflected
         * libcore Os and returns -2 if that fails.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        private fun setMssViaOs(fd: FileDescriptor, value: Int): Int {
            Os.setsockoptInt(fd, IPPROTO_TCP, TCP_MAXSEG, value)
            BLog.i(TAG, "setsockopt TCP_MAXSEG=$value via public Os returned OK (no ErrnoException, kernel accepted)")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) -2 else (readBackMss(fd, null) ?: -2)
        }

        /**
         * Returns -1 when no Os object is found. Otherwise it looks up setsockoptInt on that
         * object, calls it, and reads the value back through the same object; an exception from
         * invoke goes up to applyMss.
         */
        private fun setMssViaReflect(fd: FileDescriptor, value: Int): Int {
            val osInstance = resolveOsInstance() ?: run {
                BLog.w(TAG, "reflect libcore os unavailable, all candidates missed")
                return -1
            }
            osInstance.javaClass
                .getMethod(
                    "setsockoptInt",
                    FileDescriptor::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                )
                .apply { isAccessible = true }
                .invoke(osInstance, fd, IPPROTO_TCP, TCP_MAXSEG, value)
            BLog.i(TAG, "setsockopt TCP_MAXSEG=$value via reflect libcore returned OK (no ErrnoException, kernel accepted)")
            return readBackMss(fd, osInstance) ?: -2
        }

        /**
         * Reads Socket.impl and then SocketImpl.fd by reflection. If fd is missing or invalid, it
         * calls SocketImpl.create(true) to get a stream socket descriptor. Returns null when impl
         * is null or fd is still not a FileDescriptor; the caller checks valid() again.
         */
        private fun reflectFd(socket: Socket): FileDescriptor? {
            val implField = Socket::class.java.getDeclaredField("impl").apply { isAccessible = true }
            val socketImpl = implField.get(socket) ?: run {
                BLog.w(TAG, "reflectFd: Socket.impl is null (sdk=${Build.VERSION.SDK_INT})")
                return null
            }
            BLog.i(TAG, "reflectFd: impl=${socketImpl.javaClass.name} (sdk=${Build.VERSION.SDK_INT})")

            val fdField = SocketImpl::class.java.getDeclaredField("fd").apply { isAccessible = true }
            var fdObj = fdField.get(socketImpl)
            BLog.i(TAG, "reflectFd: initial fd=$fdObj, valid=${(fdObj as? FileDescriptor)?.valid()}")

            if (fdObj !is FileDescriptor || !fdObj.valid()) {
                try {
                    SocketImpl::class.java.getDeclaredMethod("create", Boolean::class.javaPrimitiveType)
                        .apply { isAccessible = true }
                        .invoke(socketImpl, true)
                    // Mark the Socket as created so connect keeps this impl and fd.
                    Socket::class.java.getDeclaredField("created")
                        .apply { isAccessible = true }
                        .setBoolean(socket, true)
                    fdObj = fdField.get(socketImpl)
                    BLog.i(TAG, "reflectFd: after create() fd=$fdObj, valid=${(fdObj as? FileDescriptor)?.valid()}")
                } catch (t: Throwable) {
                    BLog.w(TAG, "reflectFd: trigger SocketImpl.create() failed: ${t.message}")
                }
            }
            val fd = fdObj as? FileDescriptor
            BLog.i(TAG, "reflectFd: result fd valid=${fd?.valid() ?: false}")
            return fd
        }

        /**
         * Tries each candidate static field in list order, so os comes before rawOs. It returns
         * the first non-null value; a missing class or field is logged and the next candidate is
         * tried. Returns null when every candidate fails.
         */
        private fun resolveOsInstance(): Any? {
            for ((className, fieldName) in osCandidates) {
                try {
                    val os = Class.forName(className).getDeclaredField(fieldName)
                        .apply { isAccessible = true }
                        .get(null)
                    if (os != null) {
                        BLog.i(TAG, "resolve os instance via $className.$fieldName -> ${os.javaClass.name}")
                        return os
                    }
                } catch (t: Throwable) {
                    BLog.w(TAG, "os candidate $className.$fieldName unavailable: ${t.message}")
                }
            }
            return null
        }

        private companion object {
            private val osCandidates = listOf(
                "libcore.io.Libcore" to "os",
                "libcore.io.Libcore" to "rawOs",
            )
        }

        /**
         * Reads TCP_MAXSEG back with getsockoptInt on the given Os object, looking one up when
         * none is passed. Returns null when no Os is found or the call throws. Both callers turn
         * null into -2, so a failed readback is not reported as a failed set.
         */
        private fun readBackMss(fd: FileDescriptor, osInstance: Any?): Int? = try {
            val os = osInstance ?: resolveOsInstance() ?: null
            if (os != null) {
                val result = os.javaClass.getMethod(
                    "getsockoptInt",
                    FileDescriptor::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                ).apply { isAccessible = true }
                    .invoke(os, fd, IPPROTO_TCP, TCP_MAXSEG) as Int
                BLog.i(TAG, "getsockopt TCP_MAXSEG readback OK, value=$result (sdk=${Build.VERSION.SDK_INT})")
                result
            } else null
        } catch (t: Throwable) {
            val hint = if (t is NoSuchMethodException && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                " (likely non-SDK/hidden-API restriction on sdk>=28)" else ""
            BLog.w(
                TAG,
                "getsockopt TCP_MAXSEG readback failed: ${t.javaClass.name}: ${t.message}$hint " +
                    "(sdk=${Build.VERSION.SDK_INT}); set is still considered done",
            )
            null
        }
    }

    private companion object {
        private const val TAG = "MssSocketFactory"

        // Linux socket option level and name for the TCP maximum segment size
        private const val IPPROTO_TCP = 6
        private const val TCP_MAXSEG = 2
    }
}
