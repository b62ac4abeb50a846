package com.bilibili.lib.router;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Builds an ActivityRoute for targets that are Class objects assignable to Activity, and otherwise
 * defers to an optional sub-factory. create throws IllegalStateException when neither factory
 * accepts the target, so isSupported is checked first. unsupported always returns
 * ActivityRoute.Unsupported, whatever the sub-factory is.
 */
public class ActivityRouteFactory implements RouteFactory {
    private @Nullable RouteFactory mSubFactory;

    public ActivityRouteFactory() {
    }

    public ActivityRouteFactory(@NonNull RouteFactory subFactory) {
        mSubFactory = subFactory;
    }

    @Override
    public Route create(Uri uri, Object target) {
        if (internalSupported(target)) {
            return new ActivityRoute(uri, (Class) target);
        } else if (mSubFactory != null) {
            return mSubFactory.create(uri, target);
        }
        throw new IllegalStateException("Make sure you have checked #isSupported() before calling this method.");
    }

    @Override
    public ActivityRoute unsupported(Uri uri) {
        return ActivityRoute.unsupported(uri);
    }

    @Override
    public boolean isSupported(Object target) {
        return internalSupported(target)
                || (mSubFactory != null && mSubFactory.isSupported(target));
    }

    private boolean internalSupported(Object target) {
        // Only classes qualify; Activity instances and null are rejected.
        return target instanceof Class && Activity.class.isAssignableFrom((Class<?>) target);
    }
}
