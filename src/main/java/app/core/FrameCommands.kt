package app.core

import com.fenrafen.bilibili.broadcast.v1.BroadcastGrpc

/**
 * Target paths of the broadcast tunnel's frames: "/" + a gRPC full method name. The control
 * frames are the Broadcast service's methods; a frame with any other path belongs to a business
 * stream.
 */
object FrameCommands {

    private fun path(service: String, method: String) = "/$service/$method"

    /** The target path of the stream that a gRPC method opens on the tunnel. */
    @JvmStatic
    fun toCommand(fullMethodName: String): String = "/$fullMethodName"

    @JvmStatic
    fun authPath(): String = path(BroadcastGrpc.SERVICE_NAME, "Auth")

    @JvmStatic
    fun heartbeatPath(): String = path(BroadcastGrpc.SERVICE_NAME, "Heartbeat")

    /** Subscribes a target path. */
    @JvmStatic
    fun bindPath(): String = path(BroadcastGrpc.SERVICE_NAME, "Subscribe")

    @JvmStatic
    fun unbindPath(): String = path(BroadcastGrpc.SERVICE_NAME, "Unsubscribe")

    @JvmStatic
    fun messageAckPath(): String = path(BroadcastGrpc.SERVICE_NAME, "MessageAck")

    /** The server's answer to the auth frame: the connection has entered the broadcast. */
    @JvmStatic
    fun enter(): String = authPath()

    /** The server's answer to a subscribe frame, matched by sequence. */
    @JvmStatic
    fun response(): String = bindPath()

    @JvmStatic
    fun unbind(): String = unbindPath()

    @JvmStatic
    fun heartbeat(): String = heartbeatPath()

    /** The server asks the client to stop heartbeats until the next enter. */
    @JvmStatic
    fun pause(): String = path(BroadcastGrpc.SERVICE_NAME, "Pause")
}
