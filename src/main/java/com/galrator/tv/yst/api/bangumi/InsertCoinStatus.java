package com.galrator.tv.yst.api.bangumi;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * How many coins the viewer has given the video (0 when none).
 */
@Keep
public class InsertCoinStatus {
    @JSONField(name = "multiply")
    public int coinCount;
}
