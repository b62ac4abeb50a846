/*
 * One page of the dynamic feed as parsed by fastjson: the cards to show, offsets for paging and
 * the source type of the list.
 */
package com.galrator.tv.yst.api.feed;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.attention.OfficialInfo;

import java.util.List;

@Keep
public class DynamicContent {
    @JSONField(name = "history_offset")
    public long historyOffset;
    @JSONField(name = "max_dynamic_id")
    public long maxId;
    @JSONField(name = "has_more")
    public int hasMore;

    public List<AutoPlayCard> cards;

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
        public String avatar;
        public String mid;
        public int follower;
        @JSONField(name = "is_following")
        public boolean isFollow;
        @JSONField(name = "official_info")
        public OfficialInfo officialInfo;
    }

    /**
     * has_more is an int flag, and only exactly 1 means another page; 0 or any other value does
     * not.
     */
    public boolean hasNexPage() {
        return hasMore == 1;
    }

    /**
     * A src_type of 1 or less, including 0 when the key is absent, counts as the followed feed; 2
     * and above do not.
     */
    public boolean isFeed() {
        return srcType <= 1;
    }
}
