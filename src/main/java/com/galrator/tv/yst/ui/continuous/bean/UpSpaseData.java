/*
 * Carries an uploader space page parsed by fastjson: profile fields, the raw result card list,
 * seasons, type tabs and paging. groupByDate splits result into latest and earlier for display, so
 * it must run after result is filled. setUpFollowStatus keeps isFollowing and fans in step when
 * the follow state changes.
 */
package com.galrator.tv.yst.ui.continuous.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlay;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.Cid;
import com.galrator.tv.yst.player.secondary.OfficialInfo;
import com.galrator.tv.yst.support.ServerClock;

import java.util.ArrayList;
import java.util.List;

/**
 * UP主空间的少数主字段
 */
@Keep
public class UpSpaseData {
    /**
     * Caps the earlier list: older cards past the twelfth are dropped, while latest has no cap.
     */
    private static final int MAX_EARLIER_NUM = 12;

    @JSONField(name = "target_aid")
    public long targetAid;
    @JSONField(name = "target_sid")
    public long targetSid;

    @JSONField(name = "archive_count_text")
    public String archiveCountText;

    @JSONField(name = "official_info")
    public OfficialInfo officialInfo;
    @JSONField(name = "name")
    public String name;

    @JSONField(name = "face")
    public String face;
    //简介
    @JSONField(name = "title")
    public String title;
    //稿件数量
    @JSONField(name = "archive_count")
    public int archives;
    //粉丝数
    @JSONField(name = "follower")
    public int fans;
    //true 已关注，false未关注
    @JSONField(name = "is_following")
    public boolean isFollowing;
    //是否可关注
    @JSONField(name = "can_follow")
    public boolean canFollow;
    @JSONField(name = "default_type_title")
    public String defaultTypeTitle;
    @JSONField(name = "result")
    public List<AutoPlayCard> result;
    @JSONField(name = "seasons")
    public BiliSpaceSeasons seasons;
    @JSONField(name = "upper_type_list")
    public List<UpperType> upperTypeList;
    @JSONField(name = "page")
    public BiliSpaceVideoPage page;
    //最新更新
    public List<AutoPlayCard> latest;//UI展示数据，最多一周
    //往期（最多12个，超过一周的视频在此处展示）
    public List<AutoPlayCard> earlier;//UI展示数据，往期数据

    public int getTotalPage() {
        return page == null ? 0 : page.pageNum;
    }

    public void groupByDate() {
        if (isEmpty()) {
            return;
        }

        /**
         * 此时长戳是后端返回的服务器时间
         */
        long now = ServerClock.INSTANCE.now();
        // Falls back to the device clock when the server clock reports zero or a negative time.
        if (now <= 0) now = System.currentTimeMillis();
        // Both lists are rebuilt on every call, so calling again does not duplicate cards.
        latest = new ArrayList<>();
        earlier = new ArrayList<>();
        long publishMillis;
        AutoPlay autoPlay;
        List<Cid> cidList;
        for (AutoPlayCard card : result) {
            // The first cid's publish time is in seconds and is multiplied by 1000 to compare with
            // now in milliseconds. A card with no autoPlay or an empty cid list gets 0, so it
            // always counts as older than a week.
            autoPlay = card.getAutoPlay();
            //取第一个视频时间作为更新时间
            if (autoPlay != null && (cidList = autoPlay.getCidList()) != null && cidList.size() > 0)
                publishMillis = cidList.get(0).getPublishTime() * 1000L;
            else publishMillis = 0;

            //一周内为最新更新，最多展示12个往期
            if (now - publishMillis < 604800000L) {
                // 604800000 ms is seven days. With now at 1,000,000,000 ms and a publish time of
                // 500,000 s (500,000,000 ms), the gap of 500,000,000 is under that limit, so the
                // card goes to latest.
                latest.add(card);
            } else if (earlier.size() < MAX_EARLIER_NUM) {
                earlier.add(card);
            }
        }
    }

    public void setUpFollowStatus(boolean isFollow) {
        isFollowing = isFollow;
        if (isFollow) fans++;
        else fans--;
    }

    public boolean isEmpty() {
        return result == null || result.size() <= 0;
    }
}
