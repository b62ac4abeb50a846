/*
 * Immutable generic pair that ties a gRPC method descriptor to the server call handler for that
 * method. Instances are built only through the static factory of, and the descriptor is exposed
 * through getMethodDescriptor.
 */
package app.core;

import io.grpc.MethodDescriptor;
import io.grpc.ServerCallHandler;

public final class MethodHandlerPair<ReqT, RespT> {
  private final MethodDescriptor<ReqT, RespT> descriptor;
  private final ServerCallHandler<ReqT, RespT> handler;

  private MethodHandlerPair(MethodDescriptor<ReqT, RespT> descriptor, ServerCallHandler<ReqT, RespT> handler) {
    this.descriptor = descriptor;
    this.handler = handler;
  }

  /**
   * The type parameters force the descriptor and the handler to agree on the request and response
   * types.
   */
  public static <ReqT, RespT> MethodHandlerPair<ReqT, RespT> of(
    MethodDescriptor<ReqT, RespT> descriptor, ServerCallHandler<ReqT, RespT> handler) {
    return new MethodHandlerPair<ReqT, RespT>(descriptor, handler);
  }

  public MethodDescriptor<ReqT, RespT> getMethodDescriptor() {
    return descriptor;
  }
}
