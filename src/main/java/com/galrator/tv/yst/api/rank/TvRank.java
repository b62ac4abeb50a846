/*
 * Models one ranked entry that is either a season (pgc) or a video (ugc), chosen by type, and
 * gives uniform getters that read from the matching branch. Each getter walks the nested objects
 * with null checks and falls back to an empty string, false or null instead of throwing. Equality
 * is built on the resolved id, the type and the paid state.
 */
package com.galrator.tv.yst.api.rank;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;
import com.galrator.tv.yst.api.video.BiliVideoDetail;
import com.galrator.tv.yst.player.facade.data.PlayListItem;
import com.galrator.tv.yst.player.utils.TimeFormater;

import java.util.List;

@Keep
public class TvRank extends PlayListItem {
    //1 = bangumi   2 = video
    public int type;
    public long score;

    @JSONField(name = "pgc")
    public PgcContent pgc;
    @JSONField(name = "ugc")
    public UgcContent ugc;

    /**
     * Equal only when both sides have type 1 or both have type 2, their getId strings match and
     * isPaid agrees; an entry of any other type is never equal to anything, itself included,
     * because isSameSource stays false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TvRank)) {
            return false;
        }
        TvRank tvRank = (TvRank) obj;
        boolean isSameSource = ((tvRank.isBangumi() && isBangumi())) || (tvRank.isVideo() && isVideo());
        return isSameSource && tvRank.getId().equals(getId()) && tvRank.isPaid() == isPaid();
    }

    /**
     * Only season entries can be animate; the decision is left to UniformSeasonHelper, which gets
     * the season object even when it is null.
     */
    public boolean isAnimate() {
        if (isBangumi()) {
            return pgc != null && UniformSeasonHelper.isAnimate(pgc.snDetail);
        }
        return false;
    }

    public String getTitle() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null) {
                return pgc.snDetail.title;
            }
        } else if (isVideo()) {
            if (ugc != null && ugc.archive != null) {
                return ugc.archive.title;
            }
        }
        return "";
    }

    /**
     * For videos the numeric aid becomes a string, e.g. 170001 gives "170001"; a missing branch
     * yields "", so two incomplete entries of the same type and paid state compare equal.
     */
    public String getId() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null) {
                return pgc.snDetail.seasonId;
            }
        } else if (isVideo()) {
            if (ugc != null && ugc.archive != null) {
                return ugc.archive.aid + "";
            }
        }
        return "";
    }

    public String getDesc() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null) {
                return pgc.snDetail.evaluate;
            }
        } else if (isVideo()) {
            if (ugc != null && ugc.archive != null) {
                return ugc.archive.content;
            }
        }
        return "";
    }

    public boolean isBangumi() {
        return type == 1;
    }

    /**
     * Reads only the season branch and ignores type; without that branch's user status it reports
     * false.
     */
    public boolean isPaid() {
        if (pgc != null && pgc.snDetail != null && pgc.snDetail.userStatus != null) {
            return pgc.snDetail.userStatus.isPaid;
        }
        return false;
    }

    public boolean isVideo() {
        return type == 2;
    }

    /**
     * Uses only the first episode or first page; its duration is multiplied by 1000 before
     * formatting, e.g. 95 becomes 95000, and an empty list yields "".
     */
    public String getDuration() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null && pgc.snDetail.episodes != null && pgc.snDetail.episodes.size() > 0) {
                return TimeFormater.formatTime(pgc.snDetail.episodes.get(0).duration * 1000L);
            }
        } else if (isVideo()) {
            if (ugc != null && ugc.pageList != null && ugc.pageList.size() > 0) {
                return TimeFormater.formatTime(ugc.pageList.get(0).duration * 1000L);
            }
        }
        return "";
    }

    /**
     * A season takes the cover of its first episode, so a season without episodes gives ""; videos
     * use the archive cover.
     */
    public String getCover() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null && pgc.snDetail.episodes != null && pgc.snDetail.episodes.size() > 0) {
                return pgc.snDetail.episodes.get(0).cover;
            }
        } else if (isVideo()) {
            if (ugc != null && ugc.archive != null) {
                return ugc.archive.cover;
            }
        }
        return "";
    }

    /**
     * Season play counts come from UniformSeasonHelper; video counts are the stored mPlays string.
     */
    public String getPlay() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null) {
                return UniformSeasonHelper.getPlayNum(pgc.snDetail);
            }
        } else if (isVideo()) {
            if (ugc != null && ugc.archive != null && ugc.archive.mStat != null) {
                return ugc.archive.mStat.mPlays;
            }
        }
        return "";
    }

    /**
     * Matches the JSON pgc object, whose season key holds the full season model.
     */
    @Keep
    public static class PgcContent {
        @JSONField(name = "season")
        public BangumiUniformSeason snDetail;
    }

    /**
     * Video branch: archive metadata, the pages list read for duration, and the follow flag used
     * by the favourite getter and setter.
     */
    @Keep
    public static class UgcContent {
        public Archive archive;
        @JSONField(name = "videos")
        public List<UgcVideo> pageList;
        @JSONField(name = "in_fav")
        public boolean isFollow;
    }

    @Keep
    public static class Archive {
        @JSONField(name = "stat")
        public BiliVideoDetail.Stat mStat;
        @JSONField(name = "pub_data")
        public String time;
        public String title;
        public String cover;
        public String content;
        public long aid;
    }

    /**
     * One page of a video; this class reads only its duration.
     */
    @Keep
    public static class UgcVideo {
        @JSONField(name = "archive_title")
        public String avTitle;
        public String title;
        public String cover;
        public int page;
        public long cid;
        public long aid;
        public long duration;
        @JSONField(name = "is_portrait")
        public boolean isPortrait;
        public String from;
        @JSONField(name = "upper_id")
        public long upperId;
        @JSONField(name = "upper_face")
        public String upper_face;
        @JSONField(name = "upper_name")
        public String upperName;
    }

    /**
     * Writes the follow state on the branch that type selects; if that branch or its user status
     * is absent the call does nothing and getFavoriteStatus keeps returning false.
     */
    public void setFavoriteStatus(boolean isFollow) {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null && pgc.snDetail.userStatus != null) {
                pgc.snDetail.userStatus.isFollowed = isFollow;
            }
        } else if (isVideo()) {
            if (ugc != null) {
                ugc.isFollow = isFollow;
            }

        }
    }

    public boolean getFavoriteStatus() {
        if (isBangumi()) {
            if (pgc != null && pgc.snDetail != null && pgc.snDetail.userStatus != null) {
                return pgc.snDetail.userStatus.isFollowed;
            }
        } else if (isVideo()) {
            if (ugc != null) {
                return ugc.isFollow;
            }
        }
        return false;
    }

    /**
     * Returns null in every case, so callers must cope with no badge.
     */
    public BadgeContent getBadge() {
        return null;
    }
}
