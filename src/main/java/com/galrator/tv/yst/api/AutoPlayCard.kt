/*
 * Models one feed card that the server sends as JSON and the UI shows and plays: fastjson fills
 * the annotated fields by their JSON names, and screens that use the card set the untagged fields
 * later. The ICardInfo getters turn this raw data into display text. They check fromPage, cardType
 * (through AutoPlayUtils) and whether searchType is set, in a fixed order where the first match
 * returns. A continuous-play state, when present, overrides the title and cover. The card can be
 * written to a Parcel and cloned, but each of these carries only the fields it lists, and the
 * cardFrom setter means cardFromForUI must be set after cardFrom in both.
 */
package com.galrator.tv.yst.api

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.lib.account.model.AuthInfo
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.main.EventModel
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.bean.IIndexBaseModel
import com.galrator.tv.yst.widget.itembinder.bean.ZoneIndexType

/**
 * Card model that inherits title, fromPage and the base parcel read and write from
 * AbstractPlayCard, and answers the card-info and list-diff interfaces from its own JSON fields.
 */
@Keep
class AutoPlayCard() : AbstractPlayCard(), ICardInfo, IIndexBaseModel {
    @JSONField(name = "card_type_id")
    var cardTypeId: Int = 0

    @JSONField(name = "card_type_name")
    var cardTypeName: String = ""

    @JSONField(name = "card_type")
    var cardType: Int = 0

    /**
     * Every assignment, including a JSON parse that goes through this setter, also overwrites
     * cardFromForUI with the same value.
     */
    @JSONField(name = "card_from")
    var cardFrom: Int = 0
        set(value) {
            field = value
            cardFromForUI = value
        }

    /**
     * UI copy of cardFrom that getCardExtra exposes as extra_key_card_from; it can be changed on
     * its own afterwards, but any later cardFrom assignment resets it.
     */
    var cardFromForUI: Int = 0

    @JSONField(name = "attribute")
    var attribute: Long = 0

    @JSONField(name = "card_id")
    var cardId: Long = 0

    @JSONField(name = "hover_title")
    var hoverTitle: String = ""

    @JSONField(name = "hover_subtitle")
    var hoverSubTitle: String = ""

    @JSONField(name = "subtitle")
    var subtitle: String = ""

    @JSONField(name = "horizontal_url")
    var horizontalUrl: String = ""

    @JSONField(name = "vertical_url")
    var verticalUrl: String = ""

    @JSONField(name = "desc")
    var desc: String = ""

    @JSONField(name = "watch_progress")
    var watchProgress: WatchProgress? = null

    @JSONField(name = "payment")
    var payment: Payment? = null

    @JSONField(name = "catalog")
    var catalog: Catalog? = null

    @JSONField(name = "jumps")
    var jumps: List<Jump>? = null

    @JSONField(name = "cornermark")
    var cornermark: Cornermark? = null

    @JSONField(name = "cornermarks")
    var cornermarks: List<Cornermark>? = null

    @JSONField(name = "labels")
    var labels: List<Label>? = null

    @JSONField(name = "uploader")
    var uploader: Uploader? = null

    @JSONField(name = "auto_play")
    var autoPlay: AutoPlay? = null

    @JSONField(name = "pgc_ext")
    var pgcExt: PgcExt? = null

    @JSONField(name = "ugc_ext")
    var ugcExt: UgcExt? = null

    @JSONField(name = "esport_ext")
    var esportExt: EsportExt? = null

    @JSONField(name = "serial_ext")
    var serialExt: SerialExt? = null

    @JSONField(name = "play_list")
    var playList: MutableList<Play>? = null

    @JSONField(name = "server_info")
    var serverInfo: String = ""

    @JSONField(name = "ad_ext")
    var adExt: AdExt? = null

    @JSONField(name = "schema")
    var schema: String? = null

    @JSONField(name = "focused_bg_color")
    var focusedBgColor: String? = null

    @JSONField(name = "recommend_scene_card")
    var recommendSceneCard: String? = null

    @JSONField(name = "region_scene_card")
    var regionSceneCard: String? = null

    // 删除管理标签类型
    var deleteManagerType: DeleteCardType? = null

