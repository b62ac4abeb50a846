/*
 * Registers module "relation" with an "activity" table holding the blacklist screen and an
 * "action" table holding seven relation actions, all under the relation authority. The path
 * relation/blacklist appears in both tables, and the URI scheme decides between BlackListActivity
 * and the blacklist action.
 */
package com.bilibili.lib.router;

import bl.RelationRoutes;
import bl.RelationLimits;
import bl.ModuleBootstrap;

import com.bilibili.relation.blacklist.BlackListActivity;

import java.util.Collections;

public final class ModuleRelation extends Module {
    final RouteTable[] routeTables;

    public ModuleRelation() {
        // The cast picks the ModuleBootstrap constructor, since a bare null would fit both.
        super("relation", Module.DEFAULT_VERSION, (ModuleBootstrap) null);
        routeTables = new RouteTable[2];
        routeTables[0] = new ActivityRouteTable();
        routeTables[1] = new ActionRouteTable();
    }

    @Override
    protected RouteTable tableOf(String table) {
        // Only "activity" and "action" resolve to a table; other names return null.
        if ("activity".equals(table)) {
            return routeTables[0];
        }
        if ("action".equals(table)) {
            return routeTables[1];
        }
        return null;
    }

    static class ActivityRouteTable extends BaseRouteTableV3 {
        public ActivityRouteTable() {
            super("activity");
        }

        @Override
        protected final void ensureInitialized() {
            routeClasses = new Class[1];
            originalUris = new String[1];
            routeClasses[0] = BlackListActivity.class;
            originalUris[0] = "relation/blacklist";

            matcher.children = Collections.singletonList(
            Matcher.of(-1, Matcher.EXACT, "relation",
                    Matcher.of(0, Matcher.EXACT, "blacklist"))
            );
        }
    }

    static class ActionRouteTable extends BaseRouteTableV3 {
        public ActionRouteTable() {
            super("action");
        }

        @Override
        protected final void ensureInitialized() {
            routeClasses = new Class[7];
            originalUris = new String[7];
            routeClasses[0] = RelationRoutes.AttentionAction.class;
            originalUris[0] = "relation/attention";
            routeClasses[1] = RelationRoutes.BlacklistAction.class;
            originalUris[1] = "relation/blacklist";
            routeClasses[2] = RelationRoutes.GroupDialogAction.class;
            originalUris[2] = "relation/group-dialog";
            routeClasses[3] = RelationRoutes.H5FansAction.class;
            originalUris[3] = "relation/h5-fans";
            routeClasses[4] = RelationRoutes.H5FollowAction.class;
            originalUris[4] = "relation/h5-follow";
            routeClasses[5] = RelationLimits.LimitRequestCodeAction.class;
            originalUris[5] = "relation/limit-request-code";
            routeClasses[6] = RelationLimits.MaxLimitedAction.class;
            originalUris[6] = "relation/max-limited";

            matcher.children = Collections.singletonList(
            Matcher.of(-1, Matcher.EXACT, "relation",
                    Matcher.of(0, Matcher.EXACT, "attention"),
                    Matcher.of(1, Matcher.EXACT, "blacklist"),
                    Matcher.of(2, Matcher.EXACT, "group-dialog"),
                    Matcher.of(3, Matcher.EXACT, "h5-fans"),
                    Matcher.of(4, Matcher.EXACT, "h5-follow"),
                    Matcher.of(5, Matcher.EXACT, "limit-request-code"),
                    Matcher.of(6, Matcher.EXACT, "max-limited"))
            );
        }
    }
}
