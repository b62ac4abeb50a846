/*
 * JSON model pairing a title, bound to the title key, with a list of rank entries; the title has a
 * getter but no setter.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSearchGuessReuslt {
    @JSONField(name = "title")
    private String title;

    private List<BiliSearchRank> list;

    public List<BiliSearchRank> getList() {
        return list;
    }

    public void setList(List<BiliSearchRank> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }
}
