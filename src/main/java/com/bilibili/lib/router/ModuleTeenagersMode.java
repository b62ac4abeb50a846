/*
 * Registers a router module with two route tables. The "action" scheme resolves
 * main/teenagersmode/close to a close route class. The "bilibili" scheme resolves
 * main/teenagersmode/intercept-page and user_center/teenagersmode. tableOf picks the table by
 * exact scheme string, and each table builds its class and URI arrays plus a matcher tree of path
 * segments when ensureInitialized runs.
 */
package com.bilibili.lib.router;

import bl.ModuleListener;
import bl.TeenagersModeRoutes;

import com.bilibili.teenagersmode.ui.TeenagersModeActivity;

import java.util.Arrays;
import java.util.Collections;

/**
 * Teenagers Mode 模块
 */
public final class ModuleTeenagersMode extends Module {

    final RouteTable[] routeTables;

    public ModuleTeenagersMode() {
        super("teenagersMode", -1, (ModuleListener) null);

        // Index 0 holds the action table and index 1 the bilibili table, and tableOf relies on
        // this order.
        routeTables = new RouteTable[2];
        routeTables[0] = new ActionRouteTable();
        routeTables[1] = new BilibiliRouteTable();
    }

    @Override
    protected RouteTable tableOf(String scheme) {
        if ("action".equals(scheme)) {
            return routeTables[0];
        }
        if ("bilibili".equals(scheme)) {
            return routeTables[1];
        }
        // The scheme comparison is case-sensitive, so "Bilibili" gets null.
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
            routeClasses[0] = TeenagersModeRoutes.Close.class;
            originalUris[0] = "main/teenagersmode/close";
            matcher.children = Collections.singletonList(
                    Matcher.of(-1, 0, "main",
                            Matcher.of(-1, 0, "teenagersmode",
                                    Matcher.of(0, 0, "close")
                            )
                    )
            );
        }
    }

    static class BilibiliRouteTable extends BaseRouteTableV3 {
        public BilibiliRouteTable() {
            super("bilibili");
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void ensureInitialized() {
            // Both arrays are sized to the number of routes, and routeClasses[i] and
            // originalUris[i] describe the same route, so they must be kept in step.
            routeClasses = new Class[2];
            originalUris = new String[2];
            routeClasses[0] = TeenagersModeRoutes.Intercept.class;
            originalUris[0] = "main/teenagersmode/intercept-page";
            routeClasses[1] = TeenagersModeActivity.class;
            originalUris[1] = "user_center/teenagersmode";
            // Two roots sit side by side: the main branch nests three segments deep, while
            // user_center has a single child.
            matcher.children = Arrays.asList(
                    Matcher.of(-1, 0, "main",
                            Matcher.of(-1, 0, "teenagersmode",
                                    Matcher.of(0, 0, "intercept-page")
                            )
                    ),
                    Matcher.of(-1, 0, "user_center",
                            Matcher.of(1, 0, "teenagersmode")
                    )
            );
        }
    }
}
