/*
 * Adapts a nullable Moss response handler into a gRPC StreamObserver, returning null when no
 * handler is given.
 */
package app.core

import com.bilibili.lib.moss.api.MossResponseHandler
import io.grpc.stub.StreamObserver

object StreamObserverFactory {
    @JvmStatic
    fun <T> toStreamObserver(handler: MossResponseHandler<in T>?, reporter: BizEventReporter?): StreamObserver<T>? {
        return if (handler == null) null else MossObserverAdapter(handler, reporter)
    }
}
