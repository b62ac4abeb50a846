/*
 * Base record for a call to a Moss gRPC method. It holds the method descriptor, an optional
 * response handler, an optional retry policy and two mutable flags, and onReset clears both flags.
 */
package app.core

import androidx.annotation.AnyThread
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor

abstract class MossCall<ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>>
/**
 * Subclasses: PendingRequestStream (bidirectional) and ServerStreamRegistration.
 */
constructor(
    val method: MethodDescriptor<ReqT, RespT>,
    responseHandler: MossResponseHandler<in RespT>?,
    var running: Boolean,
    val flowControl: RetryPolicy?,
    var waiting: Boolean,
) {

    val responseHandler: MossResponseHandler<in RespT>? = responseHandler

    @AnyThread
    open fun onReset() {
        running = false
        waiting = false
    }
}
