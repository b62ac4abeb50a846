/*
 * Abstract, memberless CallStreamObserver subtype marked as gRPC ExperimentalApi.
 */
package app.core;

import io.grpc.ExperimentalApi;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1788")
public abstract class ExperimentalFuture<V> extends io.grpc.stub.CallStreamObserver<V> {
}