    var isFromMainRecommend: Boolean = false //是否是来自主页的推荐接口，true-是

    var isDetail: Boolean = false //是否来自于详情页

    var isPlaying: Boolean = false //是否是正在播放的卡片

    var isReport: Boolean = false //是否已上报

    /**
     * Both default to null; in this file they are only read by toString.
     */
    var feedDisplayId: Int? = null
    var feedDisplayPos: Int? = null

    var isRecommend: Boolean = false //是否是推荐列表

    var epExt: GuideData.EpExt? = null //指引组件所需要的ep子卡对象
    var guideLiveExt: GuideData.LiveExt? = null //指引组件所需要的live子卡对象

    var loc: String? = null //来源页

    var scenePage: String? = null

    @JSONField(name = "play_scene_page")
    var playScenePage: String? = null

    @JSONField(name = "play_scene_card")
    var playSceneCard: String? = null

    //卡片唯一id
    var internalTrackId: String? = null

    //卡片唯一id for recommend
    var internalTrackIdForRecommend: String? = null

    //大标题
    var showBigTitle: Boolean = false

    var showFilterView: Boolean = false

    // 是否需要对封面到做预加载
    var preloadCover: Boolean = false

    var preloadEpIndex: Int = 0

    var bottomListSerialId: Int = 0

    var separate: Int? = 0

    var childPosition: Int? = 0
    var groupPosition: Int? = 0
    var partition: Int? = 0
    var pgcIndexEntry: PgcIndexEntry? = null

    var showSubTabPrefix: Boolean = true

    var shareExt: ShareText? = null

    var scmid: String? = null

    /**
     * Each card instance gets its own empty Bundle, so log parameters are never shared between
     * cards through this default.
     */
    var logParams: Bundle = Bundle()

    var isSmallWindow: Boolean = false

    //弹出框
    var pop: GuideData.Pop? = null
    var defaultGuide: String? = null

    var userRightsPop: GuideData.UserRightsPop? = null

    var event: EventModel? = null

    //秒跳引导位槽位
    var guideStyle: Int? = null

    //秒跳引导位版本
    var guideVersion: Int? = null

    //PUGV 引导控制
    var guideControl: GuideData.GuideControl? = null

    //PUGV 多端数据
    var multiDevice: GuideData.MultiDevice? = null

    var guideInsideInfo: GuideData.InsideInfo? = null

    //单品连推材料
    @JSONField(name = "guide_components")
    var guideComponents: MutableList<GuideData.GuideComponentConfig>? = null

    /**
     * Starts as an empty mutable list rather than null, unlike guideComponents, so callers can add
     * to it without a null check.
     */
    var flexibleListLive: MutableList<GuideData.GuideComponentConfig> = mutableListOf()

    var flexibleListDemand: MutableList<GuideData.GuideComponentConfig> = mutableListOf()

    var crossShareList: List<GuideData.CrossComponentConfig>? = null

    var currentCrossShareLive: GuideData.CrossComponentConfig? = null

    var currentCrossShareDemand: GuideData.CrossComponentConfig? = null

    var likeFollowList: MutableList<GuideData.InteractionComponent> = mutableListOf()

    //大卡引导浮层（半屏）
    var previewPop: GuideData.PreviewPop? = null

    var seasonGuidePic: String? = null

    var vipGuidePic: String? = null

    var vipGuide: GuideData.VipGuide? = null

    var vipGuideV2: GuideData.VipGuideV2? = null

    var widgetInfo: GuideData.ContinuousControlsWidgetInfo? = null

    var watchRight: String? = null

    var jumpRecommendPosition: Int = -1

    /**
     * When this state carries a current title or cover, getCardTitle and getCardCover return those
     * instead of the card's own values.
     */
    @Transient
    var continuousPlayState: ContinuousPlayState? = null

    @Transient
    var collectionPlayFlag: Boolean = false

    var isPreview: String? = null

    @JSONField(name = "resource_from")
    var resourceFrom: String? = null

    var errorMsg: String? = ""

    var guideStrategy: Boolean = false

    var isLastVideo: Boolean = false

    @JSONField(name = "subtitles")
    var viewHistoryTitles: List<SubTitle>? = null

    var tags: MutableMap<String, Any>? = null

