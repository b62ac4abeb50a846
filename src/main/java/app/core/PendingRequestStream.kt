/*
 * Extends MossCall so that a reset, which may come from any thread, also resumes broadcast rooms
 * when the call's method is one BroadcastRoomService treats as a room method.
 */
package app.core

import androidx.annotation.AnyThread
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

class PendingRequestStream<ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>>(
    method: MethodDescriptor<ReqT, RespT>,
    handler: MossResponseHandler<in RespT>?,
    flowControl: Boolean = false,
    retryPolicy: RetryPolicy? = null,
    retryEnabled: Boolean = false,
    val pendingReqs: MutableList<GeneratedMessageLite<*, *>> = ArrayList(),
) : MossCall<ReqT, RespT>(method, handler, flowControl, retryPolicy, retryEnabled) {

    @AnyThread
    override fun onReset() {
        // The base reset runs first, and rooms are resumed only afterwards.
        super.onReset()
        val broadcastRoomService = BroadcastRoomService
        if (broadcastRoomService.isRoomMethod(method)) {
            broadcastRoomService.resumeRooms()
        }
    }
}
