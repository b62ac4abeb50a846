/*
 * Holds one watch-history entry that fastjson fills from server JSON, mapping keys such as "oid",
 * "pro" and "view_at" onto public fields, and presents it as an ICardInfo card. The card getters
 * choose text, cover and icons from optional nested parts (bangumi, cheese, live, ugcExt and the
 * top-level subtitles list) in a fixed precedence, returning null when the chosen source is
 * absent. Progress and duration feed both the resume position and the progress percentage passed
 * in the card extras. The nested static classes only describe the JSON shapes of those parts.
 */
package com.galrator.tv.yst.api.history;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.player.HistoryTextHelper;
import app.player.R;
import app.player.StringHelper;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.base.BiliContext;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.Label;
import com.galrator.tv.yst.api.LabelType3;
import com.galrator.tv.yst.api.SubTitle;
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType;
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group;
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class PlayHistory implements ICardInfo {
    public static final int DATE_TODAY = 0;
    public static final int DATE_YESTERDAY = 1;
    public static final int DATE_WEEK = 1;
    public static final int DATE_MONTH = 1;
    public static final int DATE_EARLIER = 2;

    /**
     * Numeric kind of the entry; isPgc treats the value 4 as PGC.
     */
    public int type;
    @JSONField(name = "oid")
    public long aid;
    @JSONField(name = "epid")
    public long epid;
    public String title;
    @Nullable
    public Page page;
    @JSONField(name = "count")
    public int pageCount;
    /**
     * Playback position in the same unit as duration; a negative value is replaced by duration in
     * tuneForCloud.
     */
    @JSONField(name = "pro")
    public long progress;
    public long duration;
    @JSONField(name = "view_at")
    public long timestamp;
    public int date;
    @JSONField(name = "dt")
    public int device;
    public String business;
    @JSONField(name = "cover")
    public String cover;

    @JSONField(name = "season_id")
    public long seasonId;

    @JSONField(name = "serial_id")
    public long serialId;

    @JSONField(name = "view_at_str")
    public String viewAtStr;

    @JSONField(name = "ugc_ext")
    public UgcExt ugcExt;

    @JSONField(name = "cornermark")
    public BadgeContent badgeContent;

    public long kid;
    @Nullable
    public Bangumi bangumi;

    @Nullable
    public Cheese cheese;

    @JSONField(name = "region_scene_card")
    public String regionSceneCard;

    // upName, upFace, upId
    public Upper upper;

    public Catalog catalog;

    @JSONField(name = "live")
    public Live live;

    @JSONField(name = "sub_type")
    public int subType;

    public String catalogId;

    @JSONField(name = "cid")
    public long cid;

    public boolean selected;

    @Nullable
    @Override
    public String getProjEpisodeSubtitle() {
        return null;
    }

    /**
     * Requires bangumi to be non-null. A purely numeric title is wrapped by the
     * bangumi_item_number format string, any other title is used as is, and the long title follows
     * after one space.
     */
    public String getBangumiSubtitle() {
        StringBuilder builder = new StringBuilder();
        if (StringHelper.isNumeric(bangumi.title)) {
            builder.append(BiliContext.application().getString(R.string.bangumi_item_number, bangumi.title));
        } else {
            builder.append(bangumi.title);
        }

        builder.append(" ");
        builder.append(bangumi.longTitle);
        return builder.toString();
    }

    /**
     * Returns null without a page. Otherwise the part name wins, and only an empty part falls back
     * to the av_page_title format string filled with the page number.
     */
    public String getAvPageTitle() {
        if (page == null) {
            return null;
        }
        if (!TextUtils.isEmpty(page.part)) {
            return page.part;
        }
        return BiliContext.application().getString(R.string.av_page_title, page.page);
    }

    public boolean hasPage() {
        return page != null;
    }

    public boolean isBangumi() {
        return bangumi != null;
    }

    public boolean isCheese() {
        return cheese != null;
    }

    public boolean isLive() {
        return live != null;
    }

    public boolean isPgc() {
        return type == 4;
    }

    public boolean isSeries() {
        return "series".equals(business);
    }

    /**
     * @return seek的目标位置, 返回0表示从头播放
     */
    public Long getSeekPosition() {
        // Resumes only if more than 5 units remain: with duration 100, progress 90 gives 90, but
        // progress 96 leaves 4 and gives 0, so playback restarts from the beginning.
        if (duration - progress > 5) {
            return progress;
        } else {
            return 0L;
        }
    }

    /**
     * Negative progress becomes duration, so afterwards getSeekPosition sees a difference of 0 and
     * returns 0, and the card extra reports 100 percent.
     */
    void tuneForCloud() {
        if (progress < 0) {
            // 小于0 为当前标识的负数，直接设置为播放总时长
            progress = duration;
        }
    }


    @Override
    public int getCardDisplayType() {
        return 2;
    }

    @Nullable
    @Override
    public String getCardTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getCardCover() {
        // Cover precedence is bangumi, then cheese, then the entry's own cover; a part with an
        // empty cover is skipped.
        if (bangumi != null && !TextUtils.isEmpty(bangumi.cover)) {
            return bangumi.cover;
        }

        if (cheese != null && !TextUtils.isEmpty(cheese.cover)) {
            return cheese.cover;
        }

        return cover;
    }

    @Nullable
    @Override
    public String getCardPortrait() {
        // A live entry reads its icon only from the top-level subtitles and returns null when that
        // list is empty, without falling back to ugcExt.
        if (isLive()) {
            if (subtitles == null || subtitles.isEmpty()) {
                return null;
            }

            return subtitles.get(0).getIcon();
        }

        if (ugcExt != null && ugcExt.subtitles != null && ugcExt.subtitles.size() > 0) {
            return ugcExt.subtitles.get(0).icon;
        }

        return null;
    }

    @Nullable
    @Override
    public String getCardSubTitle() {
        // Series and live entries read the first top-level subtitle. For other entries a present
        // ugcExt is the only source, so bangumi and cheese are consulted only when ugcExt is null.
        if (isSeries() || isLive()) { //是合集或者直播则走接口下发的字段
            if (this.subtitles != null && this.subtitles.size() > 0 && this.subtitles.get(0) != null) {
                return this.subtitles.get(0).getText();
            }
        } else {
            if (ugcExt != null) {
                if (ugcExt.subtitles != null && ugcExt.subtitles.size() > 0) {
                    return ugcExt.subtitles.get(0).text;
                }
            } else {
                if (bangumi != null) {
                    return "看到" + HistoryTextHelper.INSTANCE.getProgressText(this).toString();
                }

                if (cheese != null) {
                    return "看到" + cheese.title;
                }
            }
        }

        return null;
    }

    @Nullable
    @Override
    public String getCardInfo() {
        // Mirrors getCardSubTitle but uses the second subtitle entry. Without ugcExt the view time
        // is shown, either the server string or one computed from this record.
        if (isSeries() || isLive()) { //是合集或者直播则走接口下发的字段
            if (this.subtitles != null && this.subtitles.size() > 1 && this.subtitles.get(1) != null) {
                return this.subtitles.get(1).getText();
            }
        } else {
            if (ugcExt != null) {
                if (ugcExt.subtitles != null && ugcExt.subtitles.size() >= 2) {
                    return ugcExt.subtitles.get(1).text;
                }
            } else {
                if (TextUtils.isEmpty(viewAtStr)) {
                    return HistoryTextHelper.INSTANCE.getViewTimeText(this);
                }

                return viewAtStr;
            }
        }

        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getCardExtra() {
        Map<String, String> map = new HashMap<>();
        // A Live part with onLive false counts as not live here, so it still gets a progress
        // value.
        boolean onLive = (live != null ? live.onLive : false);
        if (onLive) { //直播添加标记
            map.put("extra_key_card_type", String.valueOf(4));
        } else { //历史记录添加进度
            // Zero duration is reported as 0 percent, which also avoids dividing by zero.
            if (duration == 0) {
                map.put("extra_key_progress", "0");
            } else {
                // Truncated integer percentage in long arithmetic: progress 45 and duration 120
                // give 4500 / 120 = 37.
                map.put("extra_key_progress", (progress * 100) / duration + "");
            }
        }
        return map;
    }

    @Nullable
    @Override
    public DeleteCardType getDeleteCardType() {
        return DeleteCardType.History;
    }

    @Nullable
    @Override
    public String getCornerMarkUrl() {
        if (badgeContent != null) {
            return badgeContent.link;
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public BadgeContent getBadge() {
        return badgeContent;
    }

    @Nullable
    @Override
    public Integer getCornerMarkType() {
        String cornerMarkUrl = getCornerMarkUrl();
        // Type 1 with a link ending in ".json" gives 2. An empty or missing link gives 1,
        // including when badgeContent is null. Any other non-empty link, such as "a.png", gives
        // null.
        if (badgeContent != null && badgeContent.type == 1 && !TextUtils.isEmpty(cornerMarkUrl)
                && getCornerMarkUrl().endsWith(".json")) {
            return 2; //普通lottie
        } else if (TextUtils.isEmpty(cornerMarkUrl)) {
            return 1; //普通角标
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public Label getTypeFeedLabel() {
        return null;
    }

    @Nullable
    @Override
    public LabelType3 getType3Label() {
        return null;
    }

    @Nullable
    @Override
    public String getEpisodeSubtitle() {
        return null;
    }

    @Nullable
    @Override
    public FeedCardInfoOptimize169Group get169FeedCardGroup() {
        return null;
    }

    /**
     * Top-level subtitles from the server, read by the series and live paths through SubTitle
     * getters; other entries use ugcExt's own Subtitle list.
     */
    @JSONField(name = "subtitles")
    public List<SubTitle> subtitles;

    @Override
    public String toString() {
        // Lists only identifiers, timing, title, page and bangumi; other fields are left out.
        return "PlayHistory{" +
                "aid=" + aid +
                ", progress=" + progress +
                ", duration=" + duration +
                ", timestamp=" + timestamp +
                ", seasonId=" + seasonId +
                ", title='" + title + '\'' +
                ", page=" + page +
                ", bangumi=" + bangumi +
                '}';
    }

    /**
     * The page number and part name feed getAvPageTitle.
     */
    @Keep
    public static class Page {
        public long cid;
        public int page;
        public String part;
        public long duration;
    }

    @Keep
    public static class Season {
        @JSONField(name = "season_id")
        public long seasonId;
        public String title;
    }

    /**
     * The title may be a bare episode number, which getBangumiSubtitle formats differently from
     * free text.
     */
    @Keep
    public static class Bangumi {
        public String cover;
        public String title;
        @JSONField(name = "long_title")
        public String longTitle;
        @JSONField(name = "ep_id")
        public long epId;

        @JSONField(name = "resource_from")
        public String resourceFrom;
    }

    @Keep
    public static class Catalog {
        @JSONField(name = "catalog_id")
        public String catalogId;
        @JSONField(name = "catalog_name")
        public String catalogName;
    }

    @Keep
    public static class Cheese {
        public String cover;
        public String title;
        @JSONField(name = "ep_id")
        public long epId;
        @JSONField(name = "long_title")
        public String longTitle;
    }

    /**
     * Any Live part makes isLive true. onLive only decides whether getCardExtra marks the card as
     * live.
     */
    @Keep
    public static class Live {
        @JSONField(name = "live_at")
        public String liveAt;
        @JSONField(name = "on_live")
        public boolean onLive;
    }

    @Keep
    public static class Upper {
        public String mid;
        public String name;
        public String face;
    }

    /**
     * Entry 0 of subtitles supplies the card subtitle and portrait icon, and entry 1 supplies the
     * info text.
     */
    @Keep
    public static class UgcExt {
        @JSONField(name = "list_subtitles")
        public List<Subtitle> subtitles;

        @JSONField(name = "is_charging")
        public boolean thisIsChargingVideo = false;
    }

    @Keep
    public static class Subtitle {
        @JSONField(name = "text")
        public String text;

        @JSONField(name = "icon")
        public String icon;

        @JSONField(name = "jump_to")
        public String jump_to;
    }
}
