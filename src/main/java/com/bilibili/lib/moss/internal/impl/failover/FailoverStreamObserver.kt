/*
 * Receives the outcome of the asynchronous HTTP/2 unary call started by
 * FailoverMossClient.sendRequestAsync and passes responses and completion to the caller's handler.
 * On most errors it switches the client to Dev.http1Host(), builds an HTTP/1.1 MossHttpCall with a
 * copied, downgraded config and runs it on an executor. The fallback's result is delivered through
 * MossResponseDispatcher. The reporter records the HTTP/2 outcome first and the fallback's after
 * it.
 */
package com.bilibili.lib.moss.internal.impl.failover

import app.core.BizEventReporter
import bl.Logger
import app.core.MossExceptions
import app.core.MossExecutors
import app.core.MossHttpCall
import app.core.MossResponseDispatcher
import app.core.ProtoLog
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.rpc.track.model.Tunnel
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor
import io.grpc.stub.StreamObserver

class FailoverStreamObserver<ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>>(
    private val handler: MossResponseHandler<in RespT>?,
    private val reporter: BizEventReporter,
    private val client: FailoverMossClient,
    private val method: MethodDescriptor<ReqT, RespT>,
    private val request: ReqT
) : StreamObserver<RespT> {

    override fun onNext(value: RespT?) {
        ProtoLog.logProto("moss.failover", value)
        // HTTP/2 responses go straight to the handler on whatever thread calls onNext, not through
        // MossResponseDispatcher.
        handler?.onNext(value)
    }

    override fun onError(throwable: Throwable?) {
        val h2Exception = MossExceptions.toMossException(throwable)
        Logger.debug("moss.failover", "H2 exception %s.", h2Exception?.toPrintString() ?: "")
        // Unlike callSync, FlowControlException has no branch of its own here, so it takes the
        // fallback unless isRetryAfterThrottle accepts it.
        when {
            h2Exception is BusinessException -> {
                reporter.complete(h2Exception, true)
                handler?.onError(h2Exception)
            }
            MossExceptions.isRetryAfterThrottle(h2Exception) -> {
                reporter.complete(h2Exception, true)
                handler?.onError(h2Exception)
            }
            else -> {
                reporter.complete(h2Exception, false)
                // This mutates the shared client, so later calls through it also use the HTTP/1.1
                // host.
                client.setHost(Dev.http1Host())
                val pr = client.requestConfig.copy()
                pr.tunnel = Tunnel.MOSS_DOWNGRADE_OKHTTP
                pr.downgrade = true
                val call = MossHttpCall(
                    client.getHost(),
                    client.getPort(),
                    method,
                    client.okHttpClient,
                    request,
                    pr
                )
                reporter.fillBaseInfo(pr, call.url)
                // The per-call executor takes precedence over MossExecutors.executor; either way
                // the blocking execute runs off the thread that delivered onError.
                val executor = client.getCallOptions().getExecutor() ?: MossExecutors.executor
                executor.execute {
                    runHttp1Fallback(call, reporter, handler)
                }
            }
        }
    }

    override fun onCompleted() {
        reporter.complete(null, true)
        handler?.onCompleted()
    }

    private companion object {

        private fun <RespT : GeneratedMessageLite<*, *>> runHttp1Fallback(
            call: MossHttpCall<*, RespT>,
            tracker: BizEventReporter,
            handler: MossResponseHandler<in RespT>?
        ) {
            // Only MossException is caught; on failure the error is posted and the function
            // returns before the success report.
            val response = try {
                call.execute()
            } catch (altException: MossException) {
                Logger.debug("moss.failover", "Http1.1 exception %s.", altException.toPrintString())
                tracker.complete(altException, true)
                MossResponseDispatcher.postError(handler, altException)
                return
            }
            tracker.complete(null, true)
            MossResponseDispatcher.postResponse(handler, response)
        }
    }
}
