package app.core;

import io.grpc.ExperimentalApi;
import io.grpc.stub.StreamObserver;

/**
 * An experimental {@link StreamObserver} of responses that can be bound to a request-side object.
 * 
 * @param <ReqT> request type
 * @param <RespT> response type
 */
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/4693")
public interface RequestStreamObserver<ReqT, RespT> extends StreamObserver<RespT> {

    /**
     * Binds the request-side object to this observer.
     */
    void bindRequestObserver(ExperimentalFuture<ReqT> requestObserver);
}
