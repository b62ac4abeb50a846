/*
 * Two-outcome contract: onSuccess receives a typed result, onError an integer code plus message.
 */
package app.core;

public interface AuthCallback<T> {

    void onSuccess(T result);

    void onError(int code, String message);
}
