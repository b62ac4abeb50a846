/*
 * Adds routing headers to each outgoing gRPC call made through this factory. newCall wraps the
 * next channel's call. When the call starts, the host part of the authority and the slash-prefixed
 * full method name go to applyHeaders before the call continues. applyHeaders sets the device key
 * and the zone returned by the session delegate's rewriteUrl. It adds a trace id only when the
 * call options carry an RpcExtra annotation, which also receives that zone. The response listener
 * is wrapped but passes headers and messages through unchanged.
 */
package app.core

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class TraceHeaderInterceptor : GrpcCallFactory {

    /**
     * All three keys use the ASCII marshaller, so their values must be ASCII strings.
     */
    private val traceIdKey =
        Metadata.Key.of("x-bili-trace-id", Metadata.ASCII_STRING_MARSHALLER)

    private val auroraEidKey: Metadata.Key<String> =
        Metadata.Key.of("x-bili-aurora-eid", Metadata.ASCII_STRING_MARSHALLER)

    private val auroraZoneKey: Metadata.Key<String> =
        Metadata.Key.of("x-bili-aurora-zone", Metadata.ASCII_STRING_MARSHALLER)

    /**
     * Edits the headers in place, and it runs before super.start, so every put here goes out with
     * the request.
     */
    private fun applyHeaders(
        serviceAuthority: String,
        methodName: String,
        callOptions: CallOptions,
        headers: Metadata
    ) {
        headers.put(auroraEidKey, SessionManager.instance.getDeviceKey())

        val zoneStr =
            SessionManager.instance.delegate.rewriteUrl(serviceAuthority, methodName)
        headers.put(auroraZoneKey, zoneStr)

        // If no RpcExtra is found, the call keeps the device and zone headers but gets no trace
        // id.
        val routeExtra = callOptions.getOption(CronetAnnotations.annotationsKey)
            ?.firstOrNull { it is RpcExtra } as? RpcExtra ?: return

        headers.put(traceIdKey, routeExtra.xtraceId)
        // Stores the same zone on the RpcExtra that was written to the header, so both carry one
        // value.
        routeExtra.zone = zoneStr
    }

    override fun <ReqT : Any, RespT : Any> newCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val call = next.newCall(method, callOptions)

        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
            override fun start(
                responseListener: ClientCall.Listener<RespT>?,
                headers: Metadata
            ) {
                // Keeps only the text before the first colon, so an authority of host:443 becomes
                // host.
                val serviceAuthority = next.authority()
                    .split(":")
                    .ifEmpty { listOf("") }
                    .first()

                // fullMethodName has the form service/method, so the result reads
                // /pkg.Service/Method.
                val methodName = "/" + method.fullMethodName

                applyHeaders(serviceAuthority, methodName, callOptions, headers)

                super.start(
                    object : ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                        // Passes response headers and messages straight on to the caller's
                        // listener.
                        override fun onHeaders(headers: Metadata?) {
                            super.onHeaders(headers)
                        }

                        override fun onMessage(message: RespT) {
                            super.onMessage(message)
                        }
                    },
                    headers
                )
            }
        }
    }
}
