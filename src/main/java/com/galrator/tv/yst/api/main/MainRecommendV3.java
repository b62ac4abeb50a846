/*
 * Models one server-sent recommendation module and its cards as plain objects that fastjson fills
 * through the @JSONField names. A MainRecommendV3 module holds layout and "more" settings plus
 * lists of Data cards. Each Data card also implements ICardInfo for card views and Parcelable for
 * passing between components, though only a fixed subset of its fields survives a parcel. The
 * smaller nested classes model sub-objects of a card (live room, uploader, jump targets, styled
 * texts). Card equality and hashing rely on seasonId alone, and the report id a card exposes
 * depends on its dataType.
 */
package com.galrator.tv.yst.api.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.bilibili.dynamicview2.DynamicModel;
import com.galrator.tv.yst.api.BadgeContent;
import com.galrator.tv.yst.api.Label;
import com.galrator.tv.yst.api.LabelType3;
import com.galrator.tv.yst.api.PlayurlArgs;
import com.galrator.tv.yst.api.SubTitle;
import com.galrator.tv.yst.api.eg.EgDetail;
import com.galrator.tv.yst.api.firing.KidPlaylistData;
import com.galrator.tv.yst.api.svip.SvipInfo;
import com.galrator.tv.yst.player.secondary.OfficialInfo;
import com.galrator.tv.yst.report.InfoEyesReportHelper;
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType;
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group;
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class MainRecommendV3 {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "dynamicModuleId")
    public int dynamicModuleId;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "order")
    public int order;
    @JSONField(name = "flexible")
    public int flexible;
    /**
     * Both data and cards hold Data cards but come from different JSON keys ("data" and "cards"),
     * so either may be null when the server omits its key.
     */
    @JSONField(name = "data")
    public List<MainRecommendV3.Data> data;
    @JSONField(name = "cards")
    public ArrayList<MainRecommendV3.Data> cards;
    @JSONField(name = "sub_modules")
    public List<ChoicenessSubModule> subModules;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "background")
    public String background;
    @JSONField(name = "more")
    public int more;
    @JSONField(name = "more_page")
    public int morePage;
    @JSONField(name = "more_type")
    public int moreType;
    /**
     * The JSON keys in this group differ from the field names: more_style_id goes to
     * morePgcStyleId, more_type_id to moreUgcTypeId, and more_new_page to moreIndexCategory.
     */
    @JSONField(name = "more_style_id")
    public int morePgcStyleId;
    @JSONField(name = "more_type_id")
    public int moreUgcTypeId;
    @JSONField(name = "more_new_page")
    public int moreIndexCategory;
    @JSONField(name = "svip_info")
    public SvipInfo svipInfo;
    @JSONField(name = "capacity")
    public int capacity;
    @JSONField(name = "icon")
    public String icon;
    @JSONField(name = "page_id")
    public int pageId;
    @JSONField(name = "module_style")
    public String moduleStyle;
    @JSONField(name = "top_seven")
    public String topSeven;
    /**
     * The JSON key "name" is stored as reportName, not as a display title; title comes from
     * "title".
     */
    @JSONField(name = "name")
    public String reportName;
    @JSONField(name = "region_scene_module")
    public String regionSceneModule;
    @JSONField(name = "source")
    public int source;
    @JSONField(name = "commonly_channel")
    public boolean commonlyChannel;
    public int grid;
    @JSONField(name = "rank_module_tab")
    @Nullable
    public List<RankTab> rankTab;
    @JSONField(name = "vip_info")
    public VipInfo vipInfo;
    @JSONField(name = "child_sub_modules")
    public ChildSubModules childModules;

    @JSONField(name = "extra")
    public Extra extra;
    @JSONField(name = "contests")
    public ArrayList<EgDetail> contests;
    @JSONField(name = "play_icon")
    public String playIcon;

    @JSONField(name = "autoplay_cfg")
    public AutoPlayConfig autoPlayConfig;

    /**
     * detailType and dynamicModel have no JSON annotation and are not part of the declared JSON
     * mapping.
     */
    public int detailType;
    public DynamicModel dynamicModel;

    /**
     * Treats only a positive count as having more content, so zero, a missing key (which stays 0),
     * or a negative value all mean no "more" entry.
     */
    public boolean hasMore() {
        return more > 0;
    }

    @Override
    public String toString() {
        // Prints only id, type, title and data. The data list is rendered through List.toString,
        // which calls Data.toString for each card.
        return "MainRecommendV3{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Extra settings for the module. titlePosition is an Integer, so a missing key leaves it null
     * and can be told apart from an explicit 0.
     */
    @Keep
    public static class Extra{
        @JSONField(name = "title_position")
        public Integer titlePosition;

        /**
         * The initializer runs when the object is constructed, before JSON values are bound, so a
         * response without auto_play_delay keeps 3.
         */
        @JSONField(name = "auto_play_delay")
        public int autoPlayDelay = 3;
    }

    /**
     * Both flags stay false when the server omits them.
     */
    @Keep
    public static class AutoPlayConfig {
        @JSONField(name = "defocus_banner_left")
        public boolean defocusBannerLeft;

        @JSONField(name = "switch_banner_left")
        public boolean switchBannerLeft;
    }

    /**
     * A single card. The JSON binding fills the annotated fields, the ICardInfo getters adapt the
     * card to card views, and the Parcelable methods copy a fixed subset of fields.
     */
    public static class Data implements Parcelable, ICardInfo {
        /**
         * These constants are compared against dataType, the value read from the card's JSON
         * "type" key.
         */
        public static final int TYPE_PGC = 1;
        public static final int TYPE_UGC = 2;
        public static final int TYPE_NORMAL_LIVE = 11;

        /**
         * Rebuilds a card through the Data(Parcel) constructor. newArray only allocates an empty
         * array of the requested size.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @JSONField(name = "season_id")
        public long seasonId;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "subtitle")
        public String subTitle;
        @JSONField(name = "cover")
        public String cover;
        @JSONField(name = "overlay_img")
        public String overImg;
        @JSONField(name = "desc")
        public String videoDesc;
        @JSONField(name = "last_ep_index")
        public String lastEpIndex;
        @JSONField(name = "newest_ep_index")
        public String newestEpIndex;
        @JSONField(name = "epid")
        public long epid;
        @JSONField(name = "fullscreen_play")
        public int fullscreenPlay = 0;
        /**
         * No JSON annotation, and it is not parceled.
         */
        @Deprecated
        public String regionSceneModule;

        /**
         * No JSON annotation; null until set in code.
         */
        public String forceProgress = null;

        @JSONField(name = "vertical_cover")
        public String verticalCover;

        public int viewType;

        @JSONField(name = "watch_percentage")
        public String watchPercentage;

        @JSONField(name = "type")
        public int dataType;

        @JSONField(name = "video_id")
        public long videoId;

        @JSONField(name = "cover2")
        public String cover2;
        @JSONField(name = "progress")
        public long progress;

        @JSONField(name = "esports")
        public List<EgDetail> egSports;

        @JSONField(name = "contest_detail")
        public EgDetail contestDetail;
        @JSONField(name = "cornermark")
        public BadgeContent badge;

        /**
         * deserialize = false keeps fastjson from filling this field directly. It is filled
         * through the two setters further down, and it is still written out under "subtitles" when
         * serialized.
         */
        @JSONField(deserialize = false, name = "subtitles")
        public List<SubTitle> viewHistoryTitles;

        /**
         * Excluded from JSON in both directions. It records whether the list_subtitles setter has
         * already run, so the subtitles setter does not overwrite that list.
         */
        @JSONField(deserialize = false, serialize = false)
        private boolean hasListSubtitles;

        @JSONField(name = "list_subtitle")
        public SubTitle listSubtitle;

        @JSONField(name = "new_ep")
        public NewEp newEp;

        @JSONField(name = "cover_images")
        public List<String> coverImages;

        @JSONField(name = "total_count")
        public String totalCount;

        @JSONField(name = "is_finish")
        public boolean isFinish;

        @JSONField(name = "style")
        public String style;

        @JSONField(name = "ad_info")
        public AdReportInfo adReportInfo;

        @JSONField(name = "publicity")
        public RecCover publicity;

        @JSONField(name = "sub_items")
        public List<RecommendSubItem> subItems;

        /**
         * Nested cards use the same Data type, so each one can carry its own subModCards to any
         * depth.
         */
        @JSONField(name = "sub_mod_cards")
        public List<Data> subModCards;

        @JSONField(name = "button")
        public ButtonModel button;

        @JSONField(name = "event")
        public EventModel event;

        @JSONField(name = "guide_bubble")
        public BubbleData bubble;

        @JSONField(name = "is_fav")
        public int isFav;

        @JSONField(name = "external_page")
        public ExternalPage externalPage;

        @JSONField(name = "logo")
        public String logo;

        @JSONField(name = "color")
        public String color;

        @JSONField(name = "upcoming_list")
        public TimelineModule timeline;
        /**
         * Not annotated, so the JSON binding never fills it, unlike timeline just above.
         */
        public TimelineModule.TimelineContent timelineContent;

        @JSONField(name = "play_focus")
        public PlayFocus playFocus;

        @JSONField(name = "play_status")
        public int playStatus;

        @JSONField(name = "live")
        public NormalLive live;

        @JSONField(name = "front_icon")
        public TitleLabel titleLabel;

        @JSONField(name = "labels")
        public List<CardLabel> labels;

        @JSONField(name = "full_screen")
        public FullScreen fullScreen;

        @JSONField(name = "top_title")
        public String topTitle;

        @JSONField(name = "special_jump_type")
        public int specialJumpType;

        @JSONField(name = "screening")
        public Screening screening;

        @JSONField(name = "score")
        public float score;

        @JSONField(name = "seq_cover")
        public String seqCover;

        @JSONField(name = "cid_count")
        public int cidCount;

        @JSONField(name = "cid_list")
        public List<AutoPlay> cidList;

        @JSONField(name = "region_goto")
        public RegionGoto regionGoto;
        @JSONField(name = "ugc_goto")
        public UgcGoto ugcGoto;
        @JSONField(name = "pgc_goto")
        public PgcGoto pgcGoto;
        @JSONField(name = "class_goto")
        public PgcGoto classGoto;
        @JSONField(name = "uploader")
        public UpInfo upInfo;
        @JSONField(name = "topic")
        public ModuleTopic topic;
        @JSONField(name = "activity")
        public ModuleActivity activity;

        @JSONField(name = "pup_data")
        public String pupData;

        /**
         * reportType and reportTitle have no JSON annotation but are written to and read from the
         * parcel.
         */
        public int reportType;

        public String reportTitle;

        @JSONField(name = "serial")
        public serialData serial;

        /**
         * Nullable, like kidPlaylist below: the card may arrive without a kid playlist popup.
         */
        @JSONField(name = "popup")
        @Nullable
        public KidPlaylistData popup;

        @JSONField(name = "dynamic_ext")
        public DynamicExt dynamicExt;
        @JSONField(name = "dynamicTextRcmdReson")
        public Texts dynamicTextRcmdReson;
        @JSONField(name = "dynamicTextTitle")
        public Texts dynamicTextTitle;
        @JSONField(name = "dynamicTextDesc")
        public Texts dynamicTextDesc;
        @JSONField(name = "dynamicTextTotalDesc")
        public Texts dynamicTextTotalDesc;
        /**
         * Not annotated, and not written to the parcel.
         */
        public DynamicModel dynamicModel;

        @JSONField(name = "archive_view")
        public String archiveView;

        @JSONField(name = "region_scene_card")
        public String regionSceneCard;

        @JSONField(name = "hq_region_scene_card")
        public String premiumRegionSceneCard;

        @JSONField(name = "ogv_fusion_info")
        public OgvFusionInfo ogvFusionInfo;

        @JSONField(name = "category_name")
        public String categoryName;

        @JSONField(name = "carousel_focus_stop")
        public boolean carouselFocusStop;

        @JSONField(name = "carousel_gap_time")
        public long carouselGapTime;

        @JSONField(name = "kid_playlist")
        @Nullable
        public KidPlaylistInfo kidPlaylist;

        /**
         * Preview-playback settings for a card. aid and cid bind under their own names, while epid
         * and season_id are mapped explicitly.
         */
        public static class PlayFocus {
            @JSONField(name = "autoplay_uri")
            public String videoUrl;

            @JSONField(name = "play_stime")
            public int startTime;

            @JSONField(name = "play_etime")
            public int endTime;

            @JSONField(name = "hidemark")
            public boolean hideMark;

            @JSONField(name = "sound_switch")
            public boolean soundSwitch;

            public long aid;

            public long cid;

            @JSONField(name = "epid")
            public long epId;

            @JSONField(name = "season_id")
            public long seasonId;

            @JSONField(name = "cover")
            public String cover;

            //是否竖屏
            @JSONField(name = "is_portrait")
            public boolean isPortrait;

            public String from;
            /**
             * A Long rather than a long, so a missing info_fade_time stays null instead of
             * becoming 0.
             */
            @JSONField(name = "info_fade_time")
            public Long infoFadeTime;

            @JSONField(name = "jump_type")
            public int jumpType;

            //补充 跳转类型 resource_from
            @JSONField(name = "resource_from")
            public String resourceFrom;


            //判断是否禁止预览
            public boolean previewForbidden() {
                // True only when all six ids and times are zero. For example, startTime 0, endTime
                // 0 and aid 5 gives false. videoUrl is not consulted, so a URL alone does not
                // allow a preview.
                return startTime == 0 && endTime == 0 && aid == 0 && cid == 0 && epId == 0 && seasonId == 0;
            }

            /**
             * No JSON annotation; it keeps the default 0 until set in code.
             */
            public int times;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return videoDesc;
        }

        /**
         * Returns the badge link, or null when the card has no cornermark.
         */
        @Override
        @Nullable
        public String getCornerMarkUrl() {
            if (badge != null) {
                return badge.link;
            }

            return null;
        }

        @Override
        @Nullable
        public String getCardTitle() {
            return title;
        }

        /**
         * Always null. The subTitle field is exposed through getSubTitle instead.
         */
        @Override
        @Nullable
        public String getCardSubTitle() {
            return null;
        }

        @Override
        @Nullable
        public String getCardCover() {
            return cover;
        }

        /**
         * This and the following ICardInfo getters return fixed null or 0 values, so views relying
         * on them get nothing from this card type.
         */
        @Override
        @Nullable
        public String getCardPortrait() {
            return null;
        }

        @Nullable
        @Override
        public LabelType3 getType3Label() {
            return null;
        }

        @Nullable
        @Override
        public String getCardInfo() {
            return null;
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

        @Override
        public int getCardDisplayType() {
            return 0;
        }

        @Nullable
        @Override
        public Label getTypeFeedLabel() {
            return null;
        }

        /**
         * Builds a new map on each call with the watch progress as a whole percent under
         * "extra_key_progress". The division is long integer division, so it truncates. Example:
         * progress 45 and duration 180 gives 4500 / 180 = 25, stored as "25". A duration of 0
         * (including a missing duration key) takes the first branch and stores "0", which avoids
         * dividing by zero.
         */
        @Nullable
        @Override
        public Map<String, String> getCardExtra() {
            Map<String, String> map = new HashMap<>();
            if (duration == 0) {
                map.put("extra_key_progress", "0");
            } else {
                map.put("extra_key_progress", "" + progress * 100 / duration);
            }
            return map;
        }

        @Nullable
        @Override
        public Integer getCornerMarkType() {
            return null;
        }

        @Nullable
        @Override
        public DeleteCardType getDeleteCardType() {
            return null;
        }

        @Override
        @Nullable
        public BadgeContent getBadge() {
            return badge;
        }

        @Nullable
        @Override
        public FeedCardInfoOptimize169Group get169FeedCardGroup() {
            return null;
        }

        /**
         * Creates an empty card whose fields keep their declared initializers, such as
         * fullscreenPlay 0 and forceProgress null.
         */
        public Data() {
        }

        /**
         * Restores only what writeToParcel writes. Every other field, for example progress,
         * duration, epid, newEp, subItems and playFocus, stays at its default after a parcel round
         * trip.
         */
        protected Data(Parcel in) {
            seasonId = in.readLong();
            title = in.readString();
            subTitle = in.readString();
            cover = in.readString();
            overImg = in.readString();
            videoDesc = in.readString();
            lastEpIndex = in.readString();
            newestEpIndex = in.readString();
            totalCount = in.readString();
            isFinish = in.readByte() != 0;
            dataType = in.readInt();
            cover2 = in.readString();
            reportType = in.readInt();
            reportTitle = in.readString();
            // writeParcelable records null when there is no badge, so this read gives back null in
            // that case. The same holds for contestDetail below.
            badge = in.readParcelable(BadgeContent.class.getClassLoader());
            // Pairs with writeTypedList, so a null egSports list comes back as null rather than as
            // an empty list.
            egSports = in.createTypedArrayList(EgDetail.CREATOR);
            contestDetail = in.readParcelable(EgDetail.class.getClassLoader());
            videoId = in.readLong();
            fromSpmid = in.readString();
            uri = in.readString();
        }

        // 仅使用 seasonId 作为业务 ID
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass check means a subclass instance is never equal to a plain Data, even
            // with the same seasonId.
            if (o == null || getClass() != o.getClass()) return false;

            Data data = (Data) o;

            // Cards of different types that share a seasonId count as equal. Every card whose
            // seasonId is 0 equals every other such card, which affects contains, remove and any
            // hash set or map key.
            return seasonId == data.seasonId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit seasonId into an int by XOR-ing its high and low halves, matching
            // equals. Example: seasonId 4294967297 (2^32 + 1) gives 1 ^ 1 = 0.
            return (int) (seasonId ^ (seasonId >>> 32));
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public long getProgress() {
            return progress;
        }

        /**
         * Used by getCardExtra as the divisor for the progress percentage. It is not parceled.
         */
        @JSONField(name = "duration")
        public long duration;

        @Override
        public String toString() {
            // Shows only display fields. seasonId, which decides equality, is not included.
            return "Data{" +
                    "title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", cover='" + cover + '\'' +
                    ", dataType=" + dataType +
                    ", viewType=" + viewType +
                    ", desc=" + videoDesc +
                    '}';
        }

        /**
         * Bound to the list_subtitles key. It sets the flag even when the JSON list is null.
         * Because of the flag, list_subtitles wins whichever key comes first: if subtitles arrives
         * first it is overwritten here, and if it arrives later its setter skips.
         */
        @JSONField(name = "list_subtitles")
        public void setListSubtitles(List<SubTitle> viewHistoryTitles) {
            this.hasListSubtitles = true;
            this.viewHistoryTitles = viewHistoryTitles;
        }

        /**
         * Bound to the subtitles key. It only fills the list when list_subtitles has not been
         * seen.
         */
        @JSONField(name = "subtitles")
        public void setViewHistoryTitles(List<SubTitle> viewHistoryTitles) {
            if (!hasListSubtitles) {
                this.viewHistoryTitles = viewHistoryTitles;
            }
        }


        /**
         * Prefers a non-empty cover. It falls back to the newest episode's cover only for PGC
         * cards that have newEp, and otherwise returns null. The fallback value may itself be null
         * or empty.
         */
        @Nullable
        public String getHorizontalCover() {
            if (!TextUtils.isEmpty(cover)) {
                return cover;
            }
            if (dataType == TYPE_PGC && newEp != null) {
                return newEp.cover;
            }

            return null;
        }

        /**
         * Picks the id used for reporting by dataType. Types 0, 1 and 2 use seasonId. For types 3
         * to 9 a missing object falls through to the next case's check. For example, type 3 with
         * no topic and no activity but an uploader with mid 42 returns "42". Any dataType outside
         * 0 to 9 (such as 11), or a chain where every object is null, ends with seasonId.
         */
        public String getReportId() {
            switch (dataType) {
                case 0:
                case TYPE_PGC:
                case 2:
                    return seasonId + "";
                case 3:
                    if (topic != null) return topic.id + "";
                case 4:
                    if (activity != null) return activity.id + "";
                case 5:
                case 6:
                    if (upInfo != null) return upInfo.mid + "";
                case 7:
                    if (pgcGoto != null) return pgcGoto.category + "";
                case 8:
                    if (ugcGoto != null) return ugcGoto.category + "";
                case 9:
                    if (regionGoto != null) return regionGoto.pageId + "";
            }
            return seasonId + "";
        }

        /**
         * Delegates to the report helper with seasonId as a string and the card's dataType.
         */
        public String buildId() {
            return InfoEyesReportHelper.INSTANCE.fetchId(String.valueOf(seasonId), dataType);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is returned.
            return 0;
        }

        // 写入顺序须与 Data(Parcel) 的读取顺序一致
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(seasonId);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(cover);
            dest.writeString(overImg);
            dest.writeString(videoDesc);
            dest.writeString(lastEpIndex);
            dest.writeString(newestEpIndex);
            dest.writeString(totalCount);
            // Parcel has no boolean write here, so isFinish goes out as byte 1 or 0 and the reader
            // treats any nonzero byte as true.
            dest.writeByte((byte) (isFinish ? 1 : 0));
            dest.writeInt(dataType);
            dest.writeString(cover2);
            dest.writeInt(reportType);
            dest.writeString(reportTitle);
            dest.writeParcelable(badge, flags);
            // writeTypedList pairs with createTypedArrayList in the reader and uses EgDetail's own
            // parceling for each element.
            dest.writeTypedList(egSports);
            dest.writeParcelable(contestDetail, flags);
            dest.writeLong(videoId);
            // fromSpmid and uri are declared after this method but are still part of the parcel,
            // and they close the write order.
            dest.writeString(fromSpmid);
            dest.writeString(uri);
        }

        /**
         * No JSON annotation; this value only travels through code and the parcel.
         */
        public String fromSpmid;

        @JSONField(name = "uri")
        public String uri;

    }

    /**
     * Settings for a full-screen preview. The JSON key "id" binds under the field's own name, and
     * the other keys are mapped explicitly.
     */
    @Keep
    public static class FullScreen {
        public int id;
        @JSONField(name = "pre_id")
        public long preId;
        @JSONField(name = "title_icon")
        public String titleIcon;
        @JSONField(name = "msg_upper")
        public String msgUpper;
        @JSONField(name = "msg_info")
        public String msgInfo;
        @JSONField(name = "pre_cover")
        public String preCover;
        @JSONField(name = "cid")
        public long cid;
        @JSONField(name = "aid")
        public long aid;
        @JSONField(name = "epid")
        public long epid;
        @JSONField(name = "pre_stime")
        public long preStime;
        @JSONField(name = "pre_etime")
        public int preEtime;
        @JSONField(name = "pre_type")
        public int preType;
        @JSONField(name = "custom_msg_one")
        public String customMsgOne;
        @JSONField(name = "custom_msg_two")
        public String customMsgTwo;
    }

    /**
     * Wraps a list of cards found under the JSON key "list".
     */
    public static class NewRecommend {
        @JSONField(name = "list")
        public ArrayList<Data> list;
    }

    /**
     * showNewStyle is a Boolean, so a missing key stays null and is distinct from an explicit
     * false.
     */
    @Keep
    public static class serialData {
        @JSONField(name = "total_desc")
        public String totalDesc;
        @JSONField(name = "jump_cid")
        public long jumpCid;
        @JSONField(name = "jump_ep")
        public long jumpEp;
        @JSONField(name = "jump_ep_type")
        public long jumpEpType;
        @JSONField(name = "show_new_style")
        public Boolean showNewStyle;
    }

    /**
     * Newest episode of a series. Its cover is the fallback used by getHorizontalCover for PGC
     * cards.
     */
    @Keep
    public static class NewEp {
        public int id;
        public String cover;
        public String index;

        @JSONField(name = "index_show")
        public String indexShow;
    }

    /**
     * The JSON key sub_title is stored as overdueTime, and couponNum is an Integer so an absent
     * count stays null.
     */
    @Keep
    public static class UserInfo {

        @JSONField(name = "bottom_pic_url")
        public String background;

        @JSONField(name = "sub_title")
        public String overdueTime;

        @JSONField(name = "user_name")
        public String userName;

        @JSONField(name = "internal_link_id")
        public String internalLinkId;

        @JSONField(name = "coupon_num")
        public Integer couponNum;

        @JSONField(name = "icon_text")
        public String iconText;
    }

    /**
     * The JSON key url is stored as downloadUrl. The other fields bind under their own names.
     */
    @Keep
    public static class App {

        public int id;
        public String title;
        @JSONField(name = "app_name")
        public String appName;
        public String version;
        public String log;
        @JSONField(name = "url")
        public String downloadUrl;
        public int size;
        public String hash;
        public long ctime;
        public long mtime;

    }

    /**
     * The JSON key url is stored as jumpUri, and the nested "app" object as appInfo.
     */
    @Keep
    public static class ExternalPage {

        public int id;
        public String title;
        @JSONField(name = "horizontal_cover")
        public String horizontalCover;
        @JSONField(name = "vertical_cover")
        public String verticalCover;
        @JSONField(name = "url")
        public String jumpUri;
        @JSONField(name = "app_external")
        public int appExternal;
        public long ctime;
        public long mtime;
        @JSONField(name = "app")
        public App appInfo;
    }

    /**
     * default_qn is stored as qn and is_deleted as idDeleted. The other keys bind under the field
     * names.
     */
    @Keep
    public static class NormalLive {

        public int id;
        @JSONField(name = "live_key")
        public String liveKey;
        @JSONField(name = "live_room")
        public long liveRoom;
        @JSONField(name = "live_type")
        public int liveType;
        public String title;
        public String cover;
        @JSONField(name = "default_qn")
        public int qn;
        @JSONField(name = "is_deleted")
        public int idDeleted;
        @JSONField(name = "sub_session_key")
        public String subSessionKey;
        @JSONField(name = "live_screen_type")
        public int liveScreenType;
        @JSONField(name = "type_id")
        public int typeId;
        public long ctime;
        public long stime;
        public int valid;
    }

    /**
     * pageId is the report id getReportId returns for dataType 9.
     */
    @Keep
    public static class RegionGoto {
        @JSONField(name = "page_id")
        public int pageId;
    }

    /**
     * category is the report id getReportId returns for dataType 8 and for the fall-through from
     * earlier cases.
     */
    @Keep
    public static class UgcGoto {
        @JSONField(name = "type_id")
        public int typeId;
        public int category;
    }

    /**
     * category is the report id for dataType 7. The JSON key "order" is stored as orderId, a long.
     */
    @Keep
    public static class PgcGoto {
        @JSONField(name = "style_id")
        public int styleId;
        public int category;
        @JSONField(name = "custom_style_id")
        public int customStyleId;
        @JSONField(name = "order")
        public long orderId;
    }

    /**
     * mid is the report id getReportId returns for dataType 5 and 6.
     */
    @Keep
    public static class UpInfo {
        public long mid;
        public String face;
        public String name;

        public int follower;

        @JSONField(name = "official")
        public OfficialInfo officialInfo;
    }

    @Keep
    public static class ModuleActivity {
        public int id;
        public String link;
        @JSONField(name = "background_img")
        public String backImg;
        @JSONField(name = "overlay_img")
        public String overImg;
        public String name;

    }

    @Keep
    public static class ModuleTopic {
        /**
         * id is a long here but an int in ModuleActivity. Both are turned into strings by
         * getReportId, for types 3 and 4.
         */
        public long id;
        public int type;
        @JSONField(name = "background_img")
        public String backImg;
        @JSONField(name = "overlay_img")
        public String overImg;
        public String title;
        public String name;
        @JSONField(name = "group_id")
        public Long groupId;
        @JSONField(name = "playurl_args")
        public PlayurlArgs playUrlArgs;
    }

    @Keep
    public static class Screening {
        @JSONField(name = "location")
        public String location;
        @JSONField(name = "time")
        public String time;
    }

    /**
     * VIP entry content for the module, with separate pictures for the normal and focused states
     * of each icon.
     */
    @Keep
    public static class VipInfo {
        @JSONField(name = "bottom_pic_url")
        public String bottomPicUrl;
        @JSONField(name = "coupon_num")
        public int couponNum;
        @JSONField(name = "highlight")
        public int highlight;
        @JSONField(name = "icon_pic")
        public String iconPic;
        @JSONField(name = "icon_pic_focus")
        public String iconPicFocus;
        @JSONField(name = "icon_text")
        public String iconText;
        @JSONField(name = "internal_link_id")
        public String internalLinkId;
        @JSONField(name = "internal_track_id")
        public String internalTrackId;
        @JSONField(name = "jump_url")
        public String jumpUrl;
        @JSONField(name = "sub_icon_pic")
        public String subIconPic;
        @JSONField(name = "sub_icon_pic_focus")
        public String subIconPicFocus;
        @JSONField(name = "sub_icon_text")
        public String subIconText;
        @JSONField(name = "sub_jump_url")
        public String subJumpUrl;
        @JSONField(name = "sub_title")
        public String subTitle;
        @JSONField(name = "user_name")
        public String userName;
        @JSONField(name = "vip_icon_pic")
        public String vipIconPic;
        @JSONField(name = "vip_icon_pic_focus")
        public String vipIconPicFocus;
        @JSONField(name = "vip_icon_text")
        public String vipIconText;
        @JSONField(name = "vip_jump_url")
        public String vipJumpUrl;
        @JSONField(name = "vip_scroll")
        public ArrayList<String> vipScroll;

        /**
         * Only exactly 1 counts as highlighted, so 0, a missing key, or any other value gives
         * false.
         */
        public boolean isHighLight() {
            return highlight == 1;
        }
    }

    @Keep
    public static class ChildSubModules {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "channel_names")
        public ArrayList<String> moduleNames;
        @JSONField(name = "channel_ids")
        public ArrayList<String> moduleIds;
    }

    /**
     * Tags, corner marks and labels shown on a card's ogv_fusion_info.
     */
    @Keep
    public static class OgvFusionInfo {
        @JSONField(name = "tag")
        public String tag;

        @JSONField(name = "category")
        public String category;

        @JSONField(name = "cornermarks")
        public List<String> cornermarks;

        @JSONField(name = "labels")
        public List<FusionLabel> labels;
    }

    @Keep
    public static class FusionLabel {
        @JSONField(name = "text")
        public String text;

        @JSONField(name = "logo")
        public String logo;
    }

    /**
     * status defaults to STATUS_UNKNOWN (0), so a response without "status" reads as unknown
     * rather than empty or not created.
     */
    @Keep
    public static class KidPlaylistInfo {
        public static final int STATUS_UNKNOWN = 0;
        public static final int STATUS_HAS_CONTENT = 1;
        public static final int STATUS_EMPTY = 2;
        public static final int STATUS_NOT_CREATED = 3;

        @JSONField(name = "fid")
        public long fid;

        @JSONField(name = "status")
        public int status = STATUS_UNKNOWN;
        @JSONField(name = "count")
        public long count;
    }

    /**
     * texts has no JSON annotation and binds under its own name.
     */
    @Keep
    public static class DynamicExt {
        public List<Texts> texts;
    }

    /**
     * A styled text piece. The int flags use 1 for on, and the helper methods below turn them into
     * booleans.
     */
    @Keep
    public static class Texts {

        @JSONField(name = "text")
        public String text;
        @JSONField(name = "color")
        public String color;
        @JSONField(name = "text_is_bold")
        public int textStyle;
        @JSONField(name = "img_url")
        public String imgUrl;
        @JSONField(name = "is_cornermark")
        public int isConrnermark;
        @JSONField(name = "flexible")
        public int flexible;
        @JSONField(name = "line_num")
        public int lineNum;
        @JSONField(name = "text_focus")
        public String textFocus;
        @JSONField(name = "color_focus")
        public String colorFocus;
        @JSONField(name = "text_focus_is_bold")
        public int textFocusStyle;
        @JSONField(name = "ellipsize")
        public int ellipsize;
        @JSONField(name = "ellipsize_focus")
        public int ellipsizeFocus;
        @JSONField(name = "border_color")
        public String borderColor;
        /**
         * No JSON annotation; it starts as an empty string rather than null, unlike borderColor
         * above.
         */
        public String borderColorFocus = "";
        @JSONField(name = "prefix_icon")
        public String prefixIcon;
        @JSONField(name = "suffix_icon")
        public String suffixIcon;
        public String type;

        /**
         * Only 0 means single-line, so any nonzero flexible value, including a negative one,
         * counts as multi-line.
         */
        public boolean isSingleLine() {
            return flexible == 0;
        }

        /**
         * Bold only when text_is_bold is exactly 1. isFocusBold applies the same rule to
         * text_focus_is_bold.
         */
        public boolean isNormalBold() {
            return textStyle == 1;
        }

        public boolean isFocusBold() {
            return textFocusStyle == 1;
        }

        /**
         * Reads the is_cornermark flag and treats only exactly 1 as having a frame.
         */
        public boolean isHaveFrame() {
            return isConrnermark == 1;
        }
    }
}
