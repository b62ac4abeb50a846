package com.galrator.tv.yst.api.auth;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.player.secondary.OfficialInfo;

import java.util.List;

/**
 * One page of an uploader's space: who the uploader is, whether the viewer follows them, and the
 * page's videos.
 */
@Keep
public class BiliSpaceVideo {
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "face")
    public String face;
    @JSONField(name = "official_info")
    public OfficialInfo officialInfo;
    @JSONField(name = "is_following")
    public boolean isFollowing;
    @JSONField(name = "follower")
    public int fans;
    @JSONField(name = "archive_count")
    public int archives;
    @JSONField(name = "page")
    public BiliSpaceVideoPage page;
    @JSONField(name = "result")
    public List<BiliSpaceVideoContent> result;

    /**
     * Returns 0 when the response has no page block.
     */
    public int getTotalPage() {
        if (page == null) return 0;
        return page.pageNum;
    }

    /**
     * Follow or unfollow done on the page: the follower count moves with the state.
     */
    public void setUpFollowStatus(boolean following) {
        if (isFollowing == following) return;
        isFollowing = following;
        fans = following ? fans + 1 : Math.max(0, fans - 1);
    }
}
