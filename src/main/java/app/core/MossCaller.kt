/*
 * Declares a caller for gRPC methods whose requests and responses are protobuf-lite messages
 * described by a MethodDescriptor: one call returns the response directly and may throw
 * MossException, two others deliver it to an optional handler, and wrapResponseHandler adapts such
 * a handler for a given method.
 */
package app.core

import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

interface MossCaller {
    /**
     * The response is nullable, so callers must check for null as well as catch MossException.
     */
    @Throws(MossException::class)
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> callSync(
        descriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT
    ): RespT?

    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(
        descriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT, handler: MossResponseHandler<in RespT>?
    )

    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequestAsync(
        descriptor: MethodDescriptor<ReqT, RespT>,
        request: ReqT, handler: MossResponseHandler<in RespT>?
    )

    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> wrapResponseHandler(
        descriptor: MethodDescriptor<ReqT, RespT>,
        handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>?
}
