@file:JvmName("MossChannelFactory")

package app.core

import android.app.Application
import bl.Logger as ApplicationLogger
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import io.grpc.Channel
import io.grpc.cronet.CronetChannelBuilder
import org.chromium.net.CronetEngine
import org.chromium.net.ExperimentalCronetEngine
import java.net.URI

/**
 * Builds a fresh engine on every call; throws if the application context is null.
 */
private fun createCronetEngine(enableHttp2: Boolean, enableQuic: Boolean): CronetEngine {
    val application: Application = BiliContext.application()!!
    val builder = ExperimentalCronetEngine.Builder(application)
    builder.enableHttp2(enableHttp2).enableQuic(enableQuic)
    // Native HttpDns (the forked engine's setHttpDns hook) has no counterpart in the served Cronet
    // API: the channel resolves hosts itself.
    val cronetEngineBuilt: ExperimentalCronetEngine? = builder.build()
    // The served channel runs its calls on grpc-okhttp, not as engine requests, so no Cronet
    // request-finished listener (CronetRequestListener) would ever fire and none is added; the
    // moss call events come from BizEventReporter.
    return cronetEngineBuilt!!
}

/**
 * Returns null when building fails; the exception is logged, not rethrown.
 */
fun createChannel(host: String, port: Int, enableHttp2: Boolean, enableQuic: Boolean): Channel? {
    ApplicationLogger.info("moss.channel.factory", "Factory build new cronet engine h2=$enableHttp2 quic=$enableQuic, build new channel for $host:$port.")
    try {
        // Each channel gets its own engine built with the requested protocol flags.
        val channelBuilder = forTarget(host, port, createCronetEngine(enableHttp2, enableQuic))
        return io.grpc.ClientInterceptors.intercept(channelBuilder.decompressorRegistry(GrpcOptions.defaultOptions).build(), defaultInterceptors())
    } catch (e: Exception) {
        ApplicationLogger.error("moss.channel.factory", "Factory build new cronet engine h2=$enableHttp2 quic=$enableQuic, build new channel for $host:$port with exception ${e.message}.")
    }
    return null
}

/**
 * A builder for host:port, or for BiliConfig's gRPC override of the host when one is set (e.g. a server on
 * 127.0.0.1): the channel then connects there and keeps host:port as the call authority.
 */
private fun forTarget(host: String, port: Int, engine: CronetEngine): CronetChannelBuilder {
    val override = BiliConfig.getGrpcOverride(host)
        ?.let { runCatching { URI(if (it.contains("://")) it else "http://$it") }.getOrNull() }
        ?.takeIf { it.host != null }
        ?: return CronetChannelBuilder.forAddress(host, port, engine)
    val overridePort = if (override.port != -1) override.port else if (override.scheme == "https") 443 else 80
    ApplicationLogger.info("moss.channel.factory", "Channel for $host:$port goes to ${override.host}:$overridePort.")
    return CronetChannelBuilder.forAddress(override.host, overridePort, engine).overrideAuthority("$host:$port")
}

/**
 * Interceptors are applied in the order listed.
 */
private fun defaultInterceptors(): List<GrpcCallFactory> {
    return listOf<GrpcCallFactory>(GrpcHeaderInterceptor(), MetadataInterceptor(), NetworkInterceptor(), FawkesHeaderInterceptor(), FlowControlInterceptor(), TraceHeaderInterceptor())
}
