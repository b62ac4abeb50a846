/*
 * Hot-word response: the generic response carries the rank entries as its data, and this subclass
 * adds the trace and column count from keys at the same level.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;

import java.util.List;

@Keep
public class HotResponse extends GeneralResponse<List<BiliSearchRank>> {

    @JSONField(name = "search_trace")
    public String trace;

    @JSONField(name = "column_size")
    public int wordColumn;
}
