/*
 * fastjson model for a history entry with title, season and episode ids, and cover, plus the
 * nested Bangumi and CornerMark models.
 */
package com.galrator.tv.yst.api.main;

import com.alibaba.fastjson.annotation.JSONField;

public class IndividuationHistory {
    public String title;
    @JSONField(name = "season_id")
    public int seasonId;
    @JSONField(name = "epid")
    public int epId;
    public String cover;

    /**
     * Maps epId from ep_id, while the outer class reads it from epid.
     */
    public static class Bangumi {
        public String title;
        @JSONField(name = "ep_id")
        public int epId;
        public String cover;
        @JSONField(name = "long_title")
        public String longTitle;
    }

    public static class CornerMark {
        public String title;
        public String cover;
        @JSONField(name = "badge_type")
        public int badgeType;
    }
}
