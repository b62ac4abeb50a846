/*
 * JSON model for a search response, holding paging numbers, per-kind result lists, tab
 * descriptions and the result_v2 modules that carry the cards. Validity rests only on
 * resultV2List: isValid holds when at least one non-null module has a non-empty card list, and
 * isEmpty is its negation. A response with pgc, ugc or user items but no such module therefore
 * counts as empty. Nested static classes model the modules, the operation blocks with their ad
 * info and buttons, per-kind paging info, tabs, and the token-search popup and activity.
 */
package com.galrator.tv.yst.ui.main.api.search;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.attention.OfficialInfo;
import com.galrator.tv.yst.api.vip.BadgeContent;

import java.util.List;

@Keep
public class BiliTvSearchResult {

    @JSONField(name = "seid")
    public String mSeid;

    @JSONField(name = "page")
    public int mPage;

    @JSONField(name = "pagesize")
    public int mPageSize;

    @JSONField(name = "numResults")
    public int mNumResults;

    @JSONField(name = "search_type")
    public String mSearchType;

    /**
     * Per-kind lists bound to pgc, ugc and user; none of them is consulted by isValid.
     */
    @JSONField(name = "pgc")
    public List<SearchItem> mResultPgc;
    @JSONField(name = "ugc")
    public List<SearchItem> mResultUgc;
    @JSONField(name = "user")
    public List<SearchItem> mResultUp;
    /**
     * resultall groups items once more, under tvpgc, tvugc and tvuser.
     */
    @JSONField(name = "resultall")
    public ResultOverall mAllResults;

    @JSONField(name = "numPages")
    public int mNumPages;

    @JSONField(name = "pageinfo")
    public SearchPageInfo mPageInfo;


    @JSONField(name = "search_trace")
    public String trace;

    @JSONField(name = "result_v2")
    public List<ResultV2> resultV2List;

    @JSONField(name = "tab")
    public List<Tab> mTabs;

    @JSONField(name = "tab_info")
    public List<TabInfo> tabList;

    @JSONField(name = "search_res_type")
    public int searchResType;

    @JSONField(name = "internal_track_id")
    public String internalTrackId;

    /**
     * Token-search payload: an int type plus optional popup and activity blocks.
     */
    @JSONField(name = "token_search_res")
    public TokenSearchRes tokenSearchRes;

    /**
     * True exactly when isValid is false, which includes a null or empty resultV2List.
     */
    public boolean isEmpty() {
        return !isValid();
    }

    /**
     * 判断是否有效的数据类
     */
    public boolean isValid() {
        // Example: [null, module with an empty list, module with one card] is valid; [] or [null]
        // is not.
        return isListNotEmpty(resultV2List);
    }

