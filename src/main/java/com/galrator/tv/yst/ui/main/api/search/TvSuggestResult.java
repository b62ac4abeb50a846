/*
 * A search-page item (hot word, suggestion, history entry, hot uploader or all-words row, told
 * apart by reportType) that also serves as a card through ICardInfo. Every card getter derives its
 * value from the optional SearchItem in extra, returning an empty string or null when extra is
 * missing, and most branch on whether that item is UGC or PGC. Reporting state (reportType,
 * modulePosition, index, isReport) travels with the item, and consumeReport lets a report fire
 * once per instance.
 */
package com.galrator.tv.yst.ui.main.api.search;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.galrator.tv.yst.api.LabelType3;
import com.galrator.tv.yst.api.vip.BadgeContent;
import com.galrator.tv.yst.support.TimeUtils;
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group;
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public class TvSuggestResult implements ICardInfo {

    public BiliTvSearchResult.SearchItem extra;
    public String result;
    public String keyWordFrom;
    public String type;
    public int itemType; // 联想词的条目类型
    public String archiveView;// 稿件的播放量
    public String searchKeyword = "";
    public int index = -1; // 历史搜索里面的 index，用来标记上报
    public boolean isReport;
    /**
     * These codes are compared against reportType, as isFirstHistory does with
     * SEARCH_HISTORY_TYPE.
     */
    public static String HOT_SEARCH_TYPE = "1";
    public static String SUGGEST_SEARCH_TYPE = "2";
    public static String SEARCH_HISTORY_TYPE = "3";
    public static String HOT_UP_TYPE = "4";
    public static String ALL_WORDS_TYPE = "99";

    public String reportType; // 类型，用来上报
    public int modulePosition; // 相对位置，用来上报
    public boolean requireItemFocus = false;
    public boolean isIntervene = false; // 是否命中了干预
    public int viewType;

    public String internalTrackId;

    /**
     * Returns true only on the first call for this instance and sets isReport, so every later call
     * returns false; nothing here resets the flag.
     */
    public boolean consumeReport() {
        if (!isReport) {
            isReport = true;
            return true;
        }

        return false;
    }

    @Nullable
    @Override
    public String getCardCover() {
        if (extra == null) {
            return "";
        }
        // PGC items prefer the horizontal cover and fall back to cover when it is null or empty;
        // other items always use cover.
        if (extra.isPgc()) {
            return extra.horizontalCover == null || "".equals(extra.horizontalCover)
                    ? extra.cover
                    : extra.horizontalCover;
        }
        return extra.cover;
    }

    @Nullable
    @Override
    public String getCardPortrait() {
        if (extra == null) {
            return "";
        }
        return extra.upAvatar;
    }

    @Nullable
    @Override
    public Integer getCornerMarkType() {
        return null;
    }

    @Nullable
    @Override
    public String getCornerMarkUrl() {
        // The link is returned only when extra, its badgeContent and the link are all non-null;
        // any gap gives null.
        return (extra != null
                && extra.badgeContent != null
                && extra.badgeContent.link != null) ?
                extra.badgeContent.link :
                null;
    }

    @Nullable
    @Override
    public LabelType3 getType3Label() {
        return null;
    }

    @Nullable
    @Override
    public BadgeContent getBadge() {
        return extra == null ? null : extra.badgeContent;
    }

    @Nullable
    @Override
    public String getCardTitle() {
        if (extra == null) {
            return "";
        }
        return extra.title;
    }

    @Nullable
    @Override
    public String getCardSubTitle() {
        if (extra == null) {
            return "";
        }
        // UGC items show the uploader name, PGC items the card state, and any other kind an empty
        // string.
        if (extra.isUgc()) {
            return extra.uname;
        } else if (extra.isPgc()) {
            return extra.cardState;
        }
        return "";
    }

    @Nullable
    @Override
    public String getCardInfo() {
        if (extra == null) {
            return "";
        }
        if (extra.isUgc()) {
            // The count comes from extra.archiveView, not this object's archiveView field; "12345"
            // becomes "12345播放".
            return extra.archiveView + "播放";
        } else if (extra.isPgc() && extra.cardCategory != null) {
            // PGC cards show the text after the first slash, so "A/B/C" gives "B/C"; a category
            // with no slash gives an empty string.
            int index = extra.cardCategory.indexOf("/");
            if (index != -1) {
                return extra.cardCategory.substring(index + 1);
            }
        }
        return "";
    }

    @Nullable
    @Override
    public Map<String, String> getCardExtra() {
        if (extra == null) {
            return null;
        }
        // An empty map is returned when extra is neither a PGC item with a category nor a UGC
        // item; null only when extra is missing.
        Map<String, String> extraMap = new HashMap<>();
        if (extra.isPgc() && !TextUtils.isEmpty(extra.cardCategory)) {
            // The label is the part before the first slash: "A/B" puts "A" under extra_key_label.
            String[] categoryArray = extra.cardCategory.split("/");
            if (categoryArray.length > 0) {
                extraMap.put("extra_key_label", categoryArray[0]);
            }
        }

        if (extra.isUgc()) {
            extraMap.put("extra_key_duration", TimeUtils.INSTANCE.timeConversion(extra.duration));
        }

        return extraMap;
    }

    @Nullable
    @Override
    public String getProjEpisodeSubtitle() {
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

    @Override
    public int getCardDisplayType() {
        return 0;
    }

    public boolean isHistoryTitle() {
        return viewType == 2;
    }

    /**
     * True only for history items whose modulePosition is below groupCount: with groupCount 5,
     * position 3 passes and position 5 does not.
     */
    public boolean isFirstHistory(int groupCount) {
        return SEARCH_HISTORY_TYPE.equals(reportType)
                && modulePosition < groupCount;
    }
}
