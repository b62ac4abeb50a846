/*
 * Refuses to start any gRPC call made through it while network permission is not granted, and
 * otherwise forwards the call unchanged.
 */
package app.core

import com.bilibili.lib.moss.api.NetworkException
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.MethodDescriptor
import io.grpc.Metadata

class NetworkInterceptor: GrpcCallFactory {
    override fun <ReqT, RespT> newCall(
        method: MethodDescriptor<ReqT, RespT>,
        opts: CallOptions,
        next: Channel,
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, opts)
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
            override fun start(responseListener: ClientCall.Listener<RespT>?, headers: Metadata?) {
                // Checked when the call starts, not when it is created; the exception is thrown
                // before super.start, so the underlying call is never started.
                if (!NetworkPermission.isGranted()) {
                    throw NetworkException(
                        "Network perrmission not granted",
                        Throwable("Network perrmission not granted"),
                    )
                }
                super.start(responseListener, headers)
            }
        }
    }
}
