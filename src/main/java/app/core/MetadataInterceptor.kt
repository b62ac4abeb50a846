package app.core

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

/**
 * Adds the session's plain identity headers to every call: the user agent and the buvid, as the
 * HTTP requests carry them.
 */
class MetadataInterceptor : GrpcCallFactory {
    private val userAgentKey = Metadata.Key.of("user-agent", Metadata.ASCII_STRING_MARSHALLER)
    private val buvidKey = Metadata.Key.of("buvid", Metadata.ASCII_STRING_MARSHALLER)

    override fun <ReqT, RespT> newCall(
        method: MethodDescriptor<ReqT, RespT>,
        options: CallOptions,
        next: Channel,
    ): ClientCall<ReqT, RespT> {
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, options)) {
            override fun start(responseListener: Listener<RespT>?, headers: Metadata) {
                // Read at each start, so a changed session shows on the next call.
                SessionManager.getUserAgent().takeIf { it.isNotBlank() }?.let { headers.put(userAgentKey, it) }
                SessionManager.getBuvid().takeIf { it.isNotBlank() }?.let { headers.put(buvidKey, it) }
                super.start(responseListener, headers)
            }
        }
    }
}
