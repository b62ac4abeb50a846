/*
 * A pair of cover image URLs, one vertical and one horizontal, parsed from snake_case keys.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class RecCover {
    @JSONField(name = "vertical_url")
    public String verticalUrl;
    @JSONField(name = "horizontal_url")
    public String horizontalUrl;
}
