package com.bilibili.lib.account;

import android.content.Context;

/**
 * The account of the app, as the older callers reach it: the same {@link BiliAccount}.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    public static BiliAccount get(Context context) {
        return BiliAccount.get(context);
    }

    public static BiliAccount getInstance(Context context) {
        return BiliAccount.get(context);
    }
}
