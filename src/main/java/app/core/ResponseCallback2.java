/*
 * Single-method callback that takes a result callback and a producer context.
 */
package app.core;

public interface ResponseCallback2<T> {
    void onResponse(ResultCallback2<T> callback, ProducerContext context);
}
