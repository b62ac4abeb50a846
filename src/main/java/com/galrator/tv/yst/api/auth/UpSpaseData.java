/*
 * JSON model of an uploader's space: profile, follow state, video counts, tabs and a result list
 * of cards. After parsing, groupByDate() splits result into latest and earlier using server time.
 * setUpFollowStatus() updates the follow flag and the follower count locally.
 */
package com.galrator.tv.yst.api.auth;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlay;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.Cid;
import com.galrator.tv.yst.api.attention.OfficialInfo;
import com.galrator.tv.yst.support.ServerClock;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UpSpaseData {

    /**
     * Cap on the earlier list; latest has no cap.
     */
    private static final int MAX_EARLIER_NUM = 12;

    // 基本信息
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "face")
    public String face;
    @JSONField(name = "official_info")
    public OfficialInfo officialInfo;
    @JSONField(name = "can_follow")
    public boolean canFollow; // 是否可关注
    @JSONField(name = "is_following")
    public boolean isFollowing; // 是否已关注
    @JSONField(name = "follower")
    public int fans;

    // 基本视频信息
    @JSONField(name = "archive_count")
    public int archives;
    @JSONField(name = "default_type_title")
    public String defaultTypeTitle;
    @JSONField(name = "page")
    public BiliSpaceVideoPage page; // 视频分页
    @JSONField(name = "upper_type_list")
    public List<UpperType> upperTypeList; // ups tab
    @JSONField(name = "seasons")
    public BiliSpaceSeasons seasons; // ugc列表
    @JSONField(name = "archive_count_text")
    public String archiveCountText;

    // 视频合集数据
    @JSONField(name = "result")
    public List<AutoPlayCard> result;
    public List<AutoPlayCard> latest; // 最新内容
    public List<AutoPlayCard> earlier; // 更早内容

    @JSONField(name = "target_aid")
    public long targetAid;
    @JSONField(name = "target_sid")
    public long targetSid;

    /**
     * Gives 0 when the response has no page data.
     */
    public int getTotalPage() {
        if (page == null) return 0;
        return page.pageNum;
    }

    public void groupByDate() {
        // Returns early when result is empty, which leaves latest and earlier as they were,
        // possibly null.
        if (isEmpty()) return;
        long nowDate = ServerClock.INSTANCE.now();
        // Falls back to the device clock when the server clock gives no positive value.
        if (nowDate <= 0) nowDate = System.currentTimeMillis();
        latest = new ArrayList<>();
        earlier = new ArrayList<>();

        for (AutoPlayCard card : result) {
            long pubDate = 0;
            AutoPlay autoPlay = card.getAutoPlay();
            if (autoPlay != null) {
                List<Cid> cids = autoPlay.getCidList();
                if (cids != null && cids.size() > 0) {
                    // The publish time is in seconds, so it is scaled to milliseconds to match
                    // nowDate.
                    pubDate = cids.get(0).getPublishTime() * 1000L; // 第一集发布时间作为投稿时间
                }
            }
            // 是否一周内
            if ((nowDate - pubDate) < (604800 * 1000L)) {
                latest.add(card);
            } else {
                // Once 12 earlier cards are stored, later old cards are dropped.
                if (earlier.size() < MAX_EARLIER_NUM) {
                    earlier.add(card);
                }
            }
        }
    }

    /**
     * Changes fans by one in the direction of the new status without checking the old one, so
     * setting the same status twice changes the count twice.
     */
    public void setUpFollowStatus(boolean followStatus) {
        isFollowing = followStatus;
        if (isFollowing) {
            fans++;
        } else {
            fans--;
        }
    }

    public boolean isEmpty() {
        return result == null || result.size() <= 0;
    }
}
