/*
 * Exposes the history service's cursor and delete calls through one MossService created from the
 * constructor arguments. Each call has an async overload that passes the reply to an optional
 * handler, and a blocking overload that returns a nullable reply or throws MossException.
 */
package com.fenrafen.bilibili.app.interfaces.v1

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService
import io.grpc.MethodDescriptor

class HistoryMoss @JvmOverloads constructor(host: String = "IGNORED IN 5.46 AS PLACEHOLDER", port: Int = 443,
        options: CallOptions = DEF_OPTIONS) {
    private val service: MossService = MossService(host, port, options)

    companion object {
        // This is a getter, so HistoryGrpc is asked for the descriptor on every read rather than
        // once.
        val cursorMethod: MethodDescriptor<CursorReq, CursorReply>
            get() = HistoryGrpc.getCursorMethod()

        val deleteMethod: MethodDescriptor<DeleteReq, NoReply>
            get() = HistoryGrpc.getDeleteMethod()
    }

    fun cursor(request: CursorReq, handler: MossResponseHandler<in CursorReply>?) {
        service.asyncUnaryCall(cursorMethod, request, handler)
    }

    fun delete(request: DeleteReq, handler: MossResponseHandler<in NoReply>?) {
        service.asyncUnaryCall(deleteMethod, request, handler)
    }

    @Throws(MossException::class)
    fun cursor(request: CursorReq): CursorReply? = service.blockingUnaryCall(cursorMethod, request)


    @Throws(MossException::class)
    fun delete(request: DeleteReq): NoReply? = service.blockingUnaryCall(deleteMethod, request)

}
