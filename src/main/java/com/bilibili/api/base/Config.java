package com.bilibili.api.base;

/**
 * Debug switch of the API layer.
 */
public final class Config {
    private static volatile boolean sDebug = false;

    private Config() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebuggable() {
        return sDebug;
    }
}
