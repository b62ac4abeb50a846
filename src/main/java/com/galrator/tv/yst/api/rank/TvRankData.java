/*
 * Holds one page of rank results parsed by fastjson: the medias list becomes TvRank entries and
 * page carries the paging counters.
 */
package com.galrator.tv.yst.api.rank;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class TvRankData {
    @JSONField(name = "page")
    public RankPage page;

    @JSONField(name = "medias")
    public List<TvRank> result;

    /**
     * Returns the JSON pages value, the page count, or 0 when the response had no page object.
     */
    public int getTotalPage() {
        if (page == null) {
            return 0;
        }
        return page.pageSize;
    }

    @Keep
    public static class RankPage {
        @JSONField(name = "num")
        public int num;

        @JSONField(name = "size")
        public int size;

        @JSONField(name = "total")
        public int total;

        @JSONField(name = "pages")
        public int pageSize;
    }
}
