package app.core

import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

/**
 * A server stream registered on the broadcast tunnel: the subscription of the method's target
 * path, with the request it was opened with.
 */
class ServerStreamRegistration<ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>>(
    method: MethodDescriptor<ReqT, RespT>,
    handler: MossResponseHandler<in RespT>?,
    running: Boolean,
    retryPolicy: RetryPolicy?,
    val request: ReqT? = null,
) : MossCall<ReqT, RespT>(method, handler, running, retryPolicy, false)
