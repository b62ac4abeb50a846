package app.core;

/**
 * The sign-in SDK's result callback: onSuccess with the parsed result, or onError with the SDK's
 * error code and message.
 */
public interface ResultCallback3<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
