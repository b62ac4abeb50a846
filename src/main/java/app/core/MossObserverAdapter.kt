/*
 * Forwards each gRPC stream callback to the Moss handler. Values are logged as protobuf messages
 * when they are one and as null otherwise. The optional reporter hears the outcome before the
 * handler. An error is converted to a MossException first, so the reporter and the handler receive
 * the same object.
 */
package app.core

import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.google.protobuf.GeneratedMessageLite
import io.grpc.stub.StreamObserver

/**
 * Adapter that bridges Moss [MossResponseHandler] to gRPC [StreamObserver].
 * Logs each received message and reports completion and errors.
 */
class MossObserverAdapter<V>(
    handler: MossResponseHandler<in V>,
    private val reportCallback: BizEventReporter?
) : StreamObserver<V> {

    private val handler: MossResponseHandler<in V> = handler

    override fun onNext(value: V?) {
        ProtoLog.logProto("moss.observer.adapter", value as? GeneratedMessageLite<*, *>)
        handler.onNext(value)
    }

    override fun onError(t: Throwable?) {
        val exception: MossException? = MossExceptions.toMossException(t)
        reportCallback?.complete(exception, true)
        handler.onError(exception)
    }

    override fun onCompleted() {
        reportCallback?.complete(success = true)
        handler.onCompleted()
    }
}
