/*
 * Holds one watch-history entry parsed by fastjson and presents it as an ICardInfo card. Each
 * text, icon and cover getter decides by which optional section is present. Series or live entries
 * read the top-level subtitles, then ugcExt is tried, and after that bangumi or cheese. The nested
 * classes are the JSON shapes of those sections. tuneForCloud rewrites a negative progress to the
 * full duration, which changes what seekPosition and getCardExtra report.
 */
package com.galrator.tv.yst.api.history

import android.text.TextUtils
import androidx.annotation.Keep
import app.core.NumberParser
import app.core.PlayHistoryFormatter
import app.core.StringRes2
import com.bilibili.base.BiliContext
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.api.LabelType3
import com.galrator.tv.yst.api.SubTitle
import com.galrator.tv.yst.api.main.EventModel
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

@Keep
class PlayHistory : ICardInfo {
    @kotlin.jvm.JvmField
    var kid: Long = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "cid")
    var cid: Long = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "epid")
    var epid: Long = 0

    /**
     * The JSON key is "oid", but the Kotlin and JVM field name is aid.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "oid")
    @kotlin.jvm.JvmField
    var aid: Long = 0

    @kotlin.jvm.JvmField
    var duration: Long = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "season_id")
    @kotlin.jvm.JvmField
    var seasonId: Long = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "cornermark")
    @kotlin.jvm.JvmField
    var badgeContent: BadgeContent? = null

    var title: String? = null

    var catalogId : String? = null

    @kotlin.jvm.JvmField
    var catalog: Catalog? = null

    @kotlin.jvm.JvmField
    var page: Page? = null

    @kotlin.jvm.JvmField
    var bangumi: Bangumi? = null

    var cheese: Cheese? = null

    /**
     * Read from "view_at" and printed by toString.
     */
    @kotlin.jvm.JvmField
    @com.alibaba.fastjson.annotation.JSONField(name = "view_at")
    var timestamp: Long = 0

    /**
     * Read from "pro". seekPosition and the progress percentage in getCardExtra read it together
     * with duration.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "pro")
    @kotlin.jvm.JvmField
    var progress: Long = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "cover")
    @kotlin.jvm.JvmField
    var cover: String? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "dt")
    @kotlin.jvm.JvmField
    var device: Int = 0

    @kotlin.jvm.JvmField
    var type: Int = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "count")
    @kotlin.jvm.JvmField
    var pageCount: Int = 0

    @kotlin.jvm.JvmField
    var selected : Boolean = false

    @kotlin.jvm.JvmField
    var date : Int = 0 //0-today 1-yesterday 2-earlier

    @kotlin.jvm.JvmField
    var business : String? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "sub_type")
    var subType = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "serial_id")
    var serialId : Long = 0

    @com.alibaba.fastjson.annotation.JSONField(name = "scene_card")
    var sceneCard: SceneCard? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "region_scene_card")
    var regionSceneCard: String? = null

    @kotlin.jvm.JvmField
    var upper: Upper? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "ugc_ext")
    var ugcExt: UgcExt? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "subtitles")
    var subtitles: List<SubTitle>? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "live")
    var live: Live? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "event")
    var event: EventModel? = null

    /**
     * When it is non-empty, getCardInfo shows it as-is instead of the
     * PlayHistoryFormatter.formatTime text.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "view_at_str")
    var viewAtStr: String? = null

    /**
     * Returns null when page is absent. If page.part is non-empty it is used, otherwise the page
     * number is formatted into the history_av_subtitle string.
     */
    val avPageTitle: String?
        get() = page?.let { page ->
            if (!TextUtils.isEmpty(page.part)) {
                page.part
            } else {
                BiliContext.application()!!.getString(StringRes2.history_av_subtitle, page.page)
            }
        }

    /**
     * Requires bangumi to be non-null, because the !! throws otherwise. A numeric title such as
     * "3" is wrapped in history_bangumi_subtitle, while any other title is appended raw. A space
     * and longTitle always follow, so a null longTitle is appended as the text "null".
     */
    val bangumiSubtitle: String
        get() {
            val sb = StringBuilder()
            val bgm = bangumi!!
            if (NumberParser.isNumber(bgm.title)) {
                sb.append(
                    BiliContext.application()!!.getString(
                        StringRes2.history_bangumi_subtitle,
                        bgm.title
                    )
                )
            } else {
                sb.append(bgm.title)
            }
            return sb.append(" ").append(bgm.longTitle).toString()
        }

    val seekPosition: Long
        get() {
            val duration = duration
            val progress = progress
            //剩余不超过5时从头开始播放，否则按照进度继续播放
            return if (duration - progress <= 5L) {
                0
            } else {
                progress
            }
        }

    fun isBangumi(): Boolean = bangumi != null

    fun isCheese(): Boolean = cheese != null

    fun isLive(): Boolean = live != null

    /**
     * Only type 4 counts as PGC. This check is independent of whether bangumi is present.
     */
    fun isPgc() : Boolean = type == 4

    fun isSeries() : Boolean = business == "series"

    fun hasPage(): Boolean = page != null

    override fun getCardTitle(): String? {
        return title
    }

    /**
     * Checks run in order and the first match wins. Series or live entries return only
     * subtitles[0].text and never fall through to ugcExt. An ugcExt with an empty list returns
     * null without reaching the bangumi or cheese branches.
     */
    override fun getCardSubTitle(): String? {
        // 合集
        if (isSeries() || isLive()) {
            if (subtitles != null
                && subtitles!!.isNotEmpty()
            ) {
                if (subtitles!![0] != null) {
                    return subtitles!![0].text
                }
            }
            return null
        }
        if (ugcExt != null) {
            if (ugcExt!!.subtitles != null && ugcExt!!.subtitles!!.isNotEmpty()) return ugcExt!!.subtitles!![0].text
            return null
        }
        if (bangumi != null) {
            // The prefix 看到 is prepended to the episode text built by
            // PlayHistoryFormatter.formatEpisode.
            return "看到" + PlayHistoryFormatter.formatEpisode(this)
        } else if (cheese != null) {
            return "看到" + cheese!!.title
        }
        return null
    }

    override fun getProjEpisodeSubtitle(): String? {
        return null
    }

    override fun getEpisodeSubtitle(): String? {
        return null
    }

    /**
     * Live entries take subtitles[0].icon. All others, series included, take the icon from the
     * first ugcExt subtitle. Every other case falls through to null.
     */
    override fun getCardPortrait(): String? {
        if (isLive()) {   // 直播头像角标
            if (subtitles != null && subtitles!!.isNotEmpty()) {
                return subtitles!![0].icon
            }
        } else { // 非直播头像角标
            if (ugcExt != null && ugcExt!!.subtitles != null) {
                if (ugcExt!!.subtitles!!.size > 0) return ugcExt!!.subtitles!![0].icon
                return null
            }
        }
        return null
    }

    /**
     * Prefers a non-empty bangumi cover, then a non-empty cheese cover, and otherwise uses the
     * top-level cover, which may be null.
     */
    override fun getCardCover(): String? {
        if (bangumi != null && !TextUtils.isEmpty(bangumi!!.cover)) {
            return bangumi!!.cover
        }
        if (cheese != null && !TextUtils.isEmpty(cheese!!.cover)) {
            return cheese!!.cover
        }
        return cover
    }

    override fun getCardExtra(): Map<String, String>? {
        val params = HashMap<String, String>()
        // A live entry that is on air is marked with card type "4" and gets no progress key.
        if (live?.onLive == true) {
            params["extra_key_card_type"] = "4"
        } else {
            // A zero duration is guarded here so the division below cannot divide by zero.
            if (duration == 0L) {
                params["extra_key_progress"] = "0"
            } else {
                // This is integer percentage progress: progress 30 with duration 120 gives 3000 /
                // 120 = "25".
                params["extra_key_progress"] = (progress * 100 / duration).toString()
            }
        }
        return params
    }

    /**
     * Every history card reports display type 2.
     */
    override fun getCardDisplayType(): Int {
        return 2
    }

    override fun getBadge(): BadgeContent? {
        return badgeContent
    }

    override fun getTypeFeedLabel(): Label? {
        return null
    }

    override fun getType3Label(): LabelType3? {
        return null
    }

    /**
     * Reads the second subtitle entry, while getCardSubTitle reads the first. Series, live and
     * ugcExt entries with fewer than two entries return null rather than a time. Only the
     * remaining entries show viewAtStr or the formatted view time.
     */
    override fun getCardInfo(): String? {
        if (isSeries() || isLive()) {
            return if (subtitles != null && subtitles!!.size > 1) {
                if (subtitles!![1] != null) subtitles!![1].text else null
            } else null
        } else if (ugcExt != null) {
            return if (ugcExt!!.subtitles != null && ugcExt!!.subtitles!!.size >= 2) {
                ugcExt!!.subtitles!![1].text
            } else null
        }

        return if (TextUtils.isEmpty(viewAtStr)) PlayHistoryFormatter.formatTime(this) else viewAtStr
    }

    override fun get169FeedCardGroup(): FeedCardInfoOptimize169Group? = null

    override fun getDeleteCardType(): DeleteCardType? {
        return DeleteCardType.History
    }

    override fun getCornerMarkUrl(): String? = badgeContent?.link

    /**
     * A badge of type 1 whose link ends in ".json" yields 2. An empty or missing link yields 1,
     * and any other non-empty link yields null. For example, type 1 with "a.json" gives 2, and
     * type 0 with "a.png" gives null.
     */
    override fun getCornerMarkType(): Int? {
        val cornerMarkUrl = getCornerMarkUrl()
        if (badgeContent?.type == 1 &&
            !TextUtils.isEmpty(cornerMarkUrl) && cornerMarkUrl!!.endsWith(
                ".json")){
            return 2
        }
        return if (TextUtils.isEmpty(cornerMarkUrl)) {
            1
        } else {
            null
        }
    }

    /**
     * Prints only a subset of the fields, and page and bangumi use their default object toString.
     */
    override fun toString(): String {
        return "PlayHistory{" +
                "aid=" + aid +
                ", progress=" + progress +
                ", duration=" + duration +
                ", timestamp=" + timestamp +
                ", seasonId=" + seasonId +
                ", title='" + title + '\''.toString() +
                ", page=" + page +
                ", bangumi=" + bangumi +
                '}'.toString()
    }

    /**
     * A negative progress becomes duration. Afterwards seekPosition returns 0, and getCardExtra
     * reports "100" when duration is non-zero.
     */
    fun tuneForCloud() {
        if (progress < 0) progress = duration
    }

    /**
     * The page section that avPageTitle reads for its part name or page number.
     */
    @Keep
    class Page {
        @kotlin.jvm.JvmField
        var cid: Long = 0

        var duration: Long = 0

        @kotlin.jvm.JvmField
        var page: Int = 0

        @kotlin.jvm.JvmField
        var part: String? = null
    }

    @Keep
    class Upper {
        @kotlin.jvm.JvmField
        var mid: String? = null

        @kotlin.jvm.JvmField
        var name: String? = null

        @kotlin.jvm.JvmField
        var face: String? = null
    }

    @Keep
    class Season {

        @com.alibaba.fastjson.annotation.JSONField(name = "season_id")
        var seasonId: Long = 0

        var title: String? = null

    }

    /**
     * This is the subtitle source for entries that are neither series nor live. Index 0 feeds the
     * subtitle and portrait, and index 1 feeds getCardInfo.
     */
    @Keep
    class UgcExt {
        @com.alibaba.fastjson.annotation.JSONField(name = "list_subtitles")
        var subtitles: List<Subtitle>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "is_charging")
        var thisIsChargingVideo = false
    }

    /**
     * One line of card text with an optional icon and a jump_to value.
     */
    @Keep
    class Subtitle {
        @com.alibaba.fastjson.annotation.JSONField(name = "text")
        var text: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "icon")
        var icon: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "jump_to")
        var jump_to: String? = null
    }

    @Keep
    class Catalog {

        @com.alibaba.fastjson.annotation.JSONField(name = "catalog_id")
        @kotlin.jvm.JvmField
        var catalogId: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "catalog_name")
        var catalogName: String? = null

    }

    @Keep
    class Bangumi {

        @com.alibaba.fastjson.annotation.JSONField(name = "ep_id")
        @kotlin.jvm.JvmField
        var epId: Long = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "long_title")
        var longTitle: String? = null

        @kotlin.jvm.JvmField
        var title: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "resource_from")
        @kotlin.jvm.JvmField
        var resourceFrom: String? = null

        @kotlin.jvm.JvmField
        var cover: String? = null

    }

    @Keep
    class Cheese {

        @com.alibaba.fastjson.annotation.JSONField(name = "ep_id")
        var epId: Long = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "long_title")
        var longTitle: String? = null

        var title: String? = null

        var cover: String? = null

    }


    /**
     * onLive decides whether getCardExtra sends the live card type instead of progress.
     */
    @Keep
    class Live {
        @com.alibaba.fastjson.annotation.JSONField(name = "on_live")
        var onLive = false

        @com.alibaba.fastjson.annotation.JSONField(name = "live_at")
        var liveAt: String? = null
    }

    /**
     * The JSON shape of "scene_card". Nothing in this file reads its fields.
     */
    @Keep
    class SceneCard {
        @com.alibaba.fastjson.annotation.JSONField(name = "mode")
        var mode: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "title")
        var title: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "primary_tab")
        var primaryTab: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "content_id")
        var contentId: Long = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "content_type")
        var contentType = 0
    }

    /**
     * Values for the date field.
     */
    companion object {
        const val DATE_TODAY = 0
        const val DATE_YESTERDAY = 1
        const val DATE_WEEK = 1
        const val DATE_MONTH = 1
        const val DATE_EARLIER = 2
    }
}
