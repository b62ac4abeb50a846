/*
 * Base for the fastjson report records: each subclass supplies key(), and fail() counts failures
 * for the retry limit, with failCount left out of the JSON.
 */
package com.bilibili.ad.common.reporter.commercial;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
abstract class BaseRecord {

    /** 失败后的最大重试次数 */
    private static final int MAX_RETRY = 3;

    @JSONField(name = "ts")
    public String ts;

    @JSONField(name = "fail_count", serialize = false)
    public int failCount;
    public abstract String key();

    /**
     * Increments failCount first, so calls one to three return true and the fourth and later calls
     * return false.
     */
    public boolean fail() {
        return ++failCount <= MAX_RETRY;
    }
}
