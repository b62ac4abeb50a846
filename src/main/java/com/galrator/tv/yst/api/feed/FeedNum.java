/*
 * Carries the count read from the JSON key update_num; it stays 0 when the key is absent.
 */
package com.galrator.tv.yst.api.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class FeedNum {
    @JSONField(name = "update_num")
    public int num;
}
