/*
 * Client for five broadcast methods, each offered both as an asynchronous call that reports to a
 * handler and as a blocking call that returns the response. Every call goes through one
 * MossService built from the constructor arguments. The companion getters fetch each method
 * descriptor from BroadcastGrpc on every access. No method here unregisters anything from
 * MossBroadcast.
 */
package com.fenrafen.bilibili.broadcast.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import com.google.protobuf.Empty
import io.grpc.MethodDescriptor

class BroadcastMoss @JvmOverloads constructor(
        host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
        port: Int = 443,
        options: CallOptions = DEF_OPTIONS,
) {

    companion object {
        val authMethod: MethodDescriptor<AuthReq, AuthResp>
            get() = BroadcastGrpc.getAuthMethod()

        val heartbeatMethod: MethodDescriptor<HeartbeatReq, HeartbeatResp>
            get() = BroadcastGrpc.getHeartbeatMethod()

        val messageAckMethod: MethodDescriptor<MessageAckReq, Empty>
            get() = BroadcastGrpc.getMessageAckMethod()

        val subscribeMethod: MethodDescriptor<TargetPath, Empty>
            get() = BroadcastGrpc.getSubscribeMethod()

        val unsubscribeMethod: MethodDescriptor<TargetPath, Empty>
            get() = BroadcastGrpc.getUnsubscribeMethod()

    }

    /**
     * Created once per instance and shared by every method below, so all calls use the same host,
     * port and options.
     */
    private val service = MossService(host, port, options)

    /**
     * The result is delivered to handler rather than returned, and the function itself yields
     * Unit.
     */
    fun auth(request: AuthReq, handler: MossResponseHandler<in AuthResp>?) {
        return service.asyncUnaryCall(authMethod, request, handler)
    }

    fun heartbeat(request: HeartbeatReq, handler: MossResponseHandler<in HeartbeatResp>?) {
        return service.asyncUnaryCall(heartbeatMethod, request, handler)
    }

    fun messageAck(request: MessageAckReq, handler: MossResponseHandler<in Empty>?) {
        return service.asyncUnaryCall(messageAckMethod, request, handler)
    }

    fun subscribe(request: TargetPath, handler: MossResponseHandler<in Empty>?) {
        return service.asyncUnaryCall(subscribeMethod, request, handler)
    }

    fun unsubscribe(request: TargetPath, handler: MossResponseHandler<in Empty>?) {
        return service.asyncUnaryCall(unsubscribeMethod, request, handler)
    }


    /**
     * Blocking form of auth: it waits for the reply and returns it, declares MossException for
     * Java callers, and has a nullable result type.
     */
    @Throws(MossException::class)
    fun auth(request: AuthReq): AuthResp? {
        return service.blockingUnaryCall(authMethod, request)
    }

    @Throws(MossException::class)
    fun heartbeat(request: HeartbeatReq): HeartbeatResp? {
        return service.blockingUnaryCall(heartbeatMethod, request)
    }

    @Throws(MossException::class)
    fun messageAck(request: MessageAckReq): Empty? {
        return service.blockingUnaryCall(messageAckMethod, request)
    }

    @Throws(MossException::class)
    fun subscribe(request: TargetPath): Empty? {
        return service.blockingUnaryCall(subscribeMethod, request)
    }

    @Throws(MossException::class)
    fun unsubscribe(request: TargetPath): Empty? {
        return service.blockingUnaryCall(unsubscribeMethod, request)
    }

}
