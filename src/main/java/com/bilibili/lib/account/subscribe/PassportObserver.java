/*
 * Listener receiving a Topic that names which account event happened.
 */
package com.bilibili.lib.account.subscribe;

public interface PassportObserver {
    void onChange(Topic t);
}
