/*
 * Mutable holder pairing an optional AccountInfo with an int type and a current-account flag. Each
 * constructor fills at most one field and leaves the rest at their defaults, so type starts at 0
 * unless it is set.
 */
package com.bilibili.lib.account.model;

public class AccountBean {
    public static final int ADD_TYPE = 1;
    public static final int DELETE_TYPE = 2;
    public static final int ADD_DELETE_TYPE = 3;

    public AccountInfo accountInfo;
    public int type;
    public boolean isCurrentAccount;

    public AccountBean() {
    }

    public AccountBean(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountBean(int type) {
        this.type = type;
    }
}
