package app.core

import java.net.DatagramPacket
import java.net.DatagramSocket
import tv.danmaku.android.log.BLog

/**
 * Answers the phones' device search on the local network: while started, every search datagram
 * that reaches the port gets this device's description (the JSON the projection service built)
 * sent back to its sender, so the phone can list this screen.
 */
object BlinkHelper {
    private const val TAG = "BlinkHelper"

    @Volatile
    private var socket: DatagramSocket? = null

    /** Starts answering on [port]; a running responder is stopped first. */
    @Synchronized
    fun start(deviceJson: String, uuid: String, port: Int) {
        stop()
        val s = try {
            DatagramSocket(port)
        } catch (e: Exception) {
            BLog.e(TAG, "blink bind port $port failed", e)
            return
        }
        socket = s
        val reply = deviceJson.toByteArray()
        Thread({
            val buffer = ByteArray(2048)
            while (!s.isClosed) {
                try {
                    val request = DatagramPacket(buffer, buffer.size)
                    s.receive(request)
                    s.send(DatagramPacket(reply, reply.size, request.socketAddress))
                } catch (e: Exception) {
                    if (!s.isClosed) BLog.e(TAG, "blink answer failed", e)
                }
            }
        }, "blink").apply { isDaemon = true }.start()
        BLog.i(TAG, "blink device $uuid answers search on port ${s.localPort}")
    }

    /** Stops answering; nothing happens when not started. */
    @Synchronized
    fun stop() {
        socket?.close()
        socket = null
    }
}
