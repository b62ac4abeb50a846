/*
 * Wraps the SearchItem cards of the hot_uppers section, with list filled by field name.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BiliSearchUpperResult {
    private List<BiliTvSearchResult.SearchItem> list;

    public List<BiliTvSearchResult.SearchItem> getList() {
        return list;
    }

    public void setList(List<BiliTvSearchResult.SearchItem> list) {
        this.list = list;
    }
}
