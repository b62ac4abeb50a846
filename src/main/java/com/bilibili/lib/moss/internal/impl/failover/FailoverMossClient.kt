/*
 * Sends unary Moss calls over a pooled gRPC HTTP/2 channel. When that attempt fails with anything
 * other than a business or throttling error, it retries the same request once as an HTTP/1.1
 * MossHttpCall through a pooled OkHttpClient. callSync does this inline on the caller's thread,
 * while sendRequestAsync leaves the fallback to FailoverStreamObserver, which reads host, port,
 * requestConfig and okHttpClient back from this instance. currentHost is shared mutable state that
 * a fallback switches to Dev.http1Host(), while the channel stays the one chosen in init.
 */
package com.bilibili.lib.moss.internal.impl.failover

import app.core.BizEventReporter
import app.core.CallOptionsUtil
import app.core.CronetAnnotations
import app.core.GrpcOptions
import bl.Logger
import app.core.MossCaller
import app.core.MossExceptions
import app.core.MossHttpCall
import app.core.RpcExtra
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.FlowControlException
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.internal.impl.grpc.pool.GrpcChannelPool
import com.bilibili.lib.moss.internal.impl.okhttp.pool.OkHttpClientPool
import com.bilibili.lib.moss.utils.url
import com.bilibili.lib.rpc.track.model.Tunnel
import com.google.protobuf.GeneratedMessageLite
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.stub.ClientCalls
import okhttp3.OkHttpClient

class FailoverMossClient(
    host: String,
    private val port: Int,
    private val mossOptions: CallOptions
) : MossCaller {

    /**
     * 外部可修改，视为目标地址。
     */
    private var currentHost: String = host

    private var grpcOptions: io.grpc.CallOptions
    /**
     * This is the shared base config: fallbacks copy it before changing tunnel and downgrade, so
     * this instance keeps MOSS_CRONET.
     */
    internal val requestConfig = RpcExtra(Tunnel.MOSS_CRONET)


    private val channel: Channel?
    private val okHttpClientLazy: Lazy<OkHttpClient>

    init {
        // The constructor host is replaced here, so the channel and route info start from
        // Dev.h2Host().
        currentHost = Dev.h2Host()
        grpcOptions = CronetAnnotations.withAnnotation(GrpcOptions.toGrpcCallOptions(mossOptions), requestConfig)
        // Exempt hosts are resolved, and get the extra option, before the channel lookup, so the
        // channel is obtained for the resolved host.
        if (CallOptionsUtil.isHostExempt(currentHost)) {
            currentHost = CallOptionsUtil.resolveHost(currentHost)
            grpcOptions = CallOptionsUtil.withHassanEnabled(grpcOptions)
        }
        // This can be null; callSync then throws ILLEGAL_STATE inside its try, so it goes through
        // the same error handling as any other HTTP/2 failure.
        channel = GrpcChannelPool.obtainChannel(currentHost, port)
        // Only the HTTP/1.1 fallbacks read okHttpClient, so the pool is consulted just on the
        // first downgrade.
        okHttpClientLazy = lazy {
            OkHttpClientPool.obtainClient(getCallOptions())
        }
    }

    fun getHost() = currentHost

    /**
     * FailoverStreamObserver calls this on fallback; it changes the host for later route info and
     * fallbacks, not the existing channel.
     */
    fun setHost(host: String) {
        currentHost = host
    }

    fun getPort() = port

    fun getCallOptions(): CallOptions = mossOptions

    internal val okHttpClient get() = okHttpClientLazy.value

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> callSync(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT
    ): RespT? {
        val tracker = BizEventReporter()
            .attachRouteInfo(requestConfig, url(currentHost, port, method.fullMethodName))
        try {
            return ClientCalls.blockingUnaryCall(channel ?: throw NetworkException.ILLEGAL_STATE, method, grpcOptions, request)
                .also { tracker.complete(null, true) }
        } catch (h2Throwable: Throwable) {
            val h2Exception = MossExceptions.toMossException(h2Throwable)!!
            Logger.debug("moss.failover", "H2 exception %s.", h2Exception.toPrintString())
            when {
                // Business and throttling errors are completed with true and rethrown without any
                // HTTP/1.1 retry.
                h2Exception is BusinessException -> {
                    tracker.complete(h2Exception, true)
                    throw h2Exception
                }
                h2Exception is FlowControlException || MossExceptions.isRetryAfterThrottle(h2Exception) -> {
                    tracker.complete(h2Exception, true)
                    throw h2Exception
                }
                else -> {
                    // false closes the HTTP/2 attempt; fillBaseInfo then points the same tracker
                    // at the HTTP/1.1 attempt.
                    tracker.complete(h2Exception, false)
                    try {
                        // This assignment persists on the instance, so every later call from this
                        // client reports the HTTP/1.1 host in its route info.
                        currentHost = Dev.http1Host()
                        val pr = requestConfig.copy()
                        pr.tunnel = Tunnel.MOSS_DOWNGRADE_OKHTTP
                        pr.downgrade = true
                        val call = MossHttpCall(
                            currentHost,
                            port,
                            method,
                            okHttpClient,
                            request,
                            pr
                        )
                        tracker.fillBaseInfo(pr, call.url)
                        return call.execute()
                            .also { tracker.complete(null, true) }
                    } catch (altException: MossException) {
                        Logger.debug("moss.failover", "Http1.1 exception %s.", altException.toPrintString())
                        tracker.complete(altException, true)
                        throw altException
                    }
                }
            }
        }
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequestAsync(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        val tracker = BizEventReporter()
            .attachRouteInfo(requestConfig, url(currentHost, port, method.fullMethodName))
        try {
            val responseObserver = FailoverStreamObserver(
                handler, tracker, this, method, request
            )
            // A missing channel is reported through the observer, so it gets the same fallback
            // decision as a failed HTTP/2 call.
            if (channel == null) {
                responseObserver.onError(NetworkException.ILLEGAL_STATE)
            } else {
                ClientCalls.asyncUnaryCall(channel.newCall(method, grpcOptions), request, responseObserver)
            }
        } catch (h2Exception: NetworkException) {
            tracker.complete(h2Exception, true)
            handler?.onError(h2Exception)
        }
    }

    /**
     * 不支持
     */
    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        throw MossException.UNSUPPORTED
    }

    /**
     * 不支持
     */
    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> wrapResponseHandler(
        method: MethodDescriptor<ReqT, RespT>,
        handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        throw MossException.UNSUPPORTED
    }
}
