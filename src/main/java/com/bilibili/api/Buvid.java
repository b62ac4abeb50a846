package com.bilibili.api;

import androidx.annotation.NonNull;

/**
 * The device's buvid for request headers. The id helpers set it once they have made or loaded it.
 */
public final class Buvid {
    private static volatile String sBuvid = "";

    private Buvid() {
    }

    @NonNull
    public static String get() {
        return sBuvid;
    }

    public static void set(String buvid) {
        sBuvid = buvid == null ? "" : buvid;
    }
}
