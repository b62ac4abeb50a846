package com.selnolix.logincenter;

/**
 * Result of an asynchronous login-centre call: onComplete with the value, or onError with a
 * message (often a Msg as JSON: code and text). Some calls send both, as BaseAccountManager.init
 * does.
 */
public interface CallBack<T> {
    void onError(String errorMsg);

    void onComplete(T result);
}
