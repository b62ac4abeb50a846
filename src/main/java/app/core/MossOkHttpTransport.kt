/*
 * Sends Moss protobuf requests over HTTP/1.1 with a pooled OkHttp client, supporting only
 * synchronous calls and fire-and-handle asynchronous sends, while handler wrapping and plain
 * sendRequest always throw UNSUPPORTED. Each call logs the request, builds a MossHttpCall from
 * host, port, method descriptor, client, request and the instance's requestConfig, and attaches a
 * BizEventReporter to that call's URL. After execution the reporter is completed with success or
 * with the MossException. The async path does the same work on an executor and hands the result to
 * the handler through MossResponseDispatcher.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.internal.impl.okhttp.pool.OkHttpClientPool
import com.bilibili.lib.rpc.track.model.Tunnel
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor
import java.util.UUID

/**
 * 通过 OkHttp 以 HTTP/1.1 发送 Moss 请求，只支持单次请求（同步或异步）
 */
class MossOkHttpTransport(
    private var host: String,
    private val port: Int,
    private val options: CallOptions
) : MossCaller {
    /**
     * The trace identifier is generated once, when the transport is built.
     */
    private val requestConfig = RpcExtra(
        tunnel = Tunnel.MOSS_OKHTTP,
        method = "POST",
        xtraceId = UUID.randomUUID().toString()
    )
    
    /**
     * Obtained from the pool according to the call options and reused by every call of this
     * instance.
     */
    private val httpClient = OkHttpClientPool.obtainClient(options)

    /**
     * The host given to the constructor is replaced here, so every call targets the host
     * Dev.http1Host() returns, with the constructor's port.
     */
    init {
        host = Dev.http1Host()
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> callSync(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT
    ): RespT? {
        ProtoLog.logProto("moss.okhttp", request)
        
        val httpCall = MossHttpCall(host, port, method, httpClient, request, requestConfig)
        
        // The reporter is bound to the URL before execution so both the success and failure paths
        // report the same route.
        val reporter = BizEventReporter().attachRouteInfo(requestConfig, httpCall.url)
        
        var response: RespT? = null
        
        // Only MossException is logged and reported; it is rethrown after the reporter completes,
        // so the caller still sees the failure.
        try {
            response = httpCall.execute() as RespT
            reporter.complete(success = true)
        } catch (e: MossException) {
            ApplicationLogger.debug("moss.okhttp", "Http1.1 exception %s.", e.toPrintString())
            reporter.complete(e, true)
            throw e
        }
        
        return response
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> wrapResponseHandler(
        method: MethodDescriptor<ReqT, RespT>,
        handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        // Handler wrapping is not offered by this transport; any call fails at once.
        throw MossException.UNSUPPORTED
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        // Synchronous handler-based sending is not offered; only callSync and sendRequestAsync
        // work.
        throw MossException.UNSUPPORTED
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequestAsync(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        ProtoLog.logProto("moss.okhttp", request)
        
        val httpCall = MossHttpCall(host, port, method, httpClient, request, requestConfig)
        val reporter = BizEventReporter().attachRouteInfo(requestConfig, httpCall.url)
        
        // Uses the executor from the call options when one is set, otherwise the shared Moss
        // executor.
        val dispatcher = options.getExecutor() ?: MossExecutors.executor
        // The request runs on the executor, so this method returns before any response arrives.
        dispatcher.execute {
            val response = try {
                httpCall.execute() as RespT
            } catch (e: MossException) {
                ApplicationLogger.debug("moss.okhttp", "Http1.1 exception %s.", e.toPrintString())
                reporter.complete(e, true)
                // The error goes to the handler, and the early return skips the success path, so
                // the handler receives either an error or a response, never both.
                MossResponseDispatcher.postError(handler, e)
                return@execute
            }
            // Success is reported only after execute returned without a MossException.
            reporter.complete(success = true)
            MossResponseDispatcher.postResponse(handler, response)
        }
    }
}
