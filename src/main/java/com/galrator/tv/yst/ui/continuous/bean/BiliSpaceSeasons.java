/*
 * Holds a titled and counted list of seasons parsed by fastjson; each season carries an id, origin
 * id, type and title, plus a local isSelected flag that starts false.
 */
package com.galrator.tv.yst.ui.continuous.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class BiliSpaceSeasons {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "total")
    public int total;
    @JSONField(name = "list")
    public List<BiliUgcSeason> list;

    @Keep
    public static class BiliUgcSeason {
        /**
         * The id is a boxed Long, so a missing id stays null rather than 0, and unboxing it
         * without a check would throw.
         */
        @JSONField(name = "id")
        public Long id;
        @JSONField(name = "origin_id")
        public String originID;
        @JSONField(name = "season_type")
        public String seasonType;
        @JSONField(name = "title")
        public String title;
        public boolean isSelected = false;
    }

}
