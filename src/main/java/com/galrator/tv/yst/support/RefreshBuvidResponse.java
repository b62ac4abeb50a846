/*
 * Adds the "new_buvid" JSON field, read into newBuvid, to the generic response fields.
 */
package com.galrator.tv.yst.support;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;

@Keep
public class RefreshBuvidResponse<T> extends GeneralResponse<T> {
    @JSONField(name = "new_buvid")
    public String newBuvid;
}
