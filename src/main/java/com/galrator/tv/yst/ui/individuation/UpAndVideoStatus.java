/*
 * Holds three flags that fastjson parses from the has_follow, has_booking and has_like keys of a
 * response.
 */
package com.galrator.tv.yst.ui.individuation;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UpAndVideoStatus {
    @JSONField(name = "has_follow")
    public boolean isFollow;

    @JSONField(name = "has_booking")
    public boolean hasBooking;

    @JSONField(name = "has_like")
    public boolean isLike;
}
