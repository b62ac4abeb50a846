/*
 * Adapts one search suggestion entry to the ICardInfo card interface so card binders can show it.
 * Most card getters read from the nested extra item and return an empty string or null when extra
 * is absent. The string type codes, reportType, modulePosition and viewType classify the row for
 * history checks. The isReport flag, through consumeReport, lets a caller report each item only
 * once.
 */
package com.galrator.tv.yst.api.search;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.Label;
import com.galrator.tv.yst.api.LabelType3;
import com.galrator.tv.yst.support.TimeUtils;
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType;
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group;
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public class TvSuggestResult implements ICardInfo {

    /**
     * Suggestion kind codes are held as strings, and isFirstHistory compares reportType against
     * SEARCH_HISTORY_TYPE with equals, so a code must match the stored text exactly.
     */
    public static String HOT_SEARCH_TYPE = "1";
    public static String SUGGEST_SEARCH_TYPE = "2";
    public static String SEARCH_HISTORY_TYPE = "3";
    public static String HOT_UP_TYPE = "4";
    public static String TYPE_RANK = "5";
    public static String TYPE_MORE_RANK = "6";
    public static String ALL_WORDS_TYPE = "99";
    /**
     * Unlike the string codes above, this one is an int.
     */
    public static int API_TYPE_MORE_RANK = 101;


    @Nullable
    public String keyWordFrom;

    public String searchFrom;

    public int modulePosition;

    public String reportType;

    @Nullable
    public String type;

    public String result;

    @Nullable
    public String image;

    @Nullable
    public BiliTvSearchResult.SearchItem extra;

    public Long ipId;

    public String bgColor;

    public String cornerMarkUrl;

    public String cornerMarkType;

    public String internalTrackId;

    public String archiveView;
    public int itemType;

    /**
     * Stays -1 until a caller assigns a position.
     */
    public int index = -1;

    public int viewType;

    //是否已经上报过
    public boolean isReport;

    /**
     * Returns true only on the first call for an instance and sets isReport, so every later call
     * returns false.
     */
    public boolean consumeReport(){
        if (!isReport){
            isReport = true;
            return true;
        }
        return false;
    }

    public boolean requireItemFocus = false;


    /**
     * True when reportType is the history code and modulePosition is below the given position; for
     * example, modulePosition 0 and position 3 gives true.
     */
    public boolean isFirstHistory(int position) {
        return SEARCH_HISTORY_TYPE.equals(reportType) && this.modulePosition < position;
    }

    /**
     * A viewType of 2 marks a history title row rather than a keyword.
     */
    public boolean isHistoryTitle() {
        return this.viewType == 2;
    }
    //是否是强推搜索词
    public boolean isIntervene = false;
    public String searchKeyword = "";

    @Override
    public int getCardDisplayType() {
        return 0;
    }

    /**
     * For isPgc items, horizontalCover is preferred and cover is the fallback when horizontalCover
     * is null or empty; other items use cover. A missing extra gives "".
     */
    @Override
    public @Nullable String getCardCover() {
        if (extra == null) {
            return "";
        }
        if (extra.isPgc()) {
            if (extra.horizontalCover == null || "".equals(extra.horizontalCover)) {
                return extra.cover;
            }
            return extra.horizontalCover;
        }
        return extra.cover;
    }

    @Override
    public @Nullable String getCardInfo() {
        if (extra == null) {
            return "";
        }
        if (extra.isUgc()) {
            // Reads extra.archiveView, not this object's own archiveView field, and appends a
            // fixed suffix.
            return extra.archiveView + "播放";
        }
        if (extra.isPgc() && extra.cardCategory != null) {
            // Only the first slash counts: "A/B" gives "B", and "A/B/C" gives "B/C". Without a
            // slash, the method falls through to "".
            int index = extra.cardCategory.indexOf("/");
            if (index != -1) {
                return extra.cardCategory.substring(index + 1);
            }
        }
        return "";
    }

    @Override
    public @Nullable String getCardSubTitle() {
        if (extra == null) {
            return "";
        }
        if (extra.isUgc()) {
            return extra.uname;
        }
        if (extra.isPgc()) {
            return extra.cardState;
        }
        return "";
    }

    @Override
    public @Nullable String getCardTitle() {
        if (extra == null) {
            return "";
        }
        return extra.title;
    }

    @Override
    public @Nullable String getCardPortrait() {
        if (extra == null) {
            return "";
        }
        return extra.upAvatar;
    }

    /**
     * Returns null when extra is absent; otherwise it returns a new map that may be empty. isPgc
     * items get the category text before the first slash as a label, and isUgc items get a
     * duration string from TimeUtils.INSTANCE.timeConversion.
     */
    @Override
    public @Nullable Map<String, String> getCardExtra() {
        if (extra == null) {
            return null;
        }
        Map<String, String> extraMap = new HashMap<>();
        if (extra.isPgc()) {
            if (!TextUtils.isEmpty(extra.cardCategory)) {
                String[] cardCategories = extra.cardCategory.split("/");
                // The length check matters because String.split drops trailing empty strings: "/"
                // splits into an empty array, so no label is put, while "A" splits into ["A"].
                if (cardCategories.length > 0) {
                    extraMap.put("extra_key_label", cardCategories[0]);
                }
            }
        }
        if (extra.isUgc()) {
            extraMap.put("extra_key_duration", TimeUtils.INSTANCE.timeConversion(extra.duration));
        }
        return extraMap;
    }

    @Override
    public FeedCardInfoOptimize169Group get169FeedCardGroup() {
        return null;
    }

    @Override
    public @Nullable BadgeContent getBadge() {
        if (extra == null) {
            return null;
        }
        return extra.badgeContent;
    }

    /**
     * Returns the badge link only when extra, badgeContent and link are all non-null; otherwise it
     * returns null.
     */
    @Override
    public @Nullable String getCornerMarkUrl() {
        if (extra != null) {
            if (extra.badgeContent != null) {
                if (extra.badgeContent.link != null) {
                    return extra.badgeContent.link;
                }
            }
        }
        return null;
    }

    /**
     * This getter and the remaining ones return null, so suggestion cards have no feed label,
     * corner type, episode subtitle or delete type.
     */
    @Override
    public @Nullable Label getTypeFeedLabel() {
        return null;
    }

    @Override
    public @Nullable LabelType3 getType3Label() {
        return null;
    }

    @Override
    public @Nullable Integer getCornerMarkType() {
        return null;
    }

    @Override
    public @Nullable String getEpisodeSubtitle() {
        return null;
    }

    @Override
    public @Nullable DeleteCardType getDeleteCardType() {
        return null;
    }

    @Override
    public @Nullable String getProjEpisodeSubtitle(){
        return null;
    }
}
