/*
 * A feed page model parsed by fastjson, like DynamicContent but without a card list. It adds
 * nextOffset and the nested Archive video entry, and keeps the same srcType, maxId and hasMore
 * paging rules.
 */
package com.galrator.tv.yst.ui.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.video.BiliVideoDetail;
import com.galrator.tv.yst.player.secondary.OfficialInfo;

@Keep
public class FeedContent {

    public static int SRC_TYPE_FEED = 1;
    public static int SRC_TYPE_HOT = 2;
    //动态的种类，1追播，2热点
    @JSONField(name = "src_type")
    public int srcType;

    public int type;
    public String title;

    //历史更新偏移
    @JSONField(name = "history_offset")
    public long historyOffset;

    @Keep
    public static class User {

        public String mid;

        @JSONField(name = "name")
        public String upName;

        @JSONField(name = "face")
        public String avatar;

        @JSONField(name = "is_following")
        public boolean isFollow;

        public int follower;

        @JSONField(name = "official_info")
        public OfficialInfo officialInfo;
    }

    @Keep
    public static class Archive {
        //视频角标
        @JSONField(name = "cornermark")
        public BadgeContent badgeContent;

        public long aid;//稿件id
        public String cover;
        public String title;

        @JSONField(name = "stat")
        public BiliVideoDetail.Stat mStat;

        /**
         * Filled as a String from the key pub_data; no parsing to a time happens here.
         */
        @JSONField(name = "pub_data")
        public String time;//50天前 //时间
        public String content;
    }

    //动态数据特有
    //动态下一页索引，作为请求下一页增量索引
    @JSONField(name = "next_offset")
    public long nextOffset;

    @JSONField(name = "max_dynamic_id")
    public long maxId;

    @JSONField(name = "has_more")
    public int hasMore;

    public boolean hasNexPage(){
        // Another page exists only when hasMore equals 1; a value of 0 or a missing key (default
        // 0) ends paging.
        return hasMore == 1;
    }

    /**
     * src_type不大于1时都按追播动态处理
     */
    public boolean isFeed(){
        // Treats srcType 0, 1 or below as feed, so a missing src_type reads as feed; values of 2
        // and above do not.
        return srcType <= 1;
    }
}
