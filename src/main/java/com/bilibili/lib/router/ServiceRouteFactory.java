/*
 * Builds routes for handlers that are Service subclasses, and hands any other handler to an
 * optional wrapped factory. isSupported checks both this factory and the wrapped one. Callers must
 * call it before create, because an unsupported handler with no wrapped factory ends in an
 * IllegalStateException.
 */
package com.bilibili.lib.router;

import android.app.Service;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ServiceRouteFactory implements RouteFactory {

    @Nullable
    private RouteFactory mSubFactory;

    public ServiceRouteFactory() {}

    public ServiceRouteFactory(@NonNull RouteFactory factory) {
        mSubFactory = factory;
    }

    @Override
    public Route create(Uri uri, Object handler) {
        if (internalSupported(handler)) {
            // The unchecked cast is sound here because internalSupported has just confirmed the
            // handler is a Class assignable to Service.
            return new ServiceRoute(uri, (Class<? extends Service>) handler);
        }
        if (mSubFactory == null) {
            throw new IllegalStateException(
                    "Make sure you have check #isSupported() before calling this method.");
        }
        return mSubFactory.create(uri, handler);
    }

    @Override
    public ServiceRoute unsupported(Uri uri) {
        return ServiceRoute.unsupported(uri);
    }

    @Override
    public boolean isSupported(Object handler) {
        return internalSupported(handler)
                || (mSubFactory != null && mSubFactory.isSupported(handler));
    }

    private boolean internalSupported(Object handler) {
        return handler instanceof Class && Service.class.isAssignableFrom((Class<?>) handler);
    }

}
