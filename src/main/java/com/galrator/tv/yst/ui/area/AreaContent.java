/*
 * Holds one page of area listing data parsed by fastjson: a list of items, each with a cover,
 * uploader text, title and season id, plus a pager object.
 */
package com.galrator.tv.yst.ui.area;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AreaContent {

    @JSONField(name = "list")
    public List<AreaItem> list;

    @JSONField(name = "pager")
    public Pager pager;

    public static class AreaItem {
        @JSONField(name = "cover")
        public String cover;

        @JSONField(name = "upinfo")
        public String upInfo;

        @JSONField(name = "title")
        public String title;

        /**
         * Maps the JSON key season_id; if the key is missing, the primitive stays at 0.
         */
        @JSONField(name = "season_id")
        public long seasonId;
    }

    public static class Pager {

    }

    public int getPages() {
        return 0;
    }
}
