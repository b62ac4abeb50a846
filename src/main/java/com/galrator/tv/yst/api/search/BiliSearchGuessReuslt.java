/*
 * Models a titled list of BiliSearchRank entries, where title is mapped explicitly and list is
 * matched to its JSON key by field name.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSearchGuessReuslt {

    @JSONField(name = "title")
    private String title;
    private List<BiliSearchRank>  list;

    public List<BiliSearchRank> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<BiliSearchRank> list) {
        this.list = list;
    }

}
