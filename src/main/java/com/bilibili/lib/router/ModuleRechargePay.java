/*
 * Registers module "rechargePay" with an "activity" table for two pay screens and an "action"
 * table for two report actions; each table fills its arrays and matcher tree on its first lookup.
 */
package com.bilibili.lib.router;

import bl.MovieBuyMtaReportAction;
import bl.RechargeMtaReportAction;
import bl.ModuleBootstrap;

import com.bilibili.lib.pay.recharge.RechargePayActivity;
import com.bilibili.lib.pay.recharge.RechargeSwitchActivity;

import java.util.Arrays;
import java.util.Collections;

public final class ModuleRechargePay extends Module {
    final RouteTable[] routeTables;

    public ModuleRechargePay() {
        super("rechargePay", Module.DEFAULT_VERSION, (ModuleBootstrap) null);
        routeTables = new RouteTable[2];
        routeTables[0] = new ActivityRouteTable();
        routeTables[1] = new ActionRouteTable();
    }

    @Override
    protected RouteTable tableOf(String table) {
        // Table names "activity" and "action" map to slots 0 and 1 of routeTables; any other name
        // gives null.
        if ("activity".equals(table)) {
            return routeTables[0];
        }
        if ("action".equals(table)) {
            return routeTables[1];
        }
        return null;
    }

    static class ActionRouteTable extends BaseRouteTableV3 {
        public ActionRouteTable() {
            super("action");
        }

        @Override
        protected final void ensureInitialized() {
            routeClasses = new Class[2];
            originalUris = new String[2];
            routeClasses[0] = MovieBuyMtaReportAction.class;
            originalUris[0] = "movie/buy/mta/report";
            routeClasses[1] = RechargeMtaReportAction.class;
            originalUris[1] = "recharge/mta/report";

            matcher.children = Arrays.asList(
            Matcher.of(-1, Matcher.EXACT, "movie",
                Matcher.of(-1, Matcher.EXACT, "buy",
                    Matcher.of(-1, Matcher.EXACT, "mta",
                        Matcher.of(0, Matcher.EXACT, "report")))
            ),
            Matcher.of(-1, Matcher.EXACT, "recharge",
                Matcher.of(-1, Matcher.EXACT, "mta",
                    Matcher.of(1, Matcher.EXACT, "report")))
            );
        }
    }

    static class ActivityRouteTable extends BaseRouteTableV3 {
        public ActivityRouteTable() {
            super("activity");
        }

        @Override
        protected final void ensureInitialized() {
            routeClasses = new Class[2];
            originalUris = new String[2];
            routeClasses[0] = RechargePayActivity.class;
            originalUris[0] = "pay/recharge";
            routeClasses[1] = RechargeSwitchActivity.class;
            originalUris[1] = "pay/recharge_switch";

            matcher.children = Collections.singletonList(
            Matcher.of(-1, Matcher.EXACT, "pay",
                Matcher.of(0, Matcher.EXACT, "recharge"),
                Matcher.of(1, Matcher.EXACT, "recharge_switch"))
            );
        }
    }
}
