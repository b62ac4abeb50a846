package app.core

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.internal.stream.api.BroadcastManager
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

/**
 * Streaming calls go over the broadcast tunnel: a bidirectional stream opens a target path on it
 * and a server stream sends one request there. The tunnel picks its own host, so host, port and
 * options are not used. Unary calls are unsupported.
 */
class StreamEngine(
    private val host: String,
    private val port: Int,
    private val options: CallOptions
) : MossCaller {

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> callSync(
        descriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT
    ): RespT? {
        throw MossException.UNSUPPORTED
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(
        descriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        BroadcastManager.sendRequest(descriptor, request, handler)
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequestAsync(
        descriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        throw MossException.UNSUPPORTED
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> wrapResponseHandler(
        descriptor: MethodDescriptor<ReqT, RespT>,
        handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        return BroadcastManager.openStream(descriptor, handler)
    }
}