    /**
     * The three values stored in viewV2CallState.
     */
    object ViewV2CallState {
        const val NONE = 0
        const val CALLED = 1
        const val FAILED = 2
    }

    // 是触发过 view_v2 降级
    // 0 - 没调过
    // 1 - 调过
    // 2 - 调过接口失败，对应属性 viewV2Failed
    @Transient
    var viewV2CallState: Int = 0

    // 是否触发了view_v2失败的降级
    var viewV2Failed: Boolean
        set(value) {
            // Setting true records FAILED. Setting false resets the state to NONE even if it was
            // CALLED, so clearing the flag also forgets that the call was made.
            viewV2CallState = if (value) {
                ViewV2CallState.FAILED
            } else {
                ViewV2CallState.NONE
            }
        }
        get() = viewV2CallState == ViewV2CallState.FAILED

    /**
     * Always false, so content comparison never reports this card as unchanged.
     */
    override fun areContentsTheSame(t: IIndexBaseModel): Boolean {
        return false
    }

    /**
     * The argument must be an AutoPlayCard; any other IIndexBaseModel makes the cast throw
     * ClassCastException before the comparison runs.
     */
    override fun areItemsTheSame(t: IIndexBaseModel): Boolean {
        return this == t as AutoPlayCard
    }

    /**
     * Fixed at 1 for every AutoPlayCard, whatever its cardType.
     */
    override fun getCardDisplayType(): Int {
        return 1
    }

    override fun getCardTitle(): String? {
        // A non-null currentTitle from the continuous-play state wins over the inherited title.
        continuousPlayState?.currentTitle?.let {
            return it
        }
        return title
    }

    override fun getCornerMarkUrl(): String? {
        return cornermark?.link
    }

    override fun getCardCover(): String? {
        // Same precedence as the title: the continuous-play cover first, then
        // AutoPlayUtils.getCover for this card.
        continuousPlayState?.currentCoverUrl?.let {
            return it
        }
        return AutoPlayUtils.getCover(this)
    }

    override fun getProjEpisodeSubtitle(): String? {
        return subtitle
    }

    override fun getEpisodeSubtitle(): String? {
        return subtitle2
    }

    /**
     * Maps showSubTitleFlag as follows: 1 gives GroupA and 2 gives GroupB. The default 0, or any
     * other value, gives ControlGroup.
     */
    override fun get169FeedCardGroup(): FeedCardInfoOptimize169Group = when (showSubTitleFlag) {
        1 -> FeedCardInfoOptimize169Group.GroupA
        2 -> FeedCardInfoOptimize169Group.GroupB
        else -> FeedCardInfoOptimize169Group.ControlGroup
    }

    /**
     * Checks run in order and the first match returns. They are: fromPage 24, then class card
     * types, then an empty searchType. Only search results reach the per-type text below.
     */
    override fun getCardInfo(): String? {
        if (fromPage == 24) {
            return serialExt?.listSubtitle?.subtitleSecond
        }
        if (AutoPlayUtils.isClass(cardType)) {
            return subtitle
        }
        // A non-search card that is neither on page 24 nor a class type gets null here, not an
        // empty string.
        if (searchType.isNullOrEmpty()) {
            return null
        }
        return if (isUgcIncludeIntent()) {
            // Example: archiveView "1.2万" yields "1.2万播放". A missing ugcExt or archiveView yields
            // an empty string, not null.
            ugcExt?.archiveView?.let { it + "播放" } ?: ""
        } else if (AutoPlayUtils.isSerial(cardType)) {
            // Search cards take the second search subtitle here, while getCardSubTitle takes the
            // first.
            serialExt?.searchSubTitles?.getOrNull(1)?.text ?: ""
        } else {
            pgcExt?.style ?: ""
        }
    }

    override fun getCardPortrait(): String? {
        // UGC cards on fromPage 14, 17, 20 or 24 use the list subtitle icon, or an empty string if
        // it is absent. Every other card uses the uploader face, which may be null.
        return if (listOf(14, 17, 20, 24).contains(fromPage) && AutoPlayUtils.isUGC(cardType)) {
            ugcExt?.listSubtitle?.icon ?: ""
        } else {
            uploader?.upFace
        }
    }

