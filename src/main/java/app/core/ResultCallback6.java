/*
 * Receives Result objects either from an RxJava stream or from raw JSON that Gson decodes into the
 * subclass's declared type argument. It routes each result by status: 0 goes to onSuccess and
 * anything else goes to onStatusError. Stream errors are converted by ErrorInfo2 and also reach
 * onStatusError, so subclasses handle both kinds of failure in one place.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.fenrerex.instantstats.model.Result;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResultCallback6<T extends Result> implements Observer<T> {

    protected void onSuccess(T t) {
        throw null;
    }

    protected void onStatusError(int code, String msg) {
    }

    // Resolves the first type argument of the subclass's generic superclass.
    private <K> Class<K> resolveResultClass(Class<?> clz) {
        // getClass() must be a subclass that fixes T directly; for example, extends
        // ResultCallback6<FooResult> gives FooResult.class. Otherwise the cast to
        // ParameterizedType fails, and a type-variable argument falls through to null.
        Type type = ((ParameterizedType) (clz.getGenericSuperclass())).getActualTypeArguments()[0];
        Class<K> resultClass = null;
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        return resultClass;
    }

    protected void handleJson(String json) {
        Class<? extends Result> resultClass = resolveResultClass(getClass());
        Result result = (Result) GsonHolder.getGson().fromJson(json, resultClass);
        dispatchResult((T) result);
    }

    public void dispatchResult(T result) {
        if (result.status == 0) {
            onSuccess(result);
        } else {
            onStatusError(result.status, result.statusName);
        }
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T result) {
        dispatchResult(result);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {
        ErrorInfo2 errorInfo = ErrorInfo2.fromThrowable(throwable);
        this.onStatusError(errorInfo.code, errorInfo.message);
    }
}
