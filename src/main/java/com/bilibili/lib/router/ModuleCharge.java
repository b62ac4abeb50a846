package com.bilibili.lib.router;

import bl.ModuleBootstrap;
import bl.ChargeRankActivity;
import bl.ChargeDirectAction;
import bl.ChargeLayoutAction;
import bl.ChargePanelAction;
import bl.ChargeRankAction;

import java.util.Collections;

public final class ModuleCharge extends Module {
    final RouteTable[] routeTables;

    public ModuleCharge() {
        super("charge", Module.DEFAULT_VERSION, (ModuleBootstrap) null);
        routeTables = new RouteTable[2];
        routeTables[0] = new ActionRouteTable();
        routeTables[1] = new BilibiliRouteTable();
    }

    @Override
    protected RouteTable tableOf(String table) {
        // Only "action" and "bilibili" resolve; any other table name returns null.
        if ("action".equals(table)) {
            return routeTables[0];
        }
        if ("bilibili".equals(table)) {
            return routeTables[1];
        }
        return null;
    }

    static class BilibiliRouteTable extends BaseRouteTableV3 {
        public BilibiliRouteTable() {
            super("bilibili");
        }

        @Override
        protected final void ensureInitialized() {
            // Code 0 on the "rank" node indexes the class and pattern set here; the "charge"
            // authority node alone carries no code.
            routeClasses = new Class[1];
            originalUris = new String[1];
            routeClasses[0] = ChargeRankActivity.class;
            originalUris[0] = "charge/rank";

            matcher.children = Collections.singletonList(
            Matcher.of(-1, Matcher.EXACT, "charge",
                Matcher.of(0, Matcher.EXACT, "rank")
            ));
        }
    }

    static class ActionRouteTable extends BaseRouteTableV3 {
        public ActionRouteTable() {
            super("action");
        }

        @Override
        protected final void ensureInitialized() {
            routeClasses = new Class[4];
            originalUris = new String[4];
            routeClasses[0] = ChargeDirectAction.class;
            originalUris[0] = "charge/direct";
            routeClasses[1] = ChargeLayoutAction.class;
            originalUris[1] = "charge/layout";
            routeClasses[2] = ChargePanelAction.class;
            originalUris[2] = "charge/panel";
            routeClasses[3] = ChargeRankAction.class;
            originalUris[3] = "charge/rank";

            matcher.children = Collections.singletonList(
            Matcher.of(-1, Matcher.EXACT, "charge",
                    Matcher.of(0, Matcher.EXACT, "direct"),
                    Matcher.of(1, Matcher.EXACT, "layout"),
                    Matcher.of(2, Matcher.EXACT, "panel"),
                    Matcher.of(3, Matcher.EXACT, "rank"))
            );
        }
    }
}
