/*
 * Callback contract for a request: it receives a Disposable subscription handle, then either a
 * success value of type T or the Throwable of a failure.
 */
package app.core;

public interface ResultObserver<T> {

    //注册响应回调
    void onSubscribe(Disposable d);

    //请求成功
    void onSuccess(T t);

    //请求失败
    void onError(Throwable e);
}
