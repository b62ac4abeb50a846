/*
 * Base for gRPC server-call wrappers: subclasses supply delegate(), and sendMessage passes each
 * response message straight to it.
 */
package app.core;

import io.grpc.ServerCall;

public abstract class DelegatingCallListener<ReqT, RespT> extends io.grpc.ForwardingServerCall<ReqT, RespT> {
    @Override
    public void sendMessage(RespT message) {
        delegate().sendMessage(message);
    }

    @Override
    protected abstract ServerCall<ReqT, RespT> delegate();
}
