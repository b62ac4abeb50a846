/*
 * Top-level helpers build broadcast frames and read fields back from received frames. Each create
 * function builds a protobuf request, takes the command path for it from FrameCommands, and passes
 * both to BroadcastFrameFactory.buildFrame. The other helpers read the frame options for ack
 * state, message id and status.
 */
package app.core

import com.fenrafen.bilibili.broadcast.v1.AuthReq
import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame
import com.fenrafen.bilibili.broadcast.v1.HeartbeatReq
import com.fenrafen.bilibili.broadcast.v1.MessageAckReq
import com.fenrafen.bilibili.broadcast.v1.TargetPath
import com.fenrafen.bilibili.rpc.Status
import com.google.protobuf.GeneratedMessageLite

/**
 * Returns the message id only when the frame's options mark it as an ack; otherwise it returns
 * null, so callers can tell whether an ack is needed.
 */
fun ackMessageId(f: BroadcastFrame): Long? {
    val options = f.options
    return if (options.isAck) {
        options.messageId
    } else {
        null
    }
}

private fun buildMessageAckReq(
    ackId: Long,
    ackOrigin: String,
    targetPath: String
): MessageAckReq {
    return MessageAckReq.newBuilder().setAckId(ackId).setAckOrigin(ackOrigin).setTargetPath(targetPath).build()
}

fun createMessageAckFrame(
    ackId: Long,
    ackOrigin: String,
    targetPath: String
): BroadcastFrame {
    val messageAckReq = buildMessageAckReq(ackId, ackOrigin, targetPath)
    return BroadcastFrameFactory.buildFrame(FrameCommands.messageAckPath(), messageAckReq)
}

private fun buildAuthReq(
    guid: String,
    connectionId: String,
    lastMessageId: Long
): AuthReq {
    return AuthReq.newBuilder().setGuid(guid).setConnId(connectionId).setLastMsgId(lastMessageId).build()
}

fun createAuthFrame(
    guid: String,
    connectionId: String,
    lastMessageId: Long
): BroadcastFrame {
    val authReq = buildAuthReq(guid, connectionId, lastMessageId)
    return BroadcastFrameFactory.buildFrame(FrameCommands.authPath(), authReq)
}

private fun buildHeartbeatReq(): HeartbeatReq {
    // If building fails, the default instance is used, which is also an empty heartbeat, so a
    // frame is still produced.
    return try {
        HeartbeatReq.newBuilder().build()
    } catch (e: Exception) {
        HeartbeatReq.getDefaultInstance()
    }
}

fun createHeartbeatFrame(): BroadcastFrame {
    val heartbeatReq = buildHeartbeatReq()
    return BroadcastFrameFactory.buildFrame(FrameCommands.heartbeatPath(), heartbeatReq)
}

private fun buildTargetPath(targetPath: String): TargetPath {
    return TargetPath.newBuilder().addTargetPaths(targetPath).build()
}

/**
 * Bind and unbind send the same single-entry TargetPath body and differ only in the command path
 * from FrameCommands.
 */
fun createPathFrame(targetPath: String): BroadcastFrame {
    val buildTargetPath = buildTargetPath(targetPath)
    return BroadcastFrameFactory.buildFrame(FrameCommands.bindPath(), buildTargetPath)
}

fun createUnbindFrame(targetPath: String): BroadcastFrame {
    val buildTargetPath = buildTargetPath(targetPath)
    return BroadcastFrameFactory.buildFrame(FrameCommands.unbindPath(), buildTargetPath)
}

fun getStatus(f: BroadcastFrame): Status {
    return f.options.status
}

fun Status.isSuccess(): Boolean {
    // Only code 0 counts as success, and every other status code is treated as a failure.
    return code == 0
}

fun messageId(f: BroadcastFrame): Long = f.options.messageId

/**
 * Unlike the other create functions, the caller supplies the command path directly.
 */
fun <ReqT : GeneratedMessageLite<*, *>> createFrame(targetPath: String, request: ReqT): BroadcastFrame {
    return BroadcastFrameFactory.buildFrame(targetPath, request)
}
