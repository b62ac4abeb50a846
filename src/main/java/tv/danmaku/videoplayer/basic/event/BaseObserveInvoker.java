/*
 * Holds its target only through a WeakReference. invoke forwards to onInvoke while the target is
 * reachable and returns null once the target is collected or kill has cleared it; either case also
 * makes isAlive false.
 */
package tv.danmaku.videoplayer.basic.event;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public abstract class BaseObserveInvoker<T> implements IEventCenter.Invoker {

    private WeakReference<T> mWeakReference;

    public BaseObserveInvoker(@NotNull T t) {
        mWeakReference = new WeakReference<>(t);
    }

    @Override
    public <K> K invoke(Object upperLayer, String methodName, Object... params) {
        T t = mWeakReference.get();
        if (t != null) {
            return onInvoke(t, upperLayer, methodName, params);
        }
        return null;
    }

    protected abstract <K> K onInvoke(@NotNull T t, Object upperLayer, String methodName, Object... params);

    @Override
    public boolean isAlive() {
        return mWeakReference.get() != null;
    }

    public void kill() {
        mWeakReference.clear();
    }
}
