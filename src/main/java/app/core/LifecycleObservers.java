/*
 * Offers one static hook for each lifecycle event of a DefaultLifecycleObserver. Every body is
 * empty, so calling any hook has no effect on the observer or the lifecycle owner.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * No-op lifecycle callbacks for a {@link DefaultLifecycleObserver}.
 */
public final class LifecycleObservers {

    /**
     * Both the observer and the owner are ignored, and nothing is registered with the owner's
     * lifecycle.
     */
    public static void observeCreate(
            DefaultLifecycleObserver DefaultLifecycleObserver,
            @NonNull LifecycleOwner lifecycleOwner) {
    }


    public static void observeStart(
            DefaultLifecycleObserver DefaultLifecycleObserver,
            @NonNull LifecycleOwner lifecycleOwner) {
    }


    public static void observeResume(
            DefaultLifecycleObserver DefaultLifecycleObserver, @NonNull LifecycleOwner lifecycleOwner) {
    }

    public static void observePause(
            DefaultLifecycleObserver DefaultLifecycleObserver,
            @NonNull LifecycleOwner lifecycleOwner) {
    }


    public static void observeStop(
            DefaultLifecycleObserver DefaultLifecycleObserver,
            @NonNull LifecycleOwner lifecycleOwner) {
    }


    /**
     * Removes nothing and releases nothing; any cleanup a caller needs on destroy must happen
     * elsewhere.
     */
    public static void observeDestroy(
            DefaultLifecycleObserver DefaultLifecycleObserver,
            @NonNull LifecycleOwner lifecycleOwner) {
    }
}
