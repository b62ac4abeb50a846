@file:JvmName("MossChannelFactory")

package app.core

import android.app.Application
import bl.Logger as ApplicationLogger
import com.bilibili.base.BiliContext
import io.grpc.Channel
import io.grpc.cronet.CronetChannelBuilder
import org.chromium.net.CronetEngine
import org.chromium.net.ExperimentalCronetEngine

/**
 * Builds a fresh engine on every call; throws if the application context is null.
 */
private fun createCronetEngine(enableHttp2: Boolean, enableQuic: Boolean): CronetEngine {
    val application: Application = BiliContext.application()!!
    val builder = ExperimentalCronetEngine.Builder(application)
    builder.enableHttp2(enableHttp2).enableQuic(enableQuic)
    // Native HttpDns is applied only when the switch is on.
    if (HttpDnsSwitch.isNativeHttpDnsEnabled()) {
        builder.setHttpDns(HttpDnsSwitch.getNativeHttpDnsReal())
    }
    val cronetEngineBuilt: ExperimentalCronetEngine? = builder.build()
    val sessionManager = SessionManager
    val listener = CronetListenerFactory.create(sessionManager.delegate, sessionManager.delegate, sessionManager.delegate)
    // Request-finished events are reported to the session manager delegate.
    cronetEngineBuilt?.addRequestFinishedListener(listener)
    return cronetEngineBuilt!!
}

/**
 * Returns null when building fails; the exception is logged, not rethrown.
 */
fun createChannel(host: String, port: Int, enableHttp2: Boolean, enableQuic: Boolean): Channel? {
    ApplicationLogger.info("moss.channel.factory", "Factory build new cronet engine h2=$enableHttp2 quic=$enableQuic, build new channel for $host:$port.")
    try {
        // Each channel gets its own engine built with the requested protocol flags.
        val channelBuilder = CronetChannelBuilder.forAddress(host, port, createCronetEngine(enableHttp2, enableQuic))
        return io.grpc.ClientInterceptors.intercept(channelBuilder.decompressorRegistry(GrpcOptions.getDefaultOptions()).build(), defaultInterceptors())
    } catch (e: Exception) {
        ApplicationLogger.error("moss.channel.factory", "Factory build new cronet engine h2=$enableHttp2 quic=$enableQuic, build new channel for $host:$port with exception ${e.message}.")
    }
    return null
}

/**
 * Interceptors are applied in the order listed.
 */
private fun defaultInterceptors(): List<GrpcCallFactory> {
    return listOf<GrpcCallFactory>(GrpcHeaderInterceptor(), MetadataInterceptor(), NetworkInterceptor(), FawkesHeaderInterceptor(), FlowControlInterceptor(), TraceHeaderInterceptor())
}