    /**
     * Splits first on searchType. Without one, page-specific checks run before type-specific ones.
     * With one, the text depends only on the card type.
     */
    override fun getCardSubTitle(): String? {
        if (searchType.isNullOrEmpty()) {
            // This runs before the fromPage 20 check, so a UGC card on page 20 gets the list
            // subtitle text and never reaches that branch.
            if (listOf(14, 17, 20).contains(fromPage) && AutoPlayUtils.isUGC(
                    cardType
                )
            ) {
                return ugcExt?.listSubtitle?.text ?: ""
            }
            if (fromPage == 23) {
                return subtitle
            }
            if (fromPage == 24) {
                return serialExt?.listSubtitle?.text
            }
            // Only non-UGC cards on page 20 reach this: OGV shows subtitle2, and every other type
            // shows an empty string.
            if (fromPage == 20) {
                return if (AutoPlayUtils.isOGV(cardType)) {
                    subtitle2
                } else {
                    ""
                }
            }
            if (AutoPlayUtils.isLive(cardType)) {
                // A missing liveExt or popularity count shows as "0 人气值".
                return "${liveExt?.popularityCount ?: "0"} 人气值"
            } else if (AutoPlayUtils.isClass(cardType)) {
                return subtitle2
            } else if (AutoPlayUtils.isUGC(cardType)) {
                return ugcExt?.listSubtitle?.text ?: ""
            } else {
                // Takes the first cid's publish date with 上传 appended, or an empty string when the
                // list, the first entry or its date is missing.
                val publishDate = autoPlay?.cidList?.getOrNull(0)?.publishDate
                return if (publishDate != null) publishDate + "上传" else ""
            }
        } else {
            // Per the existing note, UGC here includes the two intent UGC types, through
            // isUgcIncludeIntent.
            if (isUgcIncludeIntent()) { //对于搜索之后不同来源的UGC内容，字段是uploader.up_name
                return uploader?.upName ?: ""
            } else if (AutoPlayUtils.isSerial(cardType)) {
                return serialExt?.searchSubTitles?.getOrNull(0)?.text ?: ""
            } else {
                // Other search types show subtitle2 for PUGV and the PGC episode index text for
                // the rest, with an empty string if pgcExt is missing.
                if (AutoPlayUtils.isPUGV(cardType)) {
                    return subtitle2
                } else {
                    return pgcExt?.showIndex ?: ""
                }
            }
        }
    }

    /**
     * True for plain UGC and for the two intent UGC card types, so all three share the UGC display
     * rules in the getters above and below.
     */
    private fun isUgcIncludeIntent(): Boolean {
        return AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isIntentUgc(cardType) || AutoPlayUtils.isIntentUpInnerUgc(
            cardType
        )
    }

