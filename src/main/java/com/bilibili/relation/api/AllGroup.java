/*
 * Holds the four attention-group lists read from the JSON keys default, list, special and all. It
 * reports how many entries they hold together.
 */
package com.bilibili.relation.api;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AllGroup {

    @Nullable
    @JSONField(name = "default")
    public List<AttentionGroup> defaultGroup;

    @Nullable
    @JSONField(name = "list")
    public List<AttentionGroup> customGroup;

    @Nullable
    @JSONField(name = "special")
    public List<AttentionGroup> specialGroup;

    @Nullable
    @JSONField(name = "all")
    public List<AttentionGroup> allGroup;

    private boolean empty;

    /**
     * A null list adds nothing, so a response with none of the four keys counts 0. A group that
     * appears in two lists is counted twice, e.g. one default plus the same group under all gives
     * 2.
     */
    public int getCount() {
        int count = 0;
        if (defaultGroup != null) {
            count += defaultGroup.size();
        }
        if (customGroup != null) {
            count += customGroup.size();
        }
        if (specialGroup != null) {
            count += specialGroup.size();
        }
        if (allGroup != null) {
            count += allGroup.size();
        }
        return count;
    }

    /**
     * True when every one of the four lists is null or empty.
     */
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
