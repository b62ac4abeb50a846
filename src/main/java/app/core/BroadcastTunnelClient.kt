/*
 * Opens a bidirectional gRPC stream for broadcast frames. openTunnel takes a channel from the pool
 * for the host and port given by Dev and DebugConfig2, and builds call options from DEF_OPTIONS
 * with a null timeout, a Cronet route annotation and the shared executor. It then starts the call.
 * The caller sends frames through the returned observer and receives them through respObserver.
 */
package app.core

import com.bilibili.lib.rpc.track.model.Tunnel
import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame
import com.fenrafen.bilibili.broadcast.v1.BroadcastTunnelGrpc
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.internal.impl.grpc.pool.GrpcChannelPool
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.stub.ClientCalls
import io.grpc.stub.StreamObserver
import java.util.concurrent.Executors

private val tunnelExecutor = Executors.newSingleThreadExecutor()

@Throws(NetworkException::class)
fun openTunnel(
    respObserver: StreamObserver<BroadcastFrame>,
    connectionId: String
): StreamObserver<BroadcastFrame> {

    // When the pool returns no channel, NetworkException.ILLEGAL_STATE is thrown instead of
    // returning null.
    val channel = createChannel() ?: throw NetworkException.ILLEGAL_STATE
    val clientCall = channel.newCall(
        BroadcastTunnelGrpc.getCreateTunnelMethod(), buildCallOptions(
            connectionId
        )
    )
    // The call starts at once. Frames written to the returned observer go to the server, and the
    // server's frames arrive on respObserver.
    return ClientCalls.asyncBidiStreamingCall(clientCall, respObserver)
}

private fun buildCallOptions(connectionId: String): CallOptions {
    // The route extra carries the connection id, which ties the call to the caller's connection.
    val routeExtra = RpcExtra(Tunnel.MOSS_STREAM_CRONET, connectionId, false, true)
    // A null timeout replaces the default options' timeout before they are converted.
    var grpcCallOptions = GrpcOptions.toGrpcCallOptions(DEF_OPTIONS.withTimeout(null))
    grpcCallOptions = CronetAnnotations.withAnnotation(grpcCallOptions, routeExtra)
    // Tunnels share one single-thread executor, so their callbacks run one at a time.
    grpcCallOptions = grpcCallOptions.withExecutor(tunnelExecutor)
    return grpcCallOptions
}

private fun createChannel(): Channel? {
    return GrpcChannelPool.obtainChannel(Dev.h2SteamHost(), DebugConfig2.broadcastPort())
}
