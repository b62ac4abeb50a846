/*
 * Makes unary gRPC calls over a pooled channel for one host and port, reporting each call's route
 * and outcome to a business event reporter. The constructor fixes the host, turns the given
 * options into gRPC call options tagged with the network config, and obtains the channel once.
 * callSync blocks for the response, sendRequestAsync delivers it to a handler, and sendRequest and
 * wrapResponseHandler always throw MossException.UNSUPPORTED. A null channel surfaces as
 * NetworkException.ILLEGAL_STATE in both working calls.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.internal.impl.grpc.pool.GrpcChannelPool
import com.bilibili.lib.moss.utils.url
import com.bilibili.lib.rpc.track.model.Tunnel
import com.google.protobuf.GeneratedMessageLite
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.stub.ClientCalls

/**
 * A thin wrapper for gRpc calls.
 */
internal class MossGrpcClient(host: String, private val port: Int, private val options: CallOptions) : MossCaller {

    private var host = host
    private val networkConfig = RpcExtra(Tunnel.MOSS_CRONET)
    private var callOptions: io.grpc.CallOptions
    private val channel: Channel?

    init {
        // The host given to the constructor is replaced at once by Dev.h2Host(), so only that host
        // reaches the exemption check and the channel pool.
        this.host = Dev.h2Host()

        callOptions = GrpcOptions.toGrpcCallOptions(options)
        callOptions = CronetAnnotations.withAnnotation(callOptions, networkConfig)

        // For exempted hosts the host is resolved and the call options gain the extra flag before
        // the channel is looked up, so the channel uses the resolved host.
        if (CallOptionsUtil.isHostExempt(this.host)) {
            this.host = CallOptionsUtil.resolveHost(this.host)
            callOptions = CallOptionsUtil.withHassanEnabled(callOptions)
        }

        channel = GrpcChannelPool.obtainChannel(this.host, port)
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> callSync(method: MethodDescriptor<ReqT, RespT>, request: ReqT): RespT? {
        val bizReporter = BizEventReporter().attachRouteInfo(networkConfig, url(host, port, method.fullMethodName))

        try {
            if (channel == null) {
                throw NetworkException.ILLEGAL_STATE
            }
            val response = ClientCalls.blockingUnaryCall(channel, method, callOptions, request)
            bizReporter.complete(success = true)
            return response
        } catch (e: Throwable) {
            // Every failure here, including the null-channel case, is converted, logged, reported
            // as failed and rethrown as a MossException.
            val moss = MossExceptions.toMossException(e)!!
            ApplicationLogger.debug("moss.grpc", "H2 exception %s.", moss.toPrintString())
            bizReporter.complete(moss, true)
            throw moss
        }
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequest(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        responseHandler: MossResponseHandler<in RespT>?
    ) {
        throw MossException.UNSUPPORTED
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> sendRequestAsync(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        responseHandler: MossResponseHandler<in RespT>?
    ) {
        ProtoLog.logProto("moss.grpc", request)
        val bizReporter = BizEventReporter().attachRouteInfo(networkConfig, url(host, port, method.fullMethodName))
        // A null channel is reported to the reporter and the handler instead of being thrown to
        // the caller.
        if (channel == null) {
            val e = NetworkException.ILLEGAL_STATE
            bizReporter.complete(e, true)
            responseHandler?.onError(e)
            return
        }
        try {
            val call = channel.newCall(method, callOptions)
            ClientCalls.asyncUnaryCall(call, request, StreamObserverFactory.toStreamObserver(responseHandler, bizReporter))
        } catch (e: NetworkException) {
            bizReporter.complete(e, true)
            responseHandler?.onError(e)
        }
    }

    override fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> wrapResponseHandler(
        method: MethodDescriptor<ReqT, RespT>,
        responseHandler: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        throw MossException.UNSUPPORTED
    }
}