    /**
     * Builds the string map that the card views read. Every value is non-null, and booleans become
     * "true" or "false". The branch chain below chooses the four corner values.
     */
    override fun getCardExtra(): Map<String, String>? {
        //剧综动画标签
        val epLabel = labels?.firstOrNull { it.labelType == 2 }?.text ?: ""
        //探索表示获取labeltype = 3，广告卡改为广告标签图标
        var agIcon = labels?.firstOrNull { it.labelType == 3 }?.text ?: ""
        //右下角portrait
        val externalPortrait = if (AutoPlayUtils.isOGV(cardType)) {
            verticalUrl
        } else {
            uploader?.upFace
        }
        //右上角label
        val labelStr: String
        //右下角title
        val source: String
        //右下角icon
        val icon: String
        // Each branch must assign all four of labelStr, source, icon and externalTitle. Order
        // matters: fromPage 20 blanks them even for OGV cards, and OGV or cardFrom 8 or 6 wins
        // over the serial and ad checks.
        val externalTitle: String
        if (fromPage == 20) {
            labelStr = ""
            source = ""
            icon = ""
            externalTitle = ""
        } else if (AutoPlayUtils.isOGV(cardType) || cardFrom == 8 || cardFrom == 6) {
            labelStr = catalog?.catalogName ?: ""
            // Individuation pages show the card's subtitle as the source; other pages show the
            // uploader name or an empty string.
            source = if (PlaySource.isIndividuation(fromPage)) {
                subtitle
            } else {
                uploader?.upName ?: ""
            }
            icon = ""
            externalTitle = title
        } else if (AutoPlayUtils.isSerial(cardType)) {
            externalTitle = ""
            source = serialExt?.listSubtitle?.text ?: ""
            icon = serialExt?.listSubtitle?.icon ?: ""
            // The serial label appears only for search results, and it repeats the list subtitle
            // text already used as the source.
            labelStr = if (searchType.isNullOrEmpty()) {
                ""
            } else {
                serialExt?.listSubtitle?.text ?: ""
            }
        } else {
            // Ad cards also replace agIcon, the label-type-3 text found above, with the ad tag
            // icon; this is why agIcon is a var.
            if (AutoPlayUtils.isAd(cardType)) {
                labelStr = adExt?.adTag?.text ?: ""   //右上角label
                agIcon = adExt?.adTag?.icon ?: ""
                source = ""
                icon = ""
            } else if (AutoPlayUtils.isClass(cardType) && PlaySource.isIndividuation(
                    fromPage
                )
            ) {
                source = subtitle
                labelStr = ""
                icon = ""
            } else {
                source = ugcExt?.listSubtitle?.text ?: ""
                icon = ugcExt?.listSubtitle?.icon ?: ""
                labelStr = ""
            }
            // UGC shows the uploader name and every other type shows the title, each falling back
            // to an empty string.
            externalTitle =
                if (AutoPlayUtils.isUGC(cardType)) uploader?.upName ?: "" else title ?: ""
        }

        val extra = mapOf(
            "extra_key_label" to labelStr, //右上角label
            "extra_key_ep_index" to epLabel, //剧综动画标签
            "extra_key_source" to source, //右下角title
            "extra_key_icon" to icon, //右下角icon
            "extra_key_card_type" to cardType.toString(),
            "extra_key_external_title" to externalTitle,
            "extra_key_external_portrait" to (externalPortrait ?: ""), //右下角portrait
            "extra_key_not_show_up_face" to ((!searchType.isNullOrEmpty() && AutoPlayUtils.isIntentUpInnerUgc(
                cardType
            )) || AutoPlayUtils.isUp(cardType)).toString(), //是否展示up主头像
            "extra_key_duration" to (if (!searchType.isNullOrEmpty() && isUgcIncludeIntent()) {
                // Duration shows only for search results of UGC-like types. The duration is
                // truncated to Int before conversion, and a null conversion result becomes an
                // empty string.
                ugcExt?.let { TimeUtils.timeConversion(it.duration.toInt()) ?: "" } ?: ""
            } else ""), //视频时长
            "extra_key_card_from" to cardFromForUI.toString(), //card_from
            "extra_key_is_follow_up" to (uploader?.hasFollow ?: false).toString(), //是否关注该up主
            "extra_key_label_icon" to agIcon,
            "extra_key_hover_subtitle" to hoverSubTitle,
            "extra_key_hover_title" to hoverTitle,
            "extra_key_live_badge" to (AutoPlayUtils.isLive(cardType) || AutoPlayUtils.isLiveAd(this)).toString(),
            "extra_key_horizontal_url" to horizontalUrl,
            "extra_key_jump_text" to (jumps?.firstOrNull()?.jumpText ?: ""),
            "extra_key_only_subtitle" to subtitle
        )

        return extra
    }

    /**
     * Creates the map on the first put, so tags stays null until a tag is stored. A second put
     * with the same key replaces the earlier value.
     */
    fun putTag(key: String, value: Any) {
        if (tags == null) {
            tags = mutableMapOf()
        }
        tags?.put(key, value)
    }

    /**
     * Returns null both when the key was never stored and when the map was never created.
     */
    fun getTag(key: String): Any? {
        return tags?.get(key)
    }

    fun putIsPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    /**
     * Returns the flag boxed as Any?; it is never null.
     */
    fun getIsPlaying(): Any? {
        return isPlaying
    }

    /**
     * Returns the first label with labelType 3, copied into a LabelType3. It returns null when
     * labels is null or no label matches.
     */
    override fun getType3Label(): LabelType3? {
        return labels?.let {
            for (label in it) {
                if (label.labelType == 3) {
                    return LabelType3(label.text, label.textColor, label.borderColor, label.bold)
                }
            }
            return null
        }
    }

