/*
 * Issues calls to one host and port with fixed CallOptions. Every call first builds a fresh
 * MossCaller: MossPolicy picks a Protocol2 policy from the method's full name and a streaming
 * flag, and createEngine binds that policy to host, port and options. Each of the four call shapes
 * then passes the method descriptor, request and handler to its own MossCaller method.
 */
package com.bilibili.lib.moss.api

import bl.Logger
import app.core.MossCaller
import app.core.MossPolicy
import app.core.Protocol2
import app.core.createEngine
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

class MossService(
    private val host: String,
    private val port: Int,
    private val options: CallOptions
) {

    /**
     * Runs once per request, so every call logs and selects a policy anew; bidiStream is false for
     * unary calls.
     */
    private fun engine(method: String, bidiStream: Boolean = false): MossCaller {
        Logger.info(TAG, "MossService start to build engine.")
        val policy = MossPolicy.choosePolicy(method, bidiStream)
        return engine(policy)
    }

    private fun engine(policy: Protocol2): MossCaller {
        return createEngine(policy, host, port, options)
    }


    /**
     * The returned handler is typed on ReqT, so the caller feeds requests through it; replies
     * arrive at responseObserver.
     */
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> asyncBidiStreamingCall(
        method: MethodDescriptor<ReqT, RespT>,
        responseObserver: MossResponseHandler<in RespT>?
    ): MossResponseHandler<ReqT>? {
        return engine(
            method.fullMethodName,
            true
        ).wrapResponseHandler(method, responseObserver)
    }

    /**
     * Server streaming also passes true to policy selection, the same flag bidi calls use.
     */
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> asyncServerStreamingCall(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        responseObserver: MossResponseHandler<in RespT>?
    ) {
        engine(
            method.fullMethodName,
            true
        ).sendRequest(method, request, responseObserver)
    }


    fun <ReqT : GeneratedMessageLite<*, *>,
            RespT : GeneratedMessageLite<*, *>> asyncUnaryCall(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        responseObserver: MossResponseHandler<in RespT>?
    ) {
        engine(method.fullMethodName).sendRequestAsync(
            method,
            request,
            responseObserver
        )
    }

    @Throws(MossException::class)
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> blockingUnaryCall(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT
    ): RespT? {
        return engine(method.fullMethodName).callSync(method, request)
    }

    companion object {
        private const val TAG = "moss.service"
    }
}
