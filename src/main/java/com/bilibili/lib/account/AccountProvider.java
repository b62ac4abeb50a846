package com.bilibili.lib.account;

import android.content.Context;

/**
 * The account of the app for the player's callers: the same {@link BiliAccount}.
 */
public final class AccountProvider {

    private AccountProvider() {
    }

    public static BiliAccount get(Context context) {
        return BiliAccount.get(context);
    }

    public static BiliAccount getInstance(Context context) {
        return BiliAccount.get(context);
    }

    public static BiliAccount getAccount(Context context) {
        return BiliAccount.get(context);
    }

    public static BiliAccount from(Context context) {
        return BiliAccount.get(context);
    }
}
