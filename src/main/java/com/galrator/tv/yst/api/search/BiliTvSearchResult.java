/*
 * Models the response of the v2 search request: page counters, lists per result kind, the
 * result_v2 modules, tab and paging info, tracing ids and token-search extras, all filled by
 * fastjson. SearchItem is the shared card for pgc, ugc, user, live, topic and schema results, with
 * type checks and a cover chooser. Emptiness is decided only from resultV2List. isValid and
 * isEmpty both go through isListNotEmpty and hasData, so a response whose items sit only in the
 * pgc, user or ugc lists still counts as empty.
 */
package com.galrator.tv.yst.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.PgcIndexEntry;
import com.galrator.tv.yst.player.secondary.OfficialInfo;

import java.util.List;

/***
 * 站内搜索结果实体类
*/
@Keep
public class BiliTvSearchResult {
    /**
     * Holds the result count, total and page count for one result kind. SearchPageInfo keys these
     * by kind under pageinfo.
     */
    @Keep
    public static class InfoBean {
        @Override
        public String toString() {
            return "InfoBean{" +
                    "numResults=" + numResults +
                    ", total=" + total +
                    ", pages=" + pages +
                    '}';
        }

        public int numResults;
        public int total;
        public int pages;
    }

    /**
     * Holds the grouped lists under resultall, one per kind. The field names match the JSON keys
     * directly.
     */
    @Keep
    public static class ResultOverall {
        public List<SearchItem> tvpgc;
        public List<SearchItem> tvuser;
        public List<SearchItem> tvugc;
    }

    @JSONField(name = "numResults")
    public int         mNumResults;
    @JSONField(name = "numPages")
    public int         mNumPages;
    @JSONField(name = "pagesize")
    public int         mPageSize;
    @JSONField(name = "page")
    public int         mPage;
    @JSONField(name = "pgc")
    public List<SearchItem> mResultPgc;
    @JSONField(name = "user")
    public List<SearchItem> mResultUp;
    @JSONField(name = "ugc")
    public List<SearchItem> mResultUgc;

    /**
     * These are the modules that isValid inspects. Each ResultV2 carries its own list of
     * AutoPlayCard.
     */
    @JSONField(name = "result_v2")
    public List<ResultV2> resultV2List;

    @JSONField(name = "search_ogv_cards_show_more")
    public int         ogvCardsShowMore;
    @JSONField(name = "seid")
    public String      mSeid;
    @JSONField(name = "pageinfo")
    public SearchPageInfo mPageInfo;
    @JSONField(name = "resultall")
    public ResultOverall mAllResults;
    @JSONField(name = "search_type")
    public String      mSearchType;
    @JSONField(name = "tab")
    public List<Tab>   mTabs;
    @JSONField(name = "tab_info")
    public List<TabInfo> tabList;
    @JSONField(name = "internal_track_id")
    public String      internalTrackId;
    @JSONField(name = "search_trace")
    public String trace;
    @JSONField(name = "search_res_type")
    public int searchResType;
    /**
     * Reuses BiliSearchHotResult, the same shape as the guess section of the recommendation
     * payload.
     */
    @JSONField(name = "hot_guess")
    public BiliSearchHotResult emptyHotGuess;
    @JSONField(name = "pgc_index_entry")
    public PgcIndexEntry pgcIndexEntry;
    @JSONField(name = "token_search_res")
    public TokenSearchRes tokenSearchRes;

    @Keep
    public static class TabInfo {
        @JSONField(name = "name")
        public String title;

        @JSONField(name = "search_type")
        public String searchType;

        /**
         * Marked transient, so it is not part of serialized state. It starts false on every new
         * TabInfo.
         */
        public transient boolean singleLog = false;

        @Override
        public String toString() {
            return "TabInfo{" +
                    "title='" + title + '\'' +
                    ", searchType='" + searchType + '\'' +
                    '}';
        }
    }

    @Keep
    public static class Tab {
        public String name;
        public long   id;
    }

    @Keep
    public static class SearchItem {

        public long id;

        /** 名称 */
        public String title;

        /** 封面 */
        public String cover;

