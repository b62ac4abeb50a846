/*
 * Abstract base type that adds no members to Closeable; subclasses supply close().
 */
package app.core;

import io.grpc.ExperimentalApi;

import java.io.Closeable;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/4017")
public abstract class ClosableResource implements Closeable {
}
