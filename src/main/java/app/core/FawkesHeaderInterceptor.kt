/*
 * Wraps each gRPC call so the app info bytes go out in a binary request header, and any binary
 * reply header that comes back is parsed and passed to SessionManager. newCall wraps the channel's
 * call. Its start fills the outgoing headers before delegating and puts in a listener that
 * inspects the response headers.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.fenrafen.bilibili.metadata.fawkes.FawkesReply
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class FawkesHeaderInterceptor : GrpcCallFactory {
    private val fawkesRequestKey =
        Metadata.Key.of("x-bili-fawkes-req-bin",
            Metadata.BINARY_BYTE_MARSHALLER
        )
    private val fawkesResponseKey =
        Metadata.Key.of("x-bili-fawkes-resp-bin",
            Metadata.BINARY_BYTE_MARSHALLER
        )

    private fun handleFawkesResponse(metadata: Metadata?) {
        if (metadata?.containsKey(fawkesResponseKey) == true) {
            try {
                // Parse failures are caught and logged at debug level, so they do not reach the
                // call's listener.
                val reply = FawkesReply.parseFrom(metadata[fawkesResponseKey])
                reply?.let { SessionManager.sendReply(it) }
            } catch (e: Exception) {
                ApplicationLogger.debug("moss.grpc.interceptor", "Exception in handle h2 fawkes header ${e.message}.")
            }
        }
    }

    override fun <ReqT, RespT> newCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return HeaderInjectingCall(next.newCall(method, callOptions))
    }

    private inner class HeaderInjectingCall<ReqT, RespT>(call: ClientCall<ReqT, RespT>) :
        io.grpc.ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {

        override fun start(listener: ClientCall.Listener<RespT>?, headers: Metadata) {
            // The headers must be filled before super.start, because the wrapped call sends them
            // once it starts.
            attachFawkesRequest(headers)
            super.start(HeaderInjectingListener(listener), headers)
        }

        private inner class HeaderInjectingListener(listener: ClientCall.Listener<RespT>?) : io.grpc.ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(listener) {

            override fun onHeaders(headers: Metadata?) {
                // The original listener receives the headers first, and the reply is processed
                // afterwards.
                super.onHeaders(headers)
                handleFawkesResponse(headers)
            }
        }

    }

    private fun attachFawkesRequest(headers: Metadata) {
        headers.put(fawkesRequestKey, com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders.getAppInfoBytes())
    }
}
