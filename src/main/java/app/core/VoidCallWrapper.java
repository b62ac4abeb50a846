/*
 * Runs a typed producer but gives its caller only a null Void result. The result is forwarded once
 * the final status arrives, and intermediate results are dropped.
 */
package app.core;

import javax.annotation.Nullable;

public class VoidCallWrapper<T> implements ResponseCallback2<Void> {

    private final ResponseCallback2<T> delegate;

    public VoidCallWrapper(ResponseCallback2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(ResultCallback2<Void> callback, ProducerContext callerContext) {
        DelegatingConsumer<T, Void> realCallback = new DelegatingConsumer<T, Void>(callback) {
            @Override
            protected void onNewResultImpl(@Nullable T obj, int status) {
                // isLast reads the status flags. Only the final result gets through, passed on as
                // null with the same status.
                if (!BaseConsumer.isLast(status)) {
                    return;
                }
                getConsumer().onNewResult(null, status);
            }
        };
        delegate.onResponse(realCallback, callerContext);
    }

}
