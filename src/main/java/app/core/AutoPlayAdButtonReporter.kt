/*
 * Sends analytics and ad-event reports for the buttons, detail jumps and fullscreen expansions of
 * autoplay ad cards, building each payload from the card's adExt and BiliConfig. Button clicks and
 * shows always report, to a local-inline or qifei-inline action depending on
 * AutoPlayUtils.isUriAd. Detail and fullscreen reports are deduplicated through three in-memory
 * key sets. Because the instance is a singleton, those sets persist across calls, and only the
 * per-feed set can be cleared, through resetReportUnique.
 */
package app.core

import android.os.Bundle
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.ad.IAdBtnReport
import java.util.HashMap
import java.util.HashSet
import javax.inject.Singleton

/**
 * Carries the dedup state for every card it reports. reportGotoDetail and reportGotoFullscreen
 * share uniqueKeysByFeed, so whichever runs first for a card suppresses the other's neuron click
 * until resetReportUnique clears that feed.
 */
@Singleton
class AutoPlayAdButtonReporter : IAdBtnReport {


    // 每个 feedId 对应一个 uniqueKey 集合（去重）
    private val uniqueKeysByFeed: HashMap<String, HashSet<String>> =
        hashMapOf()

    /**
     * Card keys whose OTT_inline_jump event has already been sent by reportInlineDetailClick.
     * Nothing in this class ever clears this set.
     */
    private val inlineClickedKeys: HashSet<String> = hashSetOf()
    /**
     * Unique keys from buildUniqueKey for detail clicks already sent. It is shared by
     * reportDetailButtonClick and reportInlineDetailClick, so either one blocks the other for the
     * same card, and resetReportUnique does not clear it.
     */
    private val reportedKeys: HashSet<String> = hashSetOf()

    /**
     * Builds the base payload shared by reportBtnClick and reportBtnShow. It returns a fresh
     * mutable map so that callers can append effect-ad and avid fields.
     */
    private fun buildParams(
        card: AutoPlayCard?,
        position: Int,
        buttonName: String,
        playStatus: Int
    ): MutableMap<String, String> {
        // A null card or adExt falls back to an empty creative_id rather than failing.
        val creativeId = card?.adExt?.getReportId() ?: ""
        return mutableMapOf<String, String>().apply {
            put("creative_id", creativeId)
            // Any status other than 1 is reported as "2", so a playStatus of 0 or 3 both become
            // "2".
            put("play_status", if (playStatus == 1) "1" else "2")
            put("button_name", buttonName)
            // The position is zero-based on input and one-based in the report, so 0 is sent as
            // "1".
            put("pos", (position + 1).toString())
            // ad_from is added only for URI ads, so non-URI payloads have no such key at all.
            if (AutoPlayUtils.isUriAd(card)) {
                put("ad_from", card?.adExt?.adFrom ?: "")
            }

        }
    }

    /**
     * 生成唯一 key（creativeId 或 cardId + feedPosition + buttonName）用于去重
     */
    private fun buildUniqueKey(card: AutoPlayCard?, buttonName: String): String {
        val fb = card?.adExt
        val creativeId =
            if (fb != null && fb.isBiliAd()) "${fb.mCreativeId}" else ""
        // A creative id that is empty (non-Bili ad) or "0" is replaced by cardId. For example,
        // creative 0, cardId 55, feedPosition 3 and the 查看详情 text give
        // "55_3_查看详情_top_check_detail_click". With a null card the result starts with "_0_".
        val prefix = if (creativeId.isEmpty() || creativeId == "0") (card?.cardId?.toString() ?: "") else creativeId
        val feedPos = fb?.feedPosition ?: 0
        return "${prefix}_${feedPos}_${buttonName}_top_check_detail_click"
    }

    /**
     * Keys a card by its Bili creative id and feedPosition only. Non-Bili ads at the same feed
     * position therefore produce the same key and deduplicate against each other.
     */
    private fun buildCardKey(card: AutoPlayCard?): String {
        val fb = card?.adExt
        val creativeId =
            if (fb != null && fb.isBiliAd()) "${fb.mCreativeId}" else ""
        val feedPos = card?.adExt?.feedPosition ?: 0
        return "$creativeId _$feedPos"
    }

