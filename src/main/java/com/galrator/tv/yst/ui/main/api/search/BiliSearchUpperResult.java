/*
 * Holds the search items of the hot-uppers block; without a JSONField name, fastjson binds the
 * list by its property name.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BiliSearchUpperResult {
    public List<BiliTvSearchResult.SearchItem> getList() {
        return list;
    }

    public void setList(List<BiliTvSearchResult.SearchItem> list) {
        this.list = list;
    }

    private List<BiliTvSearchResult.SearchItem> list;
}