    /**
     * First label whose labelType is 9, or null when labels is null or none matches.
     */
    override fun getTypeFeedLabel(): Label? {
        return labels?.firstOrNull { it.labelType == 9 }
    }

    /**
     * Style 4 with a link ending in .json gives 2. Any other non-null style gives 1, including
     * style 4 with a .png link. No cornermark, or no style, gives null.
     */
    override fun getCornerMarkType(): Int? {
        if (cornermark?.style == 4 && getCornerMarkUrl()?.endsWith(".json") == true) {
            return 2
        } else {
            if (cornermark?.style != null) {
                return 1
            }
            return null
        }
    }

    /**
     * Null unless the cornermark exists and has non-empty text. The badge copies text, cover,
     * background color and bold from that cornermark.
     */
    override fun getBadge(): BadgeContent? {
        return cornermark?.takeIf {
            !it.text.isNullOrEmpty()
        }?.let {
            BadgeContent().apply {
                cornerText = it.text
                cornerImage = it.cover
                badgeType = if (cornerText.isNullOrEmpty() && !cornerImage.isNullOrEmpty()) 2 else 1
                badgeColor = it.bgColor
                bold = it.bold
            }
        }
    }

    override fun getDeleteCardType(): DeleteCardType? {
        return deleteManagerType
    }

    /**
     * Copies only the listed fields into a fresh card; every other field keeps its default. Nested
     * objects and lists are assigned by reference, so the copy shares them with the source.
     */
    fun clone(): AutoPlayCard {
        return AutoPlayCard().apply {
            cardTypeId = this@AutoPlayCard.cardTypeId
            cardTypeName = this@AutoPlayCard.cardTypeName
            title = this@AutoPlayCard.title
            cardType = this@AutoPlayCard.cardType
            cardFrom = this@AutoPlayCard.cardFrom
            // Same ordering rule as in readFrom: cardFrom's setter copies into
            // cardFromForUI, so the explicit copy has to come second to keep a value that
            // differed.
            cardFromForUI = this@AutoPlayCard.cardFromForUI
            attribute = this@AutoPlayCard.attribute
            cardId = this@AutoPlayCard.cardId
            hoverTitle = this@AutoPlayCard.hoverTitle
            hoverSubTitle = this@AutoPlayCard.hoverSubTitle
            subtitle = this@AutoPlayCard.subtitle
            horizontalUrl = this@AutoPlayCard.horizontalUrl
            verticalUrl = this@AutoPlayCard.verticalUrl
            desc = this@AutoPlayCard.desc
            watchProgress = this@AutoPlayCard.watchProgress
            payment = this@AutoPlayCard.payment
            catalog = this@AutoPlayCard.catalog
            jumps = this@AutoPlayCard.jumps
            cornermark = this@AutoPlayCard.cornermark
            cornermarks = this@AutoPlayCard.cornermarks
            labels = this@AutoPlayCard.labels
            uploader = this@AutoPlayCard.uploader
            autoPlay = this@AutoPlayCard.autoPlay
            pgcExt = this@AutoPlayCard.pgcExt
            ugcExt = this@AutoPlayCard.ugcExt
            esportExt = this@AutoPlayCard.esportExt
            serialExt = this@AutoPlayCard.serialExt
            playList = this@AutoPlayCard.playList
            serverInfo = this@AutoPlayCard.serverInfo
            recommendSceneCard = this@AutoPlayCard.recommendSceneCard
            ogvCollection = this@AutoPlayCard.ogvCollection
        }
    }

    /**
     * UGC 合集特有信息
     */
    @JSONField(name = "ugc_season_extra")
    var ugcSeasonExtra: UgcSeasonExtra? = null

    @JSONField(name = "up_down_mode")
    var upDownMode: Int = 0

    /**
     * Nullable though it defaults to empty. getEpisodeSubtitle and several getCardSubTitle
     * branches return it as is, so callers can receive null.
     */
    @JSONField(name = "subtitle2")
    var subtitle2: String? = ""

    var isNotShowGuide: Boolean = false
    var closeEndVipGuide: Boolean = false

