/*
 * Attaches a common set of request headers to each gRPC call made through this factory. newCall
 * wraps the channel's call in CallWrapper, and when that call starts, the companion's applyHeaders
 * fills the outgoing Metadata through fillHeaders before start goes on with the response listener
 * wrapped in a pass-through ListenerWrapper. Binary metadata, device, network and restriction
 * bytes are always added, identity and session values only when non-blank, and a debug flag only
 * outside release and upgrade builds.
 */
package app.core

import com.bilibili.lib.moss.internal.impl.common.header.MetadataHeaders
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import tv.danmaku.app.EnvConfig

class GrpcHeaderInterceptor : GrpcCallFactory {
    /**
     * Keys ending in -bin use the byte marshaller because gRPC requires binary header names to
     * carry that suffix; the other keys carry ASCII strings.
     */
    private val metadataKey = Metadata.Key.of("x-bili-metadata-bin", Metadata.BINARY_BYTE_MARSHALLER)
    private val authKey = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
    private val deviceKey = Metadata.Key.of("x-bili-device-bin", Metadata.BINARY_BYTE_MARSHALLER)
    private val networkKey = Metadata.Key.of("x-bili-network-bin", Metadata.BINARY_BYTE_MARSHALLER)
    private val restrictionKey = Metadata.Key.of("x-bili-restriction-bin", Metadata.BINARY_BYTE_MARSHALLER)
    private val sessionIdKey = Metadata.Key.of("grpc-session-id", Metadata.ASCII_STRING_MARSHALLER)
    private val ottDebugKey = Metadata.Key.of("x-bili-ott-debug", Metadata.ASCII_STRING_MARSHALLER)

    private fun fillHeaders(metadata: Metadata) {
        metadata.put(metadataKey, MetadataHeaders.getMetadataBytes())
        val auth = MetadataHeaders.getIdentifyHeader()
        // Blank identity or session values are skipped rather than sent as empty headers.
        if (auth.isNotBlank()) {
            metadata.put(authKey, auth)
        }
        val session = MetadataHeaders.getSessionToken()
        if (session.isNotBlank()) {
            metadata.put(sessionIdKey, session)
        }
        metadata.put(deviceKey, MetadataHeaders.getDeviceBytes())
        metadata.put(networkKey, MetadataHeaders.getNetworkBytes())
        metadata.put(restrictionKey, MetadataHeaders.getExtraBytes())
        // The flag is sent only when the build is neither a release nor an upgrade build.
        if (!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade()) {
            metadata.put(ottDebugKey, "1")
        }
    }

    override fun <V, R> newCall(method: MethodDescriptor<V, R>, options: CallOptions, next: Channel): ClientCall<V, R> {
        // The delegate call is created here, but headers are added only later, when start runs.
        return CallWrapper(next.newCall(method, options), this)
    }

    companion object {
        @JvmStatic
        fun applyHeaders(handler: GrpcHeaderInterceptor, metadata: Metadata) {
            handler.fillHeaders(metadata)
        }
    }

    // Adds the common request headers right before the call starts.
    class CallWrapper<V, R>(delegate: ClientCall<V, R>, private val interceptor: GrpcHeaderInterceptor) :
        ForwardingClientCall.SimpleForwardingClientCall<V, R>(delegate) {

        override fun start(responseListener: ClientCall.Listener<R>?, headers: Metadata) {
            // Headers must be filled before super.start, because gRPC sends the request headers
            // when the call starts.
            GrpcHeaderInterceptor.applyHeaders(interceptor, headers)
            super.start(ListenerWrapper(responseListener), headers)
        }

        /**
         * Both overrides forward unchanged to the wrapped listener.
         */
        class ListenerWrapper<V>(delegate: ClientCall.Listener<V>?) :
            ForwardingClientCallListener.SimpleForwardingClientCallListener<V>(delegate) {
            override fun onHeaders(metadata: Metadata?) {
                super.onHeaders(metadata)
            }

            override fun onMessage(message: V) {
                super.onMessage(message)
            }
        }
    }
}
