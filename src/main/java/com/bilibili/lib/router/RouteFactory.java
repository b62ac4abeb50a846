package com.bilibili.lib.router;

import android.net.Uri;

/**
 * RouteFactory is responsible for create [Route]
 */
@SuppressWarnings("WeakerAccess")
public interface RouteFactory {

    /**
     * Shared factories that RouterConfig.Builder uses for the default activity, service and action
     * mappings.
     */
    RouteFactory ACTIVITY = new ActivityRouteFactory();
    RouteFactory SERVICE = new ServiceRouteFactory();
    RouteFactory ACTION = new ActionRouteFactory();

    Route create(Uri uri, Object target);

    /**
     * To verify that if the target is support by the factory.
     *
     * @param target the target.
     * @return true if supported, otherwise false.
     */
    boolean isSupported(Object target);

    Route unsupported(Uri uri);
}
