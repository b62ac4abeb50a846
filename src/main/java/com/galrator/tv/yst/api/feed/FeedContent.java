/*
 * Paging state plus nested user and archive shapes for the followed-feed response, parsed by
 * fastjson. Unlike DynamicContent, it carries next_offset and no card list.
 */
package com.galrator.tv.yst.api.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.attention.OfficialInfo;
import com.galrator.tv.yst.api.video.BiliVideoDetail;
import com.galrator.tv.yst.api.vip.BadgeContent;

/**
 * 关注推荐数据
 */
@Keep
public class FeedContent {
    @JSONField(name = "next_offset")
    public long nextOffset;
    @JSONField(name = "history_offset")
    public long historyOffset;
    @JSONField(name = "max_dynamic_id")
    public long maxId;
    @JSONField(name = "has_more")
    public int hasMore;

    @JSONField(name = "src_type")
    public int srcType; // 1：关注推荐 2:热门
    public int type;

    public String title;

    public static int SRC_TYPE_FEED = 1;
    public static int SRC_TYPE_HOT = 2;

    @Keep
    public static class User {
        @JSONField(name = "name")
        public String upName;
        @JSONField(name = "face")
        public String avatar; // u主头像
        public String mid;
        public int follower; // fans num
        @JSONField(name = "is_following")
        public boolean isFollow;
        @JSONField(name = "official_info")
        public OfficialInfo officialInfo;
    }

    @Keep
    public static class Archive {
        public long aid;
        public String cover;
        public String title;
        public String content;
        /**
         * The pub_data key is kept as a raw string in time rather than parsed as a date.
         */
        @JSONField(name = "pub_data")
        public String time;

        @JSONField(name = "cornermark")
        public BadgeContent badgeContent;
        /**
         * Reuses BiliVideoDetail.Stat for the archive's stat object.
         */
        @JSONField(name = "stat")
        public BiliVideoDetail.Stat mStat;
    }

    /**
     * Only has_more equal to 1 means more pages.
     */
    public boolean hasNexPage() {
        return hasMore == 1;
    }

    /**
     * A src_type of 0, the value when the key is absent, or 1 counts as the followed feed; 2 and
     * above do not.
     */
    public boolean isFeed() {
        return srcType <= 1;
    }
}
