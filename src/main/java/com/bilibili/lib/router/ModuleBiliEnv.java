package com.bilibili.lib.router;

import bl.ModuleBootstrap;
import bl.EnvDebugTools;

import java.util.Collections;

public final class ModuleBiliEnv extends Module {
    final RouteTable[] routeTables;

    public ModuleBiliEnv() {
        // The cast picks the ModuleBootstrap constructor; a bare null would fit both.
        super("BiliEnv", Module.DEFAULT_VERSION, (ModuleBootstrap) null);
        routeTables = new RouteTable[1];
        routeTables[0] = new ActionRouteTable();
    }

    @Override
    protected RouteTable tableOf(String table) {
        if ("action".equals(table)) {
            return routeTables[0];
        }
        return null;
    }

    static class ActionRouteTable extends BaseRouteTableV3 {
        public ActionRouteTable() {
            super("action");
        }

        @Override
        protected final void ensureInitialized() {
            // Arrays and tree are built together: the authority node "debugenv" carries no code,
            // and its "check" child carries code 0, the slot of the class and pattern set here.
            routeClasses = new Class[1];
            originalUris = new String[1];
            routeClasses[0] = EnvDebugTools.DebugEnvCheckAction.class;
            originalUris[0] = "debugenv/check/";

            matcher.children = Collections.singletonList(
            Matcher.of(-1, Matcher.EXACT, "debugenv",
                Matcher.of(0, Matcher.EXACT, "check")
            ));
        }
    }
}
