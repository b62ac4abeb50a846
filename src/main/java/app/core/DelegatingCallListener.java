package app.core;

import io.grpc.x;

/**
 * Forwards every incoming message to delegate().e. Subclasses supply the delegate.
 */
public abstract class DelegatingCallListener<ReqT, RespT> extends ForwardingListener<ReqT, RespT> {
    @Override
    public void deliverMessage(RespT message) {
        delegate().e(message);
    }

    @Override
    protected abstract x<ReqT, RespT> delegate();
}
