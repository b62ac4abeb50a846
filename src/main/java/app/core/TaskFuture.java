/*
 * Abstract, member-less subtype of ResponseObserver, marked with gRPC's experimental annotation.
 */
package app.core;

import io.grpc.ExperimentalApi;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1788")
public abstract class TaskFuture<V> extends ResponseObserver<V> {
}
