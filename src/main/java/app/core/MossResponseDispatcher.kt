/*
 * Moves response-handler callbacks onto MossExecutors.dispatcher instead of invoking them on the
 * caller's thread. A null handler schedules nothing.
 */
package app.core

import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite

object MossResponseDispatcher {

    private fun <RespT : GeneratedMessageLite<*, *>> deliverError(handler: MossResponseHandler<*>, e: MossException?) {
        handler.onError(e)
    }

    private fun <RespT : GeneratedMessageLite<*, *>> deliverResponse(handler: MossResponseHandler<in RespT>, resp: RespT?) {
        handler.onNext(resp)
        handler.onCompleted()
    }

    /**
     * Schedules only onError; onCompleted is not called on this path.
     */
    @JvmStatic
    fun <RespT : GeneratedMessageLite<*, *>> postError(handler: MossResponseHandler<in RespT>?, e: MossException?) {
        handler?.let {
            MossExecutors.dispatcher.execute { deliverError<RespT>(handler, e) }
        }
    }

    /**
     * Both calls run as one task on MossExecutors.dispatcher, so onNext always precedes
     * onCompleted.
     */
    @JvmStatic
    fun <RespT : GeneratedMessageLite<*, *>> postResponse(handler: MossResponseHandler<in RespT>?, resp: RespT?) {
        handler?.let {
            MossExecutors.dispatcher.execute { deliverResponse<RespT>(handler, resp) }
        }
    }
}
