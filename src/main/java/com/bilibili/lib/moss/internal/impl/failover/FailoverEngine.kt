/*
 * Runs unary calls over a pooled gRPC channel. When the call fails with anything other than a
 * BusinessException, it retries the same request as HTTP/1.1 through a pooled OkHttp client.
 * Construction picks the host, adapts the CallOptions, rewrites both when H2Hosts recognises the
 * host, and then obtains the channel. Each call opens a CallTracker, marks the h2 attempt as
 * non-final on failure, attaches a downgraded TrackInfo copy for the fallback, and ends with
 * exactly one final finish or fail.
 */
package com.bilibili.lib.moss.internal.impl.failover

import bl.CallTracker
import bl.ExecutorProvider
import bl.H2Hosts
import bl.Http1Call
import bl.Logger
import bl.MossEngine
import bl.OptionsAdapter
import bl.ResponseDispatcher
import bl.Tracer
import bl.UrlBuilder
import bl.g20
import bl.toMossException

import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.internal.impl.grpc.pool.ChannelPool
import com.bilibili.lib.moss.internal.impl.okhttp.pool.OkHttClientPool
import com.bilibili.lib.rpc.track.model.Tunnel
import com.bilibili.lib.rpc.track.model.TrackInfo
import com.google.protobuf.GeneratedMessageLite

import io.grpc.MethodDescriptor
import io.grpc.CallOptions as d
import io.grpc.Channel as e
import io.grpc.stub.ClientCalls
import io.grpc.stub.StreamObserver

import okhttp3.OkHttpClient