    /**
     * Null or empty marks a non-search card. When it is non-empty, getCardInfo, getCardSubTitle
     * and getCardExtra switch to their search rules.
     */
    var searchType: String? = null

    var searchShowBackgroundBg: Boolean = false

    var forceSkip: Boolean = false

    @JSONField(name = "index_scene_card")
    var indexSceneCard: String? = null

    @JSONField(name = "dm_ext")
    var dmExt: String? = null

    var mOuterAccessKey: String? = null

    var mobileAccessCode: String? = null

    @JSONField(name = "ogv_collection")
    var ogvCollection: OGVCollection? = null

    @Transient
    var serialHasMoreDown: Boolean = true

    @Transient
    var requestPlaylistPlayType: Int = 0

    @Transient
    // 联合播放：serial是否还有更多上方分p
    var serialHasMoreUp: Boolean = false

    @Transient
    // 联合播放：ogv是否还有更多下方分p
    var ogvHasMoreDown: Boolean = true

    @Transient
    var liveShare: LiveShareData? = null

    @Transient
    var serialCardsMutable: MutableList<AutoPlayCard>? = null

    @Transient
    var ogvCardsMutable: MutableList<AutoPlayCard>? = null

    // 分p高亮逻辑
    @JSONField(name = "high_light")
    var highLightList: MutableList<HighLight>? = null

    @JSONField(name = "jump_line")
    var jumpLine: JumpLine? = null

    @JSONField(name = "activity_info")
    var activityInfo: ActivityInfo? = null

    @JSONField(name = "shop_ext")
    var shopExt: ShopExt? = null

    @JSONField(name = "toast")
    var backHome: BackHome? = null

    @JSONField(name = "fullscreen_play")
    var fullscreenPlay: Int = 0

    @JSONField(name = "bottom_buttons")
    var bottomButtons: List<BottomButton>? = null

    @JSONField(name = "endpage_button")
    var endPageButton: List<LiveButton>? = null

    @JSONField(name = "proj_ext")
    var projExt: ProjExt? = null

    @JSONField(name = "charging_ext")
    var chargingExt: ChargingExt? = null

    @JSONField(name = "channel_ext")
    var channelExt: ChannelExt? = null

    @JSONField(name = "continue_watch")
    var continueWatch: ContinueWatch? = null

    @JSONField(name = "extended_desc")
    var extendedDesc: ExtendedDesc? = null

    @JSONField(name = "playlist_tab")
    var playListTabs: List<PlayListTab>? = null

    @JSONField(name = "infoc_ext")
    var infocExt: InfocExt? = null

    @JSONField(name = "kid_ext")
    var kidExt: KidExt? = null

    @JSONField(name = "ogv_186_play_control")
    var ogv186PlayControl: Ogv186PlayControl? = null

    @JSONField(name = "multiple_page_count")
    var pageCount: Long = 0

    @JSONField(name = "live_ext")
    var liveExt: LiveExt? = null

    @JSONField(name = "operation_ext")
    var operationExt: OperationExt? = null

    @JSONField(name = "topic_ext")
    var topicExt: TopicExt? = null

    @JSONField(name = "cheese_ext")
    var cheeseExt: CheeseExt? = null

    @JSONField(name = "proj_token")
    var projToken: AuthInfo? = null

    @JSONField(name = "proj_extra")
    var projExtra: JSONObject? = null

    @JSONField(name = "purchase_entry")
    var purchaseEntry: PurchaseEntry? = null

    /**
     * Read only by get169FeedCardGroup in this file.
     */
    @JSONField(name = "show_sub_title_169")
    var showSubTitleFlag: Int = 0

    override fun getItemViewType(): ZoneIndexType {
        return ZoneIndexType.CARD
    }

