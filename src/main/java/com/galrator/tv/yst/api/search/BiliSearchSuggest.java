/*
 * Holds one typed search suggestion, mapped key by key from JSON. typeString, mid, ref and url go
 * by their own field names, and typeOld is left out of serialization.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class BiliSearchSuggest {
    @JSONField(name = "spid")
    public int    spid;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "value")
    public String value;
    @JSONField(name = "type")
    public String type;
    public String typeString;
    @JSONField(serialize = false)
    public Type   typeOld;
    @JSONField(name = "item_id")
    public String itemId;
    @JSONField(name = "sug_from")
    public String sugFrom;
    @JSONField(name = "item_type")
    public String itemType;
    @JSONField(name = "season_id")
    public String seasonId;
    public long   mid;
    public int    ref;
    public String url;

    /**
     * Lists the kinds that typeOld can hold.
     */
    public enum Type{ UPUSER, SPECIAL, BANGUMI, TAG, UNSUPPORTED }
}
