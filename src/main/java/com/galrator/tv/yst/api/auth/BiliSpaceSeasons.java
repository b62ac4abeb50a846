/*
 * JSON model of an uploader's collection list, with a total and a title.
 */
package com.galrator.tv.yst.api.auth;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSpaceSeasons {
    @JSONField(name = "list")
    public List<BiliUgcSeason> list;
    @JSONField(name = "total")
    public int total;
    @JSONField(name = "title")
    public String title;

    @Keep
    public static class BiliUgcSeason {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "id")
        public Long id;
        @JSONField(name = "season_type")
        public String seasonType;
        @JSONField(name = "origin_id")
        public String originID;
        public boolean isSelected = false;
    }
}
