/*
 * Collects RouteMapping instances keyed by lower-cased scheme through a Builder and hands them to
 * a RouterConfig. build() adds a default DefaultRouteMapping for each of the activity, service and
 * action schemes that the caller did not add, so those three schemes are always present.
 */
package com.bilibili.lib.router;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RouterConfig {

    @NonNull
    private final Map<String, RouteMapping> mRouteMappings;

    private RouterConfig(@NonNull Map<String, RouteMapping> mappings) {
        mRouteMappings = mappings;
    }

    @NonNull
    public Map<String, RouteMapping> getRouteMappings() {
        return mRouteMappings;
    }

    public static class Builder {
        private Map<String, RouteMapping> mRouteMappings;

        public Builder add(@NonNull RouteMapping mapping) {
            // The scheme is lower-cased first, so adding HTTP and then http counts as a duplicate
            // and throws IllegalArgumentException.
            String scheme = mapping.scheme().toLowerCase();
            if (mRouteMappings == null) {
                mRouteMappings = new HashMap<>();
            }
            if (mRouteMappings.containsKey(scheme)) {
                throw new IllegalArgumentException("Scheme " + scheme + " has existed with " + mRouteMappings.get(scheme).getClass());
            }
            mRouteMappings.put(scheme, mapping);
            return this;
        }

        public RouterConfig build() {
            if (mRouteMappings == null) {
                // A builder with no add calls still yields the three default mappings.
                mRouteMappings = new HashMap<>();
            }
            if (!mRouteMappings.containsKey("activity")) {
                DefaultRouteMapping mapping = new DefaultRouteMapping("activity", RouteFactory.ACTIVITY);
                mRouteMappings.put("activity", mapping);
            }
            if (!mRouteMappings.containsKey("service")) {
                DefaultRouteMapping mapping = new DefaultRouteMapping("service", RouteFactory.SERVICE);
                mRouteMappings.put("service", mapping);
            }
            if (!mRouteMappings.containsKey("action")) {
                DefaultRouteMapping mapping = new DefaultRouteMapping("action", RouteFactory.ACTION);
                mRouteMappings.put("action", mapping);
            }
            // The builder's own map is passed in, so later add calls on the same builder also
            // change this config.
            return new RouterConfig(mRouteMappings);
        }
    }
}
