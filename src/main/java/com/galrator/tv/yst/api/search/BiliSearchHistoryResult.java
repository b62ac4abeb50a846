package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The "historys" section of the search recommendation: a titled list of words, shaped like the
 * hot-word section.
 */
@Keep
public class BiliSearchHistoryResult {

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "list")
    public List<BiliSearchRank> list;
}
