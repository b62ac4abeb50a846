/*
 * Registers a router module that answers only the "action" scheme, with one route table mapping
 * the path share/bili-platform/ to ShareActivity. The table fills its arrays and matcher tree in
 * ensureInitialized, and tableOf hands that table to whoever asks for the scheme.
 */
package com.bilibili.lib.router;

import bl.ShareActivity;
import bl.ModuleListener;

import java.util.Collections;

/**
 * ShareWrapper 分享路由分发模块
 */
public final class ModuleShareWrapper extends Module {

    final RouteTable[] routeTables;

    public ModuleShareWrapper() {
        super("shareWrapper", -1, (ModuleListener) null);

        routeTables = new RouteTable[1];
        routeTables[0] = new ActionRouteTable();
    }

    @Override
    protected RouteTable tableOf(String scheme) {
        // Any other scheme yields null, so this module adds nothing to those mappings.
        if ("action".equals(scheme)) {
            return routeTables[0];
        }
        return null;
    }

    static class ActionRouteTable extends BaseRouteTableV3 {
        public ActionRouteTable() {
            super("action");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void ensureInitialized() {
            routeClasses = new Class[1];
            originalUris = new String[1];
            routeClasses[0] = ShareActivity.class;
            originalUris[0] = "share/bili-platform/";
            matcher.children = Collections.singletonList(
                    Matcher.of(-1, 0, "share",
                            Matcher.of(0, 0, "bili-platform")
                    )
            );
        }
    }
}
