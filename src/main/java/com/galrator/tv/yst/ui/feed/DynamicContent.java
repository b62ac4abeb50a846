/*
 * Holds one page of a feed response parsed by fastjson: cards plus paging data, where maxId is the
 * cursor for the next request and hasNexPage is true only when hasMore is 1. srcType tells
 * followed-uploader updates from trending ones.
 */
package com.galrator.tv.yst.ui.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.player.secondary.OfficialInfo;

import java.util.List;

@Keep
public class DynamicContent {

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
    /**
     * cards, type and title have no JSONField, so fastjson fills them from keys with the same
     * names.
     */
    public List<AutoPlayCard> cards;

    //动态数据特有
    //动态下一页索引，作为请求下一页增量索引
    @JSONField(name = "max_dynamic_id")
    public long maxId;

    @JSONField(name = "has_more")
    public int hasMore;

    public boolean hasNexPage() {
        return hasMore == 1;
    }

    /**
     * src_type不大于1时都按追播动态处理
     */
    public boolean isFeed() {
        // srcType values of 0, 1 or below all count as feed, so a response missing src_type
        // (default 0) is treated as feed; only 2 and above are not.
        return srcType <= 1;
    }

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
}
