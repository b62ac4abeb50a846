/*
 * Callback run before sign-in or account switch, given both mids.
 */
package com.bilibili.lib.account.subscribe;

public interface BeforeAccountChangeObserver {
    /**
     * 在账号登入或者切换账号之前执行动作
     */
    void onBeforeAccountChange(long preMid, long nextMid);
}