internal class FailoverEngine(
    host: String,
    val port: Int,
    val options: CallOptions
) : MossEngine {
    var host: String = host
    /**
     * Base tracking record for the h2 attempt; the fallback paths copy it rather than change it.
     */
    private val extra = TrackInfo(tunnel = Tunnel.MOSS_CRONET)
    /**
     * Taken from the pool only on first use, so calls that succeed over h2 never touch OkHttp.
     */
    private val client: OkHttpClient by lazy { OkHttClientPool.instance.obtain(options) }

    private var callOptions: d

    /**
     * Nullable because it comes from the pool; both call paths turn null into
     * NetworkException.ILLEGAL_STATE.
     */
    private val channel: e?

    init {
        // The constructor's host argument is replaced by Dev.h2Host() before any use.
        this.host = Dev.h2Host()

        callOptions = g20.a(
            OptionsAdapter.adapt(options),
            extra
        )
        // Only hosts that H2Hosts recognises get the rewritten host and call options; other hosts
        // keep the Dev host and the adapted options.
        if (H2Hosts.isH2Host(this.host)) {
            this.host = H2Hosts.toH2Host(this.host)
            callOptions = H2Hosts.toH2Call(callOptions)
        }

        // Obtained after the possible rewrite, so the channel targets the final host.
        channel = ChannelPool.instance.obtain(this.host, port)
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> call(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT
    ): RespT? {
        Tracer.instance.trace("moss.failover", request)

        val url = UrlBuilder.buildUrl(host, port, method.fullMethodName)
        val tracker = CallTracker().apply { begin(extra, url) }

        try {
            // Throwing here sends a missing channel through the same catch as a failed gRPC call.
            channel ?: throw NetworkException.ILLEGAL_STATE

            return ClientCalls.i(channel, method, callOptions, request).also {
                Tracer.instance.trace("moss.failover", it)
                tracker.finish(isFinal = true)
            }
        } catch (t: Throwable) {
            val e = t.toMossException()!!

            Logger.debug("moss.failover", "H2 exception %s.", e.toPrintString())

            // A BusinessException is recorded as the final attempt and rethrown with no fallback.
            // Any other error is recorded as non-final, so the same tracker can continue into the
            // HTTP/1.1 attempt.
            when (e) {
                is BusinessException -> {
                    tracker.fail(e, true)
                    throw e
                }
                // MossException
                else -> tracker.fail(e, false)
            }

            return try {
                // Reassigning host means later calls build their tracking URL from the HTTP/1.1
                // host.
                host = Dev.http1Host()
                // The copy leaves extra unchanged for later h2 calls while tagging this attempt as
                // an OkHttp fallback.
                val downgradeExtra = extra.copy().apply {
                    tunnel = Tunnel.MOSS_DOWNGRADE_OKHTTP
                    fallback = true
                }
                val call = Http1Call(
                    host,
                    port,
                    method,
                    client,
                    request,
                    downgradeExtra)
                // Points the tracker at the fallback record and its URL before execute, so the
                // finish or fail below is reported against it.
                tracker.attach(downgradeExtra, call.url())

                // 执行http 1.1
                call.execute()
            } catch (e: MossException) {
                Logger.debug("moss.failover", "Http1.1 exception %s.", e.toPrintString())
                tracker.fail(e, true)
                throw e
            }.also {
                // Runs only when execute returns normally, because a MossException is rethrown
                // above.
                tracker.finish(isFinal = true)
            }
        }
    }


    @Throws(MossException::class)
    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> callAsync(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        // Plain async calls and streams are rejected; asyncCallWithFailover is this engine's only
        // async entry.
        throw MossException.UNSUPPORTED
    }

    @Throws(MossException::class)
    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> openStream(
        method: MethodDescriptor<ReqT, RespT>,
        handler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        throw MossException.UNSUPPORTED
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> asyncCallWithFailover(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        Tracer.instance.trace("moss.failover", request)

        // The observer below captures this tracker, so success, business failure and fallback all
        // report to the same record.
        val tracker = CallTracker().apply {
            begin(extra, UrlBuilder.buildUrl(host, port, method.fullMethodName))
        }

        try {
            val observer = object : StreamObserver<RespT> {
                override fun onNext(value: RespT?) {
                    Tracer.instance.trace("moss.failover", value)
                    handler?.onNext(value)
                }

                override fun onCompleted() {
                    tracker.finish(isFinal = true)
                    handler?.onCompleted()
                }

                // Follows the synchronous path: a BusinessException ends the call through the
                // handler, and any other error starts an HTTP/1.1 attempt.
                override fun onError(t: Throwable?) {
                    // Kept nullable here; a null result falls into the else branch and still
                    // triggers the fallback.
                    val e = t.toMossException()

                    Logger.debug("moss.failover", "H2 exception %s.", e?.toPrintString() ?: "")

                    when (e) {
                        is BusinessException -> {
                            tracker.fail(e, true)
                            handler?.onError(e)
                            return
                        }
                        // MossException
                        else -> tracker.fail(e, false)
                    }

                    host = Dev.http1Host()
                    val downgradeExtra = extra.copy().apply {
                        tunnel = Tunnel.MOSS_DOWNGRADE_OKHTTP
                        fallback = true
                    }
                    val call = Http1Call(
                        host,
                        port,
                        method,
                        client,
                        request,
                        downgradeExtra)
                    tracker.attach(downgradeExtra, call.url())

                    (options.executor ?: ExecutorProvider.instance.defaultExecutor()).execute {
                        // 执行http 1.1
                        val response = try {
                            call.execute()
                        } catch (e: MossException) {
                            Logger.debug(
                                "moss.failover", "Http1.1 exception %s.", e.toPrintString())
                            tracker.fail(e, true)
                            ResponseDispatcher.error(handler, e)
                            return@execute
                        }

                        tracker.finish(isFinal = true)
                        ResponseDispatcher.success(handler, response)
                    }
                }

            }
            // Without a channel the error goes through the observer, so the HTTP/1.1 fallback still runs
            if (channel == null) {
                observer.onError(NetworkException.ILLEGAL_STATE)
            } else {
                ClientCalls.e(channel.g(method, callOptions), request, observer)
            }
        } catch (e: NetworkException) {
            tracker.fail(e, true)
            handler?.onError(e)
        }
    }
}
