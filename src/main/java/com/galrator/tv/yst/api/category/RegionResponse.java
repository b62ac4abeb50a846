/*
 * Extends the general response envelope with the extra region-list flags the server sends, so that
 * RegionService and RegionApiCallback can read them alongside data.
 */
package com.galrator.tv.yst.api.category;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;

@Keep
public class RegionResponse<T> extends GeneralResponse<T> {

    @JSONField(name = "allow_sort")
    public boolean allowSort;
    @JSONField(name = "setting_name")
    public String settingName;
    /**
     * Mapped by its field name, since it has no JSONField annotation.
     */
    public int is_smart;

    @Override
    public String toString() {
        return "RegionResponse{" +
                "data=" + data +
                ", is_smart=" + is_smart +
                '}';
    }
}
