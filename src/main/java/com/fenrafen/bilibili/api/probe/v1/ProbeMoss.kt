/*
 * Groups four probe RPCs behind one MossService per instance: two unary calls in callback and
 * blocking form, a bidirectional stream and a server stream. Descriptors come from ProbeGrpc
 * through the companion getters. The two unregister methods pass the streaming descriptors to
 * MossBroadcast, so they pair with testStream and testSub.
 */
package com.fenrafen.bilibili.api.probe.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossBroadcast
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

@Suppress("ClassName")
class ProbeMoss @JvmOverloads constructor(
    host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
    port: Int = 443,
    options: CallOptions = DEF_OPTIONS
) {

    companion object {
        val testCodeMethod: MethodDescriptor<CodeReq, CodeReply> get() = ProbeGrpc.getTestCodeMethod()
        val testReqMethod: MethodDescriptor<ProbeReq, ProbeReply> get() = ProbeGrpc.getTestReqMethod()
        val testStreamMethod: MethodDescriptor<ProbeStreamReq, ProbeStreamReply> get() = ProbeGrpc.getTestStreamMethod()
        val testSubMethod: MethodDescriptor<ProbeSubReq, ProbeSubReply> get() = ProbeGrpc.getTestSubMethod()
    }

    private val service = MossService(host, port, options)

    fun testCode(request: CodeReq, handler: MossResponseHandler<in CodeReply>?) {
        service.asyncUnaryCall(testCodeMethod, request, handler)
    }

    fun testReq(request: ProbeReq, handler: MossResponseHandler<in ProbeReply>?) {
        service.asyncUnaryCall(testReqMethod, request, handler)
    }

    @Throws(MossException::class)
    fun testCode(request: CodeReq): CodeReply? = service.blockingUnaryCall(testCodeMethod, request)

    @Throws(MossException::class)
    fun testReq(request: ProbeReq): ProbeReply? = service.blockingUnaryCall(testReqMethod, request)

    /**
     * For this bidirectional stream, no request is taken up front. The caller sends ProbeStreamReq
     * messages through the returned handler, and the handler given here is typed for
     * ProbeStreamReply. The result is nullable, so check it before sending.
     */
    fun testStream(handler: MossResponseHandler<in ProbeStreamReply>?): MossResponseHandler<ProbeStreamReq>? =
            service.asyncBidiStreamingCall(testStreamMethod, handler)

    /**
     * This server-streaming call sends one ProbeSubReq up front; the handler is typed for the
     * ProbeSubReply messages of that stream.
     */
    fun testSub(request: ProbeSubReq, handler: MossResponseHandler<in ProbeSubReply>?) {
        service.asyncServerStreamingCall(testSubMethod, request, handler)
    }

    /**
     * Unregisters by descriptor alone and never touches this instance's service, so the call
     * refers to the stream method itself, not to this ProbeMoss object.
     */
    fun unTestStream() {
        MossBroadcast.unregister(testStreamMethod)
    }

    fun unTestSub() {
        MossBroadcast.unregister(testSubMethod)
    }

}
