/*
 * Holds a flat set of string fields plus a nested ExternalValue that carries ids and option flags.
 * The outer getters pass through to value and fall back to an empty string or false when value is
 * null, so callers can ask for ids without checking it first. Flags are strings, and each helper
 * treats only the exact text "1" as set, or "2" for downBackHome. getAid and getVid return season
 * and episode ids when the bangumi flag is set, and av and c ids otherwise.
 */
package com.galrator.tv.yst.support.thirdparty;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ExternalBean {
    public String type;
    public ExternalValue value;
    public String from;
    public String resource;
    /**
     * Read by isFromOutside, where only "1" counts as true.
     */
    public String out;
    /**
     * Raw JSON text read by getMockJson, which parses it again on every call.
     */
    public String mockValue;
    public String regionId;
    public String internalTrackId;
    public String trackId;
    public String extraType;
    public ExternalValue extraValue;

    /**
     * Returns "" only when value is null. When value exists but the chosen id field is unset, the
     * result is null, so an empty result and a null result mean different things.
     */
    public String getAid() {
        if (value != null) {
            return value.getAid();
        }
        return "";
    }

    /**
     * Same fallback as getAid: epId for bangumi, cId otherwise, and "" only when value itself is
     * null.
     */
    public String getVid() {
        if (value != null) {
            return value.getVid();
        }
        return "";
    }

    /**
     * Malformed text makes the JSONObject constructor throw JSONException, which the caller must
     * handle.
     */
    public JSONObject getMockJson() throws JSONException {
        return new JSONObject(mockValue);
    }

    public boolean isBangumi() {
        if (value != null) {
            return value.isBangumi();
        }
        return false;
    }

    /**
     * Calling equals on the literal means a null out gives false instead of throwing; values such
     * as "true" or " 1" also give false.
     */
    public boolean isFromOutside() {
        return "1".equals(out);
    }

    /**
     * A bean without value never counts as ignoring errors.
     */
    public boolean ignoreError() {
        return value != null && value.ignoreError();
    }

    @Override
    public String toString() {
        // Prints only type, value, from and resource; out, mockValue, regionId, the track ids and
        // the extra fields do not appear in this text.
        return "ExternalBean{" +
                "type='" + type + '\'' +
                ", value=" + value +
                ", from='" + from + '\'' +
                ", resource='" + resource + '\'' +
                '}';
    }

    /**
     * Every flag here is a string, and TextUtils.equals accepts null, so an unset flag reads as
     * false in each helper.
     */
    @Keep
    public static class ExternalValue {
        public String feedSession;
        public String eSportId;  //电竞
        /**
         * Only "1" makes isBangumi() true, which also switches getAid and getVid to seasonId and
         * epId.
         */
        public String isBangumi;
        public String isClass;//工坊
        public String isTopBar;
        public String seasonId;
        public String sectionId;//课程
        public String activityId;//分区
        public String epId;
        public String cId;
        public String avId;
        public String progress; //播放进度
        public String link;
        /**
         * Still printed by toString, but no helper here reads it; isFullscreenPlay reads
         * fullScreenPlay instead.
         */
        @Deprecated
        public String fullscreen;
        public String stay; //1:此页面停留   2:返回首页
        public String stayId; //文案：即将进入怎么怎么的分区
        public String fromOutside;
        public String index_category;
        public String index_category_type;
        public String home;
        public String loc;
        public String recommend; //是否进入加载推荐视频列表
        public String livesquare; //是否进入直播广场
        public String option;
        public String business;
        public String oid;
        public String otype;
        public String keyword; //搜索内容
        public String serialId; //二级页id(底tab id)
        public String ignoreError;//埋点异常忽略
        public String isChargingVideo;
        public String isRequireDefaultFocus;
        public String pageId;//第一个焦点的pageId(一级tab的id)
        public String cardStyle;//一级tab的卡片样式
        public String isRefreshTab;//一级tab是否刷新过
        public String zoneId;
        public String tagId; //电竞赛事tabId

        public String mid; //稍后再看数据唯一标识

        public String topicId; 	//topicId 跳转话题专题页
        public String rollId;
        public String strategyType;	//话题事件交互触发方式
        public String strategyAction;	//话题事件交互触发条件
        public String spmidFrom;	//推广位信息
        public String serviceKey;	//业务模块筛选键
        public String showTagList;	//业务模块showtaglist
        public String focusType;	//焦点类型
        public String focusGroupId;	//焦点组id
        public String focusListId;	//焦点列表id
        public String focusPosition;//焦点位置坐标
        public String focusPageId;	//焦点来源
        public String defaultZone;//默认进入的二级页区域
        public String internalLinkId;//运营的自有焦点
        /**
         * Boxed Long, so an absent value stays null; getFid returns that null as is, and unboxing
         * it to long would throw.
         */
        public Long fid;
        public String kidRegionNew;
        public String liveType;//互动直播/软件直播
        public String roomId;//互动直播房间信息
        public String fullScreenPlay;//全屏播放
        public String playControl;//是否开启快捷选播
        public String style;
        public String channelId;//默认展示频道直播间id(目前用于体育)
        public String forcePlayProgress;//进度条秒
        public String enableCache;//是否开启缓存
        public String groupId;
        public String vipCode;//会员codeId 跳转劵包页使用
        public String internalTrackIdForRecommend;
        public String clearFlag;
        public String continuePlay;
        public String skipDetail;
        public String startupType;


        @Override
        public String toString() {
            // Prints a subset of the fields and labels isChargingVideo as is_charging_video; fid
            // is printed in quotes even though it is a Long, and shows as null when unset.
            return "ExternalValue{" +
                    "zoneId='" + zoneId + '\'' +
                    ", isBangumi='" + isBangumi + '\'' +
                    ", isTopBar='" + isTopBar + '\'' +
                    ", seasonId='" + seasonId + '\'' +
                    ", epId='" + epId + '\'' +
                    ", avId='" + avId + '\'' +
                    ", cId='" + cId + '\'' +
                    ", progress='" + progress + '\'' +
                    ", mid='" + mid + '\'' +
                    ", topicId='" + topicId + '\'' +
                    ", rollId='" + rollId + '\'' +
                    ", activityId='" + activityId + '\'' +
                    ", link='" + link + '\'' +
                    ", fullscreen='" + fullscreen + '\'' +
                    ", stay='" + stay + '\'' +
                    ", stayId='" + stayId + '\'' +
                    ", eSportId='" + eSportId + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", fromOutside='" + fromOutside + '\'' +
                    ", index_category='" + index_category + '\'' +
                    ", index_category_type='" + index_category_type + '\'' +
                    ", recommend='" + recommend + '\'' +
                    ", home='" + home + '\'' +
                    ", loc='" + loc + '\'' +
                    ", keyword='" + keyword + '\'' +
                    ", serialId='" + serialId + '\'' +
                    ", business='" + business + '\'' +
                    ", oid='" + oid + '\'' +
                    ", otype='" + otype + '\'' +
                    ", internalLinkId='" + internalLinkId + '\'' +
                    ", spmidFrom='" + spmidFrom + '\'' +
                    ", sectionId='" + sectionId + '\'' +
                    ", vipCode='" + vipCode + '\'' +
                    ", focusGroupId='" + focusGroupId + '\'' +
                    ", focusListId='" + focusListId + '\'' +
                    ", fid='" + fid + '\'' +
                    ", style='" + style + '\'' +
                    ", pageId='" + pageId + '\'' +
                    ", is_charging_video='" + isChargingVideo + '\'' +
                    ", playControl='" + playControl + '\'' +
                    '}';
        }

        public boolean isBangumi() {
            return TextUtils.equals("1", isBangumi);
        }

        public boolean ignoreError() {
            return TextUtils.equals("1", ignoreError);
        }

        /**
         * Example: isBangumi "1", seasonId "s1", avId "a1" gives "s1"; with isBangumi null or "0"
         * it gives "a1". The result is null when the chosen field is unset.
         */
        public String getAid() {
            if (isBangumi()) {
                return seasonId;
            }
            return avId;
        }

        /**
         * Mirrors getAid: epId when isBangumi is "1", else cId.
         */
        public String getVid() {
            if (isBangumi()) {
                return epId;
            }
            return cId;
        }

        /**
         * Needs both stay "1" and a non-empty stayId, so whenever this is true stayAtApp is true
         * too, but not the reverse: stay "1" with an empty stayId satisfies only stayAtApp.
         */
        public boolean backToZone() {
            return TextUtils.equals("1", stay) && !TextUtils.isEmpty(stayId);
        }

        public boolean stayAtApp() {
            return TextUtils.equals("1", stay);
        }

        /**
         * A stay of "2" here and "1" in stayAtApp cannot both hold, so at most one of the two is
         * true.
         */
        public boolean downBackHome() {
            return TextUtils.equals("2", stay);
        }

        /**
         * The argument order differs from the other helpers, but TextUtils.equals gives the same
         * answer either way, so only "1" counts.
         */
        public boolean isLiveSquare() {
            return TextUtils.equals(livesquare, "1");
        }

        public boolean isFullscreenPlay() {
            return TextUtils.equals("1", fullScreenPlay);
        }

        public Long getFid() {
            return fid;
        }

        public boolean isClass() {
            return TextUtils.equals("1", isClass);
        }

        public String getFocusGroupId() {
            return focusGroupId;
        }

        public void setFocusGroupId(String focusGroupId) {
            this.focusGroupId = focusGroupId;
        }

        public String getFocusListId() {
            return focusListId;
        }

        public void setFocusListId(String focusListId) {
            this.focusListId = focusListId;
        }

        public String getFocusPosition() {
            return focusPosition;
        }

        public void setFocusPosition(String focusPosition) {
            this.focusPosition = focusPosition;
        }

        public String getFocusPageId() {
            return focusPageId;
        }

        public void setFocusPageId(String focusPageId) {
            this.focusPageId = focusPageId;
        }

        public String getFocusType() {
            return focusType;
        }

        public void setFocusType(String focusType) {
            this.focusType = focusType;
        }

        public void setFid(Long fid) {
            this.fid = fid;
        }
    }

}
