/*
 * JSON model for one page of an area listing: its items plus paging counts.
 */
package com.galrator.tv.yst.api.area;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AreaContent {
    @JSONField(name = "list")
    public List<Item> list;
    @JSONField(name = "pager")
    public Page pager;

    /**
     * Gives 0 when the response has no pager, so callers can loop over pages without a null check.
     */
    public int getPages() {
        return pager != null ? pager.totalPages : 0;
    }

    /**
     * One listed entry, keyed by its season id.
     */
    public static class Item {
        @JSONField(name = "season_id")
        public long seasonId;
        @JSONField(name = "cover")
        public String cover;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "upinfo")
        public String upinfo;
    }

    public static class Page {
        @JSONField(name = "current_page")
        public int currentPage;
        @JSONField(name = "total_pages")
        public int totalPages;
        @JSONField(name = "page_size")
        public int pagerSize;
        @JSONField(name = "total_items")
        public int totalItems;
    }
}
