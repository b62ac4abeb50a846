/*
 * Extends the common response wrapper, whose data is a list of BiliSearchRank, and adds the trace
 * string and column size sent alongside it.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.okretro.GeneralResponse;

import java.util.List;

@Keep
public class HotResponse extends GeneralResponse<List<BiliSearchRank>>{
    @JSONField(name = "search_trace")
    public String trace;
    @JSONField(name = "column_size")
    public int wordColumn;
}