        /**
         * pgc items return horizontalCover even when it is null, and all other types return cover.
         * So a pgc item that has only cover set yields null.
         */
        public String getCover() {
            if(isPgc()) {
                return horizontalCover;
            }
            return cover;
        }

        /** 描述 */
        public String description;

        /** 类别 */
        public int category;

        /** 类型：pgc、ugc、topic、live、schema */
        public String type;

        /** 角标 */
        @JSONField(name = "cornermark")
        public BadgeContent  badgeContent;

        public String uname;

        /** 粉丝 */
        public int fans;

        /** 出处图像 */
        @JSONField(name = "img")
        public String upAvatar;

        @JSONField(name = "official_info")
        public OfficialInfo officialInfo;

        @JSONField(name = "index_show")
        public String cardState;

        @JSONField(name = "style")
        public String cardCategory;

        /**
         * Mapped from the horizonal_cover key. getCover returns this field in place of cover for
         * pgc items.
         */
        @JSONField(name = "horizonal_cover")
        public String horizontalCover;

        @JSONField(name = "duration")
        public int duration;

        public String schema;

        public boolean isReport; // 是否已上报

        public int childPosition;

        /**
         * Puts each field on its own line. schema and childPosition are left out.
         */
        @Override
        public String toString() {
            return "SearchItem{" +
                    "\nid=" + id +
                    ", \ntitle='" + title + '\'' +
                    ", \ncover='" + cover + '\'' +
                    ", \ndescription='" + description + '\'' +
                    ", \ncategory=" + category +
                    ", \ntype='" + type + '\'' +
                    ", \nbadgeContent=" + badgeContent +
                    ", \nuname='" + uname + '\'' +
                    ", \nfans=" + fans +
                    ", \nupAvatar='" + upAvatar + '\'' +
                    ", \nofficialInfo=" + officialInfo +
                    ", \ncardState='" + cardState + '\'' +
                    ", \ncardCategory='" + cardCategory + '\'' +
                    ", \nhorizontalCover='" + horizontalCover + '\'' +
                    ", \nisReport=" + isReport +
                    ", \narchiveView=" + archiveView +
                    ", \nduration=" + duration +
                    '}';
        }

        /** 屏幕展示的播放量 */
        @JSONField(name = "archive_view")
        public String archiveView;

        /**
         * Each check compares against the constant first, so a null type gives false rather than
         * throwing. isVideo is true for pgc, ugc or live only, never for topic or schema.
         */
        public boolean isLive() {
            return "live".equals(type);
        }
        public boolean isPgc() {
            return "pgc".equals(type);
        }
        public boolean isUgc() {
            return "ugc".equals(type);
        }
        public boolean isVideo() {
            return isPgc() || isUgc() || isLive();
        }
        public boolean isSchema(){
            return "schema".equals(type);
        }
        public boolean isTopic(){ return "topic".equals(type); }
        /**
         * Declared explicitly because defining the other constructors removes Java's implicit
         * no-arg one.
         */
        public SearchItem() {
        }

        /**
         * Builds an item with only a description. Its type stays null, so every type check returns
         * false.
         */
        public SearchItem(String description) {
            this.description = description;
        }

        /**
         * Sets only id, type, description and schema. Title, cover and the counters keep their
         * defaults.
         */
        public SearchItem(long id, String type, String description, String schema) {
            this.id = id;
            this.type = type;
            this.description = description;
            this.schema = schema;
        }
    }

    @Keep
    public static class AdInfo {
        @JSONField(name = "id_ad")
        public Boolean idAd;
        @JSONField(name = "text")
        public String text;
        @JSONField(name = "cover")
        public String cover;

        @Override
        public String toString() {
            return "AdInfo{" +
                    "idAd='" + idAd + '\'' +
                    ", text='" + text + '\'' +
                    ", cover='" + cover + '\'' +
                    '}';
        }
    }

    /**
     * type and the ids are boxed Longs, so a missing key leaves them null rather than 0. clicked
     * has no JSON name and starts false.
     */
    @Keep
    public static class Button {
        @JSONField(name = "click_text")
        public String clickText;
        @JSONField(name = "text")
        public String text;
        @JSONField(name = "type")
        public Long type;
        @JSONField(name = "up_mid")
        public Long upMid;
        @JSONField(name = "order_id")
        public Long orderId;
        @JSONField(name = "sid")
        public Long sid;
        @JSONField(name = "url")
        public String url;
        @JSONField(name = "schema")
        public String schema;
        public boolean clicked = false;
    }

