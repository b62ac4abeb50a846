/*
 * JSON model for two flags bound by fastjson to has_follow and has_like; @Keep keeps the class
 * from being stripped or renamed by code shrinking.
 */
package com.galrator.tv.yst.ui.main.api;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UpStatus {
    @JSONField(name = "has_follow")
    public boolean isFollow;

    @JSONField(name = "has_like")
    public boolean isLike;
}
