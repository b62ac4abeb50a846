package com.bilibili.lib.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bilibili.lib.blrouter.BLRouter;
import com.bilibili.lib.blrouter.RouteRequest;
import com.bilibili.lib.blrouter.RouteResponse;
import com.bilibili.lib.foundation.FoundationAlias;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older router front: Router.global().with(context).with(key, value).open(uri) or .call(uri).
 * Each navigation is handed to BLRouter (action:// routes run their Action there and call returns
 * its result; page routes start their activity, with forResult's request code). map and release
 * add and remove a uri served by an Action instance here, ahead of BLRouter's routes.
 */
public final class Router {
    private static final Router GLOBAL = new Router();
    private static final Map<String, Action<?>> MAPPED = new ConcurrentHashMap<>();

    private Router() {
    }

    public static Router global() {
        return GLOBAL;
    }

    public Navigation with(@Nullable Context context) {
        return new Navigation().with(context);
    }

    @Nullable
    public Object call(String uri) {
        return new Navigation().call(uri);
    }

    /** Serves uri (an action:// route) with this action until release(uri). */
    public void map(String uri, Action<?> action) {
        MAPPED.put(uri, action);
    }

    /** Removes the route that map(uri, ...) registered. */
    public void release(String uri) {
        MAPPED.remove(uri);
    }

    /** One navigation being set up: its context, extras (as strings) and request code. */
    public static final class Navigation {
        @Nullable
        private Context context;
        private final Map<String, String> extras = new HashMap<>();
        private int requestCode = -1;

        public Navigation with(@Nullable Context context) {
            this.context = context;
            return this;
        }

        public Navigation with(String key, Object value) {
            extras.put(key, value == null ? null : String.valueOf(value));
            return this;
        }

        public Navigation forResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void open(String uri) {
            call(uri);
        }

        /** The route's result object (an action's answer), or null. */
        @Nullable
        public Object call(String uri) {
            Action<?> action = MAPPED.get(uri);
            if (action != null) {
                Uri parsed = Uri.parse(uri);
                Bundle bundle = new Bundle();
                if (parsed.isHierarchical()) {
                    for (String name : parsed.getQueryParameterNames()) {
                        bundle.putString(name, parsed.getQueryParameter(name));
                    }
                }
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                return action.act(new RouteParams(context != null ? context : FoundationAlias.getFapp(), parsed, bundle));
            }
            return route(uri).getObj();
        }

        private RouteResponse route(String uri) {
            RouteRequest.Builder builder = new RouteRequest.Builder(uri);
            if (!extras.isEmpty()) {
                builder.extras(bundle -> bundle.putAll(extras));
            }
            if (requestCode >= 0) {
                builder.requestCode(requestCode);
            }
            return BLRouter.routeTo(builder.build(), context != null ? context : FoundationAlias.getFapp());
        }
    }
}
