package com.bilibili.lib.biliid.api;

import com.bilibili.lib.biliid.internal.buvid.refactor.CustomizedBuvidHelper;

/**
 * The device's buvid, the id that requests and reports carry. It is resolved once (from storage,
 * the remote copy, or generated from the device ids) by {@link CustomizedBuvidHelper}, which also
 * locks on this class while it changes it.
 */
public final class BuvidHelper {

    private static final BuvidHelper INSTANCE = new BuvidHelper();

    private BuvidHelper() {
    }

    public static BuvidHelper getInstance() {
        return INSTANCE;
    }

    public String getBuvid() {
        return CustomizedBuvidHelper.Companion.getInstance().getBuvid(null);
    }
}