    /**
     * The write order is the wire format. readFrom must read the same fields in the same order
     * with matching types, after the base data written by super. Fields not written here, such as
     * serialExt, cornermarks, tags and the transient state, come back as defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(cardTypeId)
        parcel.writeString(cardTypeName)
        parcel.writeInt(cardType)
        parcel.writeInt(cardFrom)
        parcel.writeInt(cardFromForUI)
        parcel.writeLong(attribute)
        parcel.writeLong(cardId)
        parcel.writeString(hoverTitle)
        parcel.writeString(hoverSubTitle)
        parcel.writeString(subtitle)
        parcel.writeString(horizontalUrl)
        parcel.writeString(verticalUrl)
        parcel.writeString(desc)
        parcel.writeParcelable(watchProgress, flags)
        parcel.writeParcelable(payment, flags)
        parcel.writeParcelable(catalog, flags)
        // writeTypedList accepts a null list, and the matching createTypedArrayList in readFrom
        // gives back null for it.
        parcel.writeTypedList(jumps)
        parcel.writeParcelable(cornermark, flags)
        parcel.writeTypedList(labels)
        parcel.writeParcelable(uploader, flags)
        parcel.writeParcelable(autoPlay, flags)
        parcel.writeParcelable(pgcExt, flags)
        parcel.writeParcelable(ugcExt, flags)
        parcel.writeTypedList(playList)
        parcel.writeString(regionSceneCard)
        parcel.writeString(mOuterAccessKey)
        parcel.writeString(mobileAccessCode)
        parcel.writeString(serverInfo)
        parcel.writeParcelable(adExt, flags)
        parcel.writeString(schema)
        parcel.writeString(recommendSceneCard)
        parcel.writeString(focusedBgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirror of writeToParcel: readFromParcel restores the base fields first so the stream
     * position lines up. Strings read as null become empty through orEmpty for the non-null
     * fields.
     */
    private fun readFrom(parcel: Parcel) = apply {
        readFromParcel(parcel)
        cardTypeId = parcel.readInt()
        cardTypeName = parcel.readString().orEmpty()
        cardType = parcel.readInt()
        cardFrom = parcel.readInt()
        // Must follow the cardFrom read, because that setter already copied cardFrom into
        // cardFromForUI. This read restores the UI value that was written separately.
        cardFromForUI = parcel.readInt()
        attribute = parcel.readLong()
        cardId = parcel.readLong()
        hoverTitle = parcel.readString().orEmpty()
        hoverSubTitle = parcel.readString().orEmpty()
        subtitle = parcel.readString().orEmpty()
        horizontalUrl = parcel.readString().orEmpty()
        verticalUrl = parcel.readString().orEmpty()
        desc = parcel.readString().orEmpty()
        watchProgress = parcel.readParcelable(WatchProgress::class.java.classLoader)
        payment = parcel.readParcelable(Payment::class.java.classLoader)
        catalog = parcel.readParcelable(Catalog::class.java.classLoader)
        jumps = parcel.createTypedArrayList(Jump.CREATOR)
        cornermark = parcel.readParcelable(Cornermark::class.java.classLoader)
        labels = parcel.createTypedArrayList(Label.CREATOR)
        uploader = parcel.readParcelable(Uploader::class.java.classLoader)
        autoPlay = parcel.readParcelable(AutoPlay::class.java.classLoader)
        pgcExt = parcel.readParcelable(PgcExt::class.java.classLoader)
        ugcExt = parcel.readParcelable(UgcExt::class.java.classLoader)
        playList = parcel.createTypedArrayList(Play.CREATOR)
        regionSceneCard = parcel.readString()
        mOuterAccessKey = parcel.readString()
        mobileAccessCode = parcel.readString()
        serverInfo = parcel.readString().orEmpty()
        adExt = parcel.readParcelable(AdExt::class.java.classLoader)
        schema = parcel.readString()
        recommendSceneCard = parcel.readString()
        focusedBgColor = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<AutoPlayCard> {
        /**
         * Starts from a default card, so every field that readFrom skips keeps its constructor
         * default.
         */
        override fun createFromParcel(parcel: Parcel): AutoPlayCard {
            return AutoPlayCard().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<AutoPlayCard?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Summary of a few identity fields only; no other field appears in the string.
     */
    override fun toString(): String {
        return "cardType: $cardType cardId: $cardId title: $title feedDisplayId: $feedDisplayId feedDisplayPos： $feedDisplayPos"
    }

    /**
     * Parsed from card_jump_time, but neither parcelled nor copied by clone.
     */
    @JSONField(name = "card_jump_time")
    var cardJumpTime: Long = 0

    var perfParams: BusinessPerfParams? = null
}
