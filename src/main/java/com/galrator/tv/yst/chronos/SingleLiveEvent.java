/*
 * Wraps MutableLiveData so each setValue reaches observers at most once. setValue raises the
 * shared pending flag, and the wrapper added in observe forwards a value only if it can atomically
 * clear that flag first. A value LiveData re-delivers later finds the flag already false and is
 * dropped.
 */
package com.galrator.tv.yst.chronos;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // With several observers, the first wrapper to clear the flag forwards the value and the
        // others drop it.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Forward a value only once per setValue call
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, which dispatches to active observers at
        // once.
        pending.set(true);
        super.setValue(t);
    }


    @MainThread
    public void call() {
        // Observers receive null, so they should treat the call itself as the signal.
        setValue(null);
    }
}