    /**
     * Scans the modules in order and returns at the first one with cards; null modules and null or
     * empty card lists are skipped. The list itself must be non-null, which isListNotEmpty checks
     * first.
     */
    private boolean hasData(List<ResultV2> list) {
        for (ResultV2 resultV2 : list) {
            if (resultV2 == null) {
                continue;
            }
            if (resultV2.list != null && resultV2.list.size() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * The && order matters: the null and size checks run before hasData, which iterates without a
     * null check of its own.
     */
    public boolean isListNotEmpty(List<ResultV2> list) {
        return list != null && list.size() > 0 && hasData(list);
    }

    /**
     * One result module: a card list plus heading, background, jump link and an optional operation
     * block, which stays null when operates is absent.
     */
    @Keep
    public static class ResultV2 {
        @JSONField(name = "background")
        public String background;

        @JSONField(name = "module_type")
        public int moduleType;

        @JSONField(name = "module_name")
        public String moduleName;

        @JSONField(name = "jump_url")
        public String jumpUrl;

        @JSONField(name = "jump_name")
        public String jumpName;

        @JSONField(name = "list")
        public List<AutoPlayCard> list;

        @JSONField(name = "operates")
        public Operate operate = null;
    }

    /**
     * Operation block with cover, ad info and action buttons; toString prints only the id, cover
     * and ad info, leaving out the buttons and the track id.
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
     * Ad info with a flag, text and cover; idAd is a boxed Boolean, so an absent key leaves it
     * null rather than false.
     */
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
     * Action button whose numeric fields are boxed Longs, null when absent; clicked has no
     * JSONField name and starts false.
     */
    @Keep
    public static class Button {
        @JSONField(name = "text")
        public String text;

        @JSONField(name = "url")
        public String url;

        @JSONField(name = "type")
        public Long type;

        @JSONField(name = "sid")
        public Long sid;

        @JSONField(name = "order_id")
        public Long orderId;

        @JSONField(name = "schema")
        public String schema;

        @JSONField(name = "up_mid")
        public Long upMid;

        @JSONField(name = "click_text")
        public String clickText;

        public boolean clicked = false;
    }

    /**
     * Flat search item used for both video and user cards; type decides which predicates hold and
     * which cover getCover returns.
     */
    @Keep
    public static class SearchItem {
        public long id;
        public String title;
        public String cover;
        public String description;
        public int category;
        public String type;
        public String schema;

        @JSONField(name = "cornermark")
        public BadgeContent badgeContent;

        public String uname;
        /**
         * 粉丝数
         */
        public int fans;
        @JSONField(name = "img")
        public String upAvatar;

        @JSONField(name = "official_info")
        public OfficialInfo officialInfo;

        @JSONField(name = "index_show")
        public String cardState;

        @JSONField(name = "style")
        public String cardCategory;

        @JSONField(name = "horizonal_cover")
        public String horizontalCover;

        public boolean isReport;

        @JSONField(name = "archive_view")
        public String archiveView;

        @JSONField(name = "duration")
        public int duration;

        public int childPosition;

        /**
         * Example: type "pgc" with cover A and horizontalCover B returns B, even when B is null;
         * any other type, null included, returns A.
         */
        public String getCover() {
            if (isPgc()) {
                return horizontalCover;
            }
            return cover;
        }

        public SearchItem() {
        }

        public SearchItem(String description) {
            this.description = description;
        }

        /**
         * The int id is widened into the long field.
         */
        public SearchItem(int id, String type, String description, String schema) {
            this.id = id;
            this.type = type;
            this.description = description;
            this.schema = schema;
        }

        /**
         * The constant is compared first, so a null type gives false instead of throwing.
         */
        public boolean isLive() {
            return "live".equals(type);
        }

        public boolean isPgc() {
            return "pgc".equals(type);
        }

        public boolean isSchema() {
            return "schema".equals(type);
        }

        public boolean isUgc() {
            return "ugc".equals(type);
        }

        /**
         * Schema items are not videos: type "schema" makes isSchema true and isVideo false.
         */
        public boolean isVideo() {
            return isPgc() || isUgc() || isLive();
        }

        /**
         * Multi-line debug string; schema and childPosition are not printed.
         */
        @Override
        public String toString() {
            return "SearchItem" + "{\n" +
                    "id=" + id +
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
    }


    /**
     * Paging info per kind, keyed tvpgc, tvlive, tvugc and tvuser.
     */
    @Keep
    public static class SearchPageInfo {
        @JSONField(name = "tvpgc")
        public InfoBean infoPgc;
        @JSONField(name = "tvlive")
        public InfoBean infoLive;
        @JSONField(name = "tvugc")
        public InfoBean infoUgc;
        @JSONField(name = "tvuser")
        public InfoBean infoUpper;
    }

    @Keep
    public static class Tab {
        public String name;
        public long id;
    }

    /**
     * Counts for one kind: number of results, total and number of pages.
     */
    @Keep
    public static class InfoBean {
        public int numResults;
        public int total;
        public int pages;

        @Override
        public String toString() {
            return "InfoBean{" +
                    "numResults=" + numResults +
                    ", total=" + total +
                    ", pages=" + pages +
                    '}';
        }
    }

    @Keep
    public static class ResultOverall {
        public List<SearchItem> tvpgc;
        public List<SearchItem> tvugc;
        public List<SearchItem> tvuser;
    }

    /**
     * Tab heading bound to name, and its search type; singleLog is transient, so Java
     * serialization skips it.
     */
    @Keep
    public static class TabInfo {
        @JSONField(name = "name")
        public String title;

        @JSONField(name = "search_type")
        public String searchType;

        /**
         * 是否已经打印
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

    /**
     * Token-search payload with an int type and optional popup and activity blocks.
     */
    @Keep
    public static class TokenSearchRes {
        @JSONField(name = "type")
        public int type;

        @JSONField(name = "popup")
        public Popup popup;

        @JSONField(name = "activity")
        public Activity activity;
    }

    /**
     * Popup with activity id, image, top and bottom text, and notify buttons that reuse Button.
     */
    @Keep
    public static class Popup {
        @JSONField(name = "act_id")
        public long actId;

        @JSONField(name = "img")
        public String img;

        @JSONField(name = "text_top")
        public String textTop;

        @JSONField(name = "text_bottom")
        public String textBottom;

        @JSONField(name = "notify_btn_list")
        public List<Button> notifyBtnList;
    }

    /**
     * Activity with its id, an image and a jump schema.
     */
    @Keep
    public static class Activity {
        @JSONField(name = "act_id")
        public long actId;

        @JSONField(name = "img")
        public String img;

        @JSONField(name = "jump_schema")
        public String jumpSchema;
    }
}
