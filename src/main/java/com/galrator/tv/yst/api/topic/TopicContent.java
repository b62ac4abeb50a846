/*
 * Models a topic page parsed from JSON by fastjson: the page has a title, id, background image and
 * a list of groups, and each group holds a list of items. Each item can nest a latest-episode
 * record and a list of Cid entries. Items build a report id from their season id and type through
 * the report helper. @Keep stops code shrinking from removing these classes, so reflective parsing
 * still finds them.
 */
package com.galrator.tv.yst.api.topic;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.player.facade.data.PlayListItem;
import com.galrator.tv.yst.report.InfoEyesReportHelper;

import java.util.List;

@Keep
public class TopicContent {

    public String title;
    public long id;
    public String name;
    @JSONField(name = "background_img")
    public String bg;//背景图
    public int type;
    public List<TopicGroup> groups;//TopicGroup

    @Keep
    public static class TopicGroup {
        public String title;
        public String icon;
        public List<TopicItem> contents; // TopicItem
        /**
         * The JSON key "grid" fills viewType, so the group's layout value comes from that key.
         */
        @JSONField(name = "grid")
        public int viewType;
    }

    @Keep
    public static class NewEp {
        public long id;
        public String index;
        @JSONField(name = "index_show")
        public String indexShow;
        public String cover;
    }

    @Keep
    public static class TopicItem extends PlayListItem {


        /**
         * Starts at 0, and nothing in this class changes it.
         */
        public int reportPosition = 0;

        //由 id 与 type 生成上报 id
        public String buildId() {
            // The long season id becomes its decimal text, so id 123 is passed as "123" together
            // with type.
            return InfoEyesReportHelper.INSTANCE.fetchId(String.valueOf(id), type);
        }


        /**
         * Filled from the JSON key season_id, so this is a season id; both buildId and toString
         * use it.
         */
        @JSONField(name = "season_id")
        public long id;
        @JSONField(name = "view_id")
        public long view_id;

        public String title;
        @JSONField(name = "desc")
        public String subTitle;
        public int viewType;
        public int type;
        public String cover;
        @JSONField(name = "new_ep")
        public NewEp newEp;
        @JSONField(name = "cid_count")
        public int cidCount;
        @JSONField(name = "cid_list")
        public List<Cid> cidList;
        /**
         * playCount and playTime hold the raw strings from "archive_view" and "pub_data", not
         * numbers or dates.
         */
        @JSONField(name = "archive_view")
        public String playCount;
        @JSONField(name = "pub_data")
        public String playTime;
        public String reportTitle;

        @JSONField(name = "cornermark")
        public BadgeContent badge;

        @Override
        public String toString() {
            return "TopicItem{" +
                    "id=" + id +
                    "view_id=" + view_id +
                    ", title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", viewType=" + viewType +
                    ", type=" + type +
                    ", cover='" + cover + '\'' +
                    ", newEp=" + newEp +
                    ", cidCount=" + cidCount +
                    ", cidList=" + cidList +
                    ", reportTitle='" + reportTitle + '\'' +
                    ", badge=" + badge +
                    '}';
        }
    }

    @Keep
    public static class Cid {
        public long cid;
        public long aid;
        public String title;
        public String from;
        public int page;
        @JSONField(name = "short_title")
        public String short_title;
        @JSONField(name = "upper_id")
        public Long up_id;
        @JSONField(name = "upper_name")
        public String up_name;
        @JSONField(name = "upper_face")
        public String up_face;

        @JSONField(name = "is_portrait")
        public boolean isPortrait;

    }
}