    /**
     * 上报“查看详情” neuron 点击事件，按 uniqueKey 去重
     */
    private fun reportDetailButtonClick(
        card: AutoPlayCard?,
        position: Int,
        btnText: String,
        playStatus: Int,
    ) {
        // Only the exact 查看详情 text is reported here; any other button text returns without
        // touching reportedKeys.
        if (btnText != "查看详情") return
        val fb = card?.adExt
        val creativeId =
            if (fb != null && fb.isBiliAd()) "${fb.mCreativeId}" else ""
        val video = fb?.video
        // The material id depends on the video type: roomId for live, avid for AV, and url for H5.
        // Any other type, or no video at all, gives an empty string.
        val materialId = when (video?.type) {
            VIDEO_TYPE_LIVE -> "${video.roomId}"
            VIDEO_TYPE_AV -> "${video.avid}"
            VIDEO_TYPE_H5 -> video.url ?: ""
            else -> ""
        }

        // 构建参数并上报
        val uniqueKey = buildUniqueKey(card, btnText)
        // Sends the event only the first time a key is seen. The key is recorded after the send,
        // so this one-time guard holds only while calls happen one at a time.
        if (!reportedKeys.contains(uniqueKey)) {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-recommend.top-check-detail.0.click",
                mutableMapOf(
                    "aid" to creativeId,
                    "brush" to (fb?.feedPage?.toString() ?: ""),
                    //按钮名称，头部广告是「查看详情」
                    "button_name" to btnText,
                    //位置，头部广告固定为「1」
                    "position" to "1",
                    //新版位置
                    "new_position" to (card?.feedDisplayPos?.toString() ?: ""),
                    "sales_type" to (fb?.salesType ?: ""),
                    //广告样式，固定「161」
                    "card_type" to (fb?.adSubType ?: ""),
                    "material_type" to (fb?.video?.type?.toString() ?: ""),
                    "play_status" to if (playStatus == 1) "1" else "2",
                    "material_id" to materialId,
                    "teenager_mode" to "${BiliConfig.getHomeModeStorage()}",
                    "top_speed" to BiliConfig.getTopSpeed(),
                    "request_id" to (fb?.mRequestId ?: ""),
                    "splash_request_id" to (fb?.splashRequestId ?: ""),
                    "track_id" to (fb?.splashTrackId ?: ""),
                )
            )
            reportedKeys.add(uniqueKey)
        }
    }

    // 161/162 广告样式的 inline 跳转上报
    private fun reportInlineDetailClick(
        card: AutoPlayCard?,
        playStatus: Int,
    ) {
        // Returns silently when the card or its adExt is missing, sending neither the inline jump
        // nor the neuron click.
        card ?: return
        val fb = card.adExt ?: return
        val cardKey = buildCardKey(card)
        val video = fb.video
        val materialId = when (video?.type) {
            VIDEO_TYPE_LIVE -> "${video.roomId}"
            VIDEO_TYPE_AV -> "${video.avid}"
            VIDEO_TYPE_H5 -> video.url ?: ""
            else -> ""
        }
        // 1) inline 跳转点击上报，按 cardKey 去重
        val bundle = Bundle().apply {
            putString("creative_id", "${fb.mCreativeId}")
            putString("request_id", fb.mRequestId ?: "")
            putString("splash_request_id", fb.splashRequestId ?: "")
            putString("track_id", fb.splashTrackId ?: "")
            putString("card_type", fb.adSubType ?: "")
            putString("ads_phase", "2")
            putString("position", "1")
            putString("new_position", card.feedDisplayPos?.toString() ?: "")
            putString("material_type", "${video?.type ?: ""}")
            putString("material_id", materialId)
            putString("teenager_mode", "${BiliConfig.getHomeModeStorage()}")
            putString("top_speed", BiliConfig.getTopSpeed())

            // Unlike buildParams, play_status is passed through raw here and in the neuron map
            // below, so 0 stays "0" instead of becoming "2".
            putString("play_status", "$playStatus")
            putString("button_name", "查看详情")
        }
        // The inline jump is deduplicated by cardKey in its own set, separately from the neuron
        // click, so each one can be sent once on its own.
        if (!inlineClickedKeys.contains(cardKey)) {
            AdEventHandler.inlineClick(fb, "OTT_inline_jump",true, bundle)
            inlineClickedKeys.add(cardKey)
        }

        // 2) playStatus 不为 1 时补一条 neuron 点击
        if (playStatus == 1) return

        // Builds the same unique key that reportDetailButtonClick uses for 查看详情. A detail click
        // already reported from the button path therefore suppresses this one, and the reverse
        // also holds.
        val creativeId = if (fb.isBiliAd()) "${fb.mCreativeId}" else ""
        val key = buildUniqueKey(card, "查看详情")
        if (reportedKeys.contains(key)) return

        NeuronReportHelper.reportClick(
            "ott-platform.ott-recommend.top-check-detail.0.click",
            mutableMapOf<String, String>().apply {
                putAll(
                    mapOf(
                        "aid" to creativeId,
                        "brush" to "${fb.feedPage}",
                        "button_name" to "查看详情",
                        "position" to "1",
                        "new_position" to (card.feedDisplayPos?.toString() ?: ""),
                        "sales_type" to (fb.salesType ?: ""),
                        "card_type" to (fb.adSubType ?: ""),
                        "material_type" to (video?.type?.toString() ?: ""),
                        "play_status" to "${playStatus}",
                        "material_id" to materialId,
                        "teenager_mode" to "${BiliConfig.getHomeModeStorage()}",
                        "top_speed" to BiliConfig.getTopSpeed(),
                        "request_id" to (fb.mRequestId ?: ""),
                        "splash_request_id" to (fb.splashRequestId ?: ""),
                        "track_id" to (fb.splashTrackId ?: ""),
                    )
                )
            }
        )
        reportedKeys.add(key)
    }

    /**
     * Sends OTT_inline_click with click_from and click_type fields. It has no dedup of its own and
     * relies on reportGotoFullscreen's early return to avoid repeats.
     */
    private fun reportInlineClick(card: AutoPlayCard?, position: Int) {
        card ?: return
        val fb = card.adExt ?: return
        val video = fb.video
        val materialId = when (video?.type) {
            VIDEO_TYPE_LIVE -> "${video.roomId}"
            VIDEO_TYPE_AV -> "${video.avid}"
            VIDEO_TYPE_H5 -> video.url ?: ""
            else -> ""
        }
        val bundle = Bundle().apply {
            putString("creative_id", "${fb.mCreativeId}")
            putString("request_id", fb.mRequestId ?: "")
            putString("splash_request_id", fb.splashRequestId ?: "")
            putString("track_id", fb.splashTrackId ?: "")
            putString("card_type", fb.adSubType ?: "")
            putString("ads_phase", "2")
            putString("click_from", "2")
            putString("material_type", "${video?.type ?: ""}")
            putString("material_id", materialId)
            putString("click_type", "3")
            putString("position", "1")
            putString("new_position", card.feedDisplayPos?.toString() ?: "")
            putString("teenager_mode", "${BiliConfig.getHomeModeStorage()}")
            putString("top_speed", BiliConfig.getTopSpeed())
        }
        AdEventHandler.inlineClick(fb, "OTT_inline_click",true, bundle)
    }

    /**
     * Always sends one neuron click. URI ads with adSubType "161" also go through the deduplicated
     * detail report.
     */
    override fun reportBtnClick(
        card: AutoPlayCard?,
        position: Int,
        btnText: String,
        playStatus: Int,
    ) {
        val ad = AutoPlayUtils

        // The URI-ad check selects the local-inline action; every other card, including a null
        // one, uses qifei-inline.
        val actionName = if (ad.isUriAd(card)) {
            "ott-platform.play-control.tv-recommend.local-inline.click"
        } else {
            "ott-platform.play-control.tv-recommend.qifei-inline.click"
        }
        // Effect-ad fields are appended after the base params. Because MutableMap.put overwrites,
        // any key they share with the base map takes the appended value.
        val params = buildParams(card, position, btnText, playStatus).apply {
            EffectAdReportHelper.appendEffectAdParams(this, card)
            if (ad.isSyxgEffectAd(card)) {
                put("avid", card?.adExt?.video?.avid?.toString() ?: "")
            }
        }
        NeuronReportHelper.reportClick(actionName, params)

        // 161 广告样式“查看详情”额外上报
        if (ad.isUriAd(card) && card?.adExt?.adSubType == "161") {
            // This only sends anything when btnText is 查看详情 and the unique key has not been seen
            // before.
            reportDetailButtonClick(card, position, btnText, playStatus)
        }
    }

    /**
     * Mirrors reportBtnClick but sends an exposure instead, with no 161 branch and no dedup, so
     * every show is reported.
     */
    override fun reportBtnShow(card: AutoPlayCard?, position: Int, btnText: String, playStatus: Int) {
        val ad = AutoPlayUtils

        val actionName = if (ad.isUriAd(card)) {
            "ott-platform.play-control.tv-recommend.local-inline.show"
        } else {
            "ott-platform.play-control.tv-recommend.qifei-inline.show"
        }
        val params =  buildParams(card, position, btnText, playStatus).apply {
            EffectAdReportHelper.appendEffectAdParams(this, card)
            if (ad.isSyxgEffectAd(card)) {
                put("avid", card?.adExt?.video?.avid?.toString() ?: "")
            }
        }
        NeuronReportHelper.reportExposure(actionName,params)

    }

    /**
     * Styles 161 and 162 go through the deduplicated inline-jump path. Every other style gets an
     * undeduplicated OTT_inline_jump, with a possibly null adExt and no bundle.
     */
    override fun reportGotoDetail(card: AutoPlayCard?, position: Int) {

        val fb = card?.adExt

        if (fb?.adSubType == "161" || fb?.adSubType == "162") {
            reportInlineDetailClick(card, position)
        } else {
            AdEventHandler.inlineClick(fb, "OTT_inline_jump",true)
        }

        // 用 (creativeId, feedPosition) 唯一key
        val key = buildCardKey(card)
        val feedId = card?.adExt?.feedId ?: ""
        val set = uniqueKeysByFeed[feedId]
        // The set lookup treats a missing feed entry the same as an absent key. A null feedId is
        // grouped under the empty string.
        if (set?.contains(key) != true) {
            val creativeId = if (fb?.isBiliAd() == true)
                "${fb.mCreativeId}" else ""
            val adFrom = fb?.adFrom ?: ""
            NeuronReportHelper.reportClick(
                "ott-platform.ott-recommend.tv-recommend.inline-ad.click",
                mutableMapOf(
                    "ad_from" to adFrom,
                    "aid" to creativeId,
                    "request_id" to (fb?.mRequestId ?: ""),
                    "brush" to (fb?.feedPage?.toString() ?: ""),
                    "position" to "${fb?.feedPosition ?: 0}",
                    "track_id" to (fb?.splashTrackId ?: ""),
                    "splash_request_id" to (fb?.splashRequestId ?: ""),
                    "click_type" to "1",
                    "avid" to (fb?.video?.avid?.toString() ?: ""),
                    "sales_type" to (fb?.salesType ?: ""),
                    "ott_request_id" to (fb?.inlineRequestId ?: "")
                )
            )


            // Records the card key under its feed only after sending, which also makes
            // reportGotoFullscreen return early for this card.
            uniqueKeysByFeed.getOrPut(card?.adExt?.feedId ?: ""){hashSetOf()}.add(key)
        }
    }

    /**
     * Returns early when the card or adExt is null, or when the card key is already recorded for
     * its feed, whether by an earlier fullscreen or detail report.
     */
    override fun reportGotoFullscreen(card: AutoPlayCard?, position: Int) {
        card ?: return
        val fb = card.adExt ?: return
        val cardKey = buildCardKey(card)
        val key = cardKey

        // This check runs before both reports below, so the neuron click and OTT_inline_click are
        // skipped together.
        if (uniqueKeysByFeed[card.adExt?.feedId ?: ""]?.contains(key) == true) return
        val creativeId = if (fb.isBiliAd()) "${fb.mCreativeId}" else ""
        val video = fb.video
        val materialId = when (video?.type) {
            VIDEO_TYPE_LIVE -> "${video.roomId}"
            VIDEO_TYPE_AV -> "${video.avid}"
            VIDEO_TYPE_H5 -> video.url ?: ""
            else -> ""
        }
        NeuronReportHelper.reportClick(
            "ott-platform.ott-recommend.top-tv-recommend.inline-ad.click",
            mutableMapOf(
                "aid" to creativeId,
                "brush" to "${fb.feedPage}",
                "position" to "1",
                "new_position" to (card.feedDisplayPos?.toString() ?: ""),
                //  点击区域展开的点击类型
                "click_type" to "3",
                "sales_type" to (fb.salesType ?: ""),
                //广告样式
                "card_type" to (fb.adSubType ?: ""),
                "material_type" to (video?.type?.toString() ?: ""),
                "material_id" to materialId,
                "teenager_mode" to "${BiliConfig.getHomeModeStorage()}",
                "top_speed" to BiliConfig.getTopSpeed(),

                "request_id" to (fb.mRequestId ?: ""),
                "splash_request_id" to (fb.splashRequestId ?: ""),
                "track_id" to (fb.splashTrackId ?: ""),
                "click_from" to "2"
            )
        )
        reportInlineClick(card,position)


        val feedId = card.adExt?.feedId ?: ""
        // getOrPut creates the feed's set on first use, so later duplicate checks for this feed
        // find the key.
        val set = uniqueKeysByFeed.getOrPut(feedId) { hashSetOf() }
        set.add(key)
    }

    /**
     * Clears only that feed's card keys, which re-enables the detail and fullscreen neuron clicks.
     * reportedKeys and inlineClickedKeys keep their entries, and an unknown feedId does nothing.
     */
    override fun resetReportUnique(feedId: String) {
        uniqueKeysByFeed[feedId]?.clear()
    }

    /**
     * Values compared against adExt.video.type to choose which field becomes material_id.
     */
    companion object {
        private const val VIDEO_TYPE_H5: Int = 21
        private const val VIDEO_TYPE_AV: Int = 1
        private const val VIDEO_TYPE_LIVE: Int = 4
    }

}
