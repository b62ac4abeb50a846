/*
 * Wraps each outgoing gRPC call so that its start first checks the target host and method path
 * against SessionManager.delegate.shouldReport. A true result throws FlowControlException;
 * otherwise the call starts normally on the wrapped call.
 */
package app.core

import com.bilibili.lib.moss.api.FlowControlException
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

/**
 * Moss 限流拦截器
 */
class FlowControlInterceptor : GrpcCallFactory {
    override fun <ReqT, RespT> newCall(
        methodDescriptor: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions, next: Channel
    ): ClientCall<ReqT, RespT> {
        return FlowControlCall(
            next.newCall(
                methodDescriptor,
                callOptions
            ), next, methodDescriptor
        )
    }

    class FlowControlCall<ReqT, RespT> constructor(
        call: ClientCall<ReqT, RespT>,
        private val channel: Channel,
        private val method: MethodDescriptor<ReqT, RespT>
    ) :
        ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
        override fun start(responseListener: ClientCall.Listener<RespT>?, headers: Metadata?) {
            val authority = channel.authority()
            // An authority such as host:8080 splits into [host, 8080], so the first part is the
            // host without the port.
            val arr = authority.split(":")
            val host = if (arr.isEmpty()) {
                ""
            } else {
                arr.first()
            }

            // Adds a leading slash, so pkg.Svc/Method becomes /pkg.Svc/Method.
            val fullMethodName = "/${method.fullMethodName}"

            val isFlowControlled = SessionManager.delegate.shouldReport(host, fullMethodName)

            if (isFlowControlled) {
                // Throwing here means super.start is never reached, so the call is not sent and
                // the listener gets no callbacks.
                throw FlowControlException()
            }
            super.start(responseListener, headers)
        }
    }
}