    /**
     * searchFrom is excluded from fastjson in both directions, so only code sets it, and it starts
     * empty. toString shows only id, cover and adInfo.
     */
    @Keep
    public static class Operate {
        @JSONField(name = "id")
        public Long id;
        @JSONField(name = "cover")
        public String cover;
        @JSONField(name = "ad_info")
        public AdInfo adInfo;
        @JSONField(name = "buttons")
        public List<Button> buttons;
        @JSONField(name = "internal_track_id")
        public String internalTrackId;
        @JSONField(deserialize = false, serialize = false)
        public String searchFrom = "";

        @Override
        public String toString() {
            return "Operate{" +
                    "id='" + id + '\'' +
                    ", cover='" + cover + '\'' +
                    ", adInfo='" + adInfo + '\'' +
                    '}';
        }
    }

    /**
     * One module of result_v2. operate starts null and stays null when the operates key is absent.
     */
    @Keep
    public static class ResultV2 {
        @JSONField(name = "module_type")
        public int moduleType;
        @JSONField(name = "module_name")
        public String moduleName;
        @JSONField(name = "list")
        public List<AutoPlayCard> list;
        @JSONField(name = "operates")
        public Operate operate = null;
        @JSONField(name = "background")
        public String background;
        @JSONField(name = "pgc_null_result_top_tips")
        public String pgcNullResultTopTips;
        @JSONField(name = "pgc_null_result_highlight_tips")
        public String pgcNullResultHighlightTips;
        @JSONField(name = "jump_url")
        public String jumpUrl;
        @JSONField(name = "jump_name")
        public String jumpName;
    }

    /**
     * Each key names a kind of tv result, and the matching InfoBean gives that kind's paging
     * counts.
     */
    @Keep
    public static class SearchPageInfo {
        public SearchPageInfo() {
        }
        @JSONField(name = "tvugc")
        public InfoBean infoUgc;
        @JSONField(name = "tvpgc")
        public InfoBean infoPgc;
        @JSONField(name = "tvuser")
        public InfoBean infoUpper;
        @JSONField(name = "tvclass")
        public InfoBean infoClass;
        @JSONField(name = "tvlive")
        public InfoBean infoLive;
        @JSONField(name = "tvcharging")
        public InfoBean infoCharging;
    }

    /**
     * Needs a non-null, non-empty list with at least one module that has cards. For example,
     * [null, module with an empty list] gives false, and adding one module with one card makes it
     * true. It reads only its argument, not the field.
     */
    public boolean isListNotEmpty(List<ResultV2> resultV2List) {
        return resultV2List != null && resultV2List.size() > 0 && hasData(resultV2List);
    }

    public boolean isValid() {
        return isListNotEmpty(resultV2List);
    }

    public boolean isEmpty() {
        return !isValid();
    }

    /**
     * Skips null modules and returns true at the first module whose list has an element. It
     * returns false when the loop finishes without one.
     */
    private boolean hasData(List<ResultV2> list) {
        for (ResultV2 resultV2 : list) {
            if (resultV2 != null) {
                if (resultV2.list != null && resultV2.list.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Keep
    public static class Activity {
        @JSONField(name = "img")
        public String img;
        @JSONField(name = "jump_schema")
        public String jumpSchema;
        @JSONField(name = "act_id")
        public long actId;
    }

    @Keep
    public static class Popup {
        @JSONField(name = "text_top")
        public String textTop;
        @JSONField(name = "text_bottom")
        public String textBottom;
        @JSONField(name = "img")
        public String img;
        @JSONField(name = "notify_btn_list")
        public List<Button> notifyBtnList;
        @JSONField(name = "act_id")
        public long actId;
    }

    /**
     * Groups the token_search_res block: an int type with an optional activity and popup. The
     * activity and popup both carry an act_id.
     */
    @Keep
    public static class TokenSearchRes {
        @JSONField(name = "type")
        public int type;
        @JSONField(name = "activity")
        public Activity activity;
        @JSONField(name = "popup")
        public Popup popup;
    }
}
