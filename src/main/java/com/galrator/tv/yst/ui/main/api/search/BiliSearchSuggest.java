/*
 * JSON model for one search suggestion: the display value, type fields, item and season ids, and
 * the source of the suggestion.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliSearchSuggest {
    public String value;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "item_id")
    public String itemId;

    @JSONField(name = "item_type")
    public String itemType;

    @JSONField(name = "season_id")
    public String seasonId;

    @JSONField(name = "sug_from")
    public String sugFrom;

    /**
     * Left out when this object is serialized to JSON, so it stays in memory only.
     */
    @JSONField(serialize = false)
    public Type typeOld;

    public enum Type {
        UPUSER,
        SPECIAL,
        BANGUMI,
        TAG,
        UNSUPPORTED
    }
    public long mid;
    public int spid;
    public String name;
    public String url;
    public int ref;
    public String typeString;
}
