package com.bilibili.lib.router;

import android.net.Uri;

/**
 * A fallback factory that accepts any non-null target and wraps it in a DefaultRoute without
 * checking its type.
 */
class DefaultRouteFactory implements RouteFactory {

    @Override
    public Route create(Uri uri, Object target) {
        return new DefaultRoute(uri, target);
    }

    @Override
    public Route unsupported(Uri uri) {
        return DefaultRoute.unsupported(uri);
    }

    @Override
    public boolean isSupported(Object target) {
        return target != null;
    }
}
