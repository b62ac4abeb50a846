package app.core;

import io.grpc.ServerCall;

/**
 * Forwards every incoming message to delegate().e. Subclasses supply the delegate.
 */
public abstract class DelegatingCallListener<ReqT, RespT> extends ForwardingListener<ReqT, RespT> {
    @Override
    public void deliverMessage(RespT message) {
        delegate().sendMessage(message);
    }

    @Override
    protected abstract ServerCall<ReqT, RespT> delegate();
}
