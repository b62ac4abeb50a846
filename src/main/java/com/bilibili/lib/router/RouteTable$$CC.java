package com.bilibili.lib.router;

/**
 * Default merge behaviour: tables that use it never merge and report merging as unsupported.
 */
public abstract class RouteTable$$CC {
    public static boolean merge(RouteTable _this, RouteTable other) {
        return false;
    }

    public static boolean mergeSupported(RouteTable _this) {
        return false;
    }
}
