/*
 * Builds the MossCaller engine for a Protocol2 value from host, port and call options. Because the
 * when is an expression, it must cover every Protocol2 case, with one engine for each.
 */
package app.core

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.internal.impl.failover.FailoverMossClient

fun createEngine(
    engineType: Protocol2,
    host: String,
    port: Int,
    options: CallOptions
): MossCaller = when (engineType) {
    Protocol2.GRPC_HTTP2 -> MossGrpcClient(host, port, options)
    Protocol2.OKHTTP_HTTP1_1 -> MossOkHttpTransport(host, port, options)
    Protocol2.FAILOVER -> FailoverMossClient(host, port, options)
    Protocol2.STREAM -> StreamEngine(host, port, options)
}
