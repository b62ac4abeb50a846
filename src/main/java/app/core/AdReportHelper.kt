/*
 * Sends inline-ad click, inventory and show events to NeuronReportHelper, and sends each event
 * once per helper instance by checking a key in a shared set before reporting. Each public entry
 * point builds a common parameter map from the card's adExt and feed position. It then adds
 * event-specific fields and reports. Afterwards, for adSubType "161" or "162", it also fires a
 * matching top-recommend event. That top event uses its own key group and its own parameter set,
 * so it is deduplicated independently of the main event.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.FlexibleAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils

/**
 * Centralized ad report helper for inline ad cards.
 * Handles inline-ad-click/show/inventory.show and top-variant multi-report.
 */
class AdReportHelper {

    /**
     * Dedup keys from buildDedupKey. A key is added only after its event is sent. Nothing in this
     * class removes entries, so a given card, position and event group reports at most once for
     * the lifetime of this instance.
     */
    private val reportedKeys = HashSet<String>()

    /**
     * Report ad click event.
     * @param reportContext Context passed to FlexibleAdReportHelper
     * @param hostParam Host value passed to ThumbFollowAdReportHelper
     */
    fun reportClick(
        playCard: AutoPlayCard,
        position: Int,
        clickType: String,
        reportContext: FlexibleAdReportHelper.ReportContext?,
        hostParam: String?
    ) {
        // Non-ad card types return here, before the top-variant branch, so they send neither the
        // main click nor the top click.
        if (!AutoPlayUtils.isAd(playCard.cardType)) return
        val key = buildDedupKey(playCard, position, "click", clickType)
        if (!reportedKeys.contains(key)) {
            val params = buildAdParams(playCard, position)
            // Click type is added on top of the shared params, and it is also part of the dedup
            // key, so each distinct click type on the same card and position reports once.
            params["click_type"] = clickType
            EffectAdReportHelper.appendEffectAdParams(params, playCard)
            // Both host arguments receive the same hostParam value.
            ThumbFollowAdReportHelper.appendHostAdParams(params, playCard, hostParam, hostParam)
            FlexibleAdReportHelper.appendHostAdParams(params, playCard, reportContext)
            NeuronReportHelper.reportClick("ott-platform.ott-recommend.tv-recommend.inline-ad.click", params)
            reportedKeys.add(key)
        }
        // Top variant multi-report
        val adSubType = playCard.adExt?.adSubType
        // The top click runs even when the main click was already deduplicated, because
        // reportTopClick checks its own "top_click" key.
        if (adSubType == "161" || adSubType == "162") {
            reportTopClick(playCard, position, clickType)
        }
    }

    /**
     * Report ad inventory exposure (inline-ad-inventory.show).
     */
    fun reportInventoryExposure(playCard: AutoPlayCard, position: Int) {
        // Cards without adExt skip both the main and the top inventory events.
        if (playCard.adExt == null) return
        val key = buildDedupKey(playCard, position, "inventory", null)
        if (!reportedKeys.contains(key)) {
            NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.inline-ad-inventory.show", buildAdParams(playCard, position))
            reportedKeys.add(key)
        }
        val adSubType = playCard.adExt?.adSubType
        if (adSubType == "161" || adSubType == "162") {
            reportTopInventoryExposure(playCard, position)
        }
    }

    /**
     * Report ad exposure (inline-ad.show).
     */
    fun reportExposure(
        playCard: AutoPlayCard,
        position: Int,
        playStatus: String,
        reportContext: FlexibleAdReportHelper.ReportContext?,
        hostParam: String?
    ) {
        // Unlike the other two entry points, there is no ad or adExt guard here; a card with null
        // adExt still reports, with empty ad fields.
        val key = buildDedupKey(playCard, position, "show", null)
        if (!reportedKeys.contains(key)) {
            val params = buildAdParams(playCard, position)
            EffectAdReportHelper.appendEffectAdParams(params, playCard)
            ThumbFollowAdReportHelper.appendHostAdParams(params, playCard, hostParam, hostParam)
            FlexibleAdReportHelper.appendHostAdParams(params, playCard, reportContext)
            // play_status is sent only for cards that AutoPlayUtils.isSyxgEffectAd accepts; other
            // exposures omit the key.
            if (AutoPlayUtils.isSyxgEffectAd(playCard)) {
                params["play_status"] = playStatus
            }
            NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-recommend.inline-ad.show", params)
            reportedKeys.add(key)
        }
        val adSubType = playCard.adExt?.adSubType
        if (adSubType == "161" || adSubType == "162") {
            reportTopShowExposure(playCard, position)
        }
    }

    // ── Top-variant reports ──────────────────────────────────────────────

    private fun reportTopClick(playCard: AutoPlayCard, position: Int, clickType: String) {
        // The key includes the caller's clickType, but the reported click_type is fixed at "3". So
        // two different click types on one card produce two top-click reports with identical
        // click_type.
        val key = buildDedupKey(playCard, position, "top_click", clickType)
        if (reportedKeys.contains(key)) return
        val adExt = playCard.adExt
        val newPosition = playCard.feedDisplayPos?.toString() ?: ""
        val aid = if (adExt?.isBiliAd() == true) adExt.mCreativeId.toString() else ""
        val brush = adExt?.feedPage?.toString() ?: ""
        val salesType = adExt?.salesType ?: ""
        val cardType = adExt?.adSubType ?: ""
        val video = adExt?.video
        val materialType = video?.type?.toString() ?: ""
        // Material id depends on the video type: 1 uses avid, 4 uses roomId, 21 uses url, and any
        // other type or a missing video gives an empty string.
        val materialId = when (video?.type) {
            1 -> video.avid.toString()
            4 -> video.roomId.toString()
            21 -> video.url ?: ""
            else -> ""
        }
        val trackId = adExt?.splashTrackId ?: ""
        val splashRequestId = adExt?.splashRequestId ?: ""
        val params = mutableMapOf(
            "aid" to aid,
            "brush" to brush,
            "position" to (position + 1).toString(),
            "new_position" to newPosition,
            "click_type" to "3",
            "sales_type" to salesType,
            "card_type" to cardType,
            "material_type" to materialType,
            "material_id" to materialId,
            "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
            "top_speed" to BiliConfig.getTopSpeed(),
            "request_id" to (adExt?.mRequestId ?: ""),
            "splash_request_id" to splashRequestId,
            "track_id" to trackId,
            "click_from" to "1"
        )
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.top-tv-recommend.inline-ad.click", params)
        reportedKeys.add(key)
    }

    /**
     * Sends a smaller parameter set than the main inventory event. It has no ad_from, aid, avid,
     * sales_type or ott_request_id.
     */
    private fun reportTopInventoryExposure(playCard: AutoPlayCard, position: Int) {
        val key = buildDedupKey(playCard, position, "top_inventory", null)
        if (reportedKeys.contains(key)) return
        val adExt = playCard.adExt
        val newPosition = playCard.feedDisplayPos?.toString() ?: ""
        val params = mutableMapOf(
            "request_id" to (adExt?.mRequestId ?: ""),
            "brush" to (adExt?.feedPage?.toString() ?: ""),
            "position" to (position + 1).toString(),
            "new_position" to newPosition,
            "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
            "top_speed" to BiliConfig.getTopSpeed()
        )
        NeuronReportHelper.reportExposure("ott-platform.ott-recommend.top-tv-recommend.inline-ad-inventory.show", params)
        reportedKeys.add(key)
    }

    /**
     * Builds the same material fields as reportTopClick but without click fields, and reports to
     * the tv-top-recommend show event id.
     */
    private fun reportTopShowExposure(playCard: AutoPlayCard, position: Int) {
        val key = buildDedupKey(playCard, position, "top_show", null)
        if (reportedKeys.contains(key)) return
        val adExt = playCard.adExt
        val newPosition = playCard.feedDisplayPos?.toString() ?: ""
        val aid = if (adExt?.isBiliAd() == true) adExt.mCreativeId.toString() else ""
        val salesType = adExt?.salesType ?: ""
        val video = adExt?.video
        val materialType = video?.type?.toString() ?: ""
        val materialId = when (video?.type) {
            1 -> video.avid.toString()
            4 -> video.roomId.toString()
            21 -> video.url ?: ""
            else -> ""
        }
        val cardType = adExt?.adSubType ?: ""
        val params = mutableMapOf(
            "card_type" to cardType,
            "aid" to aid,
            "brush" to (adExt?.feedPage?.toString() ?: ""),
            "position" to (position + 1).toString(),
            "new_position" to newPosition,
            "sales_type" to salesType,
            "request_id" to (adExt?.mRequestId ?: ""),
            "splash_request_id" to (adExt?.splashRequestId ?: ""),
            "track_id" to (adExt?.splashTrackId ?: ""),
            "material_type" to materialType,
            "material_id" to materialId,
            "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
            "top_speed" to BiliConfig.getTopSpeed()
        )
        NeuronReportHelper.reportExposure("ott-platform.ott-recommend.tv-top-recommend.inline-ad.show", params)
        reportedKeys.add(key)
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    private fun buildAdParams(playCard: AutoPlayCard, position: Int): MutableMap<String, String> {
        // Every ad field falls back to an empty string when adExt or the field is null, so the map
        // always has the same 13 keys.
        val adExt = playCard.adExt
        val newPosition = playCard.feedDisplayPos?.toString() ?: ""
        val adFrom = adExt?.adFrom ?: ""
        // aid is the creative id only when isBiliAd() is true; otherwise it is empty.
        val aid = if (adExt?.isBiliAd() == true) adExt.mCreativeId.toString() else ""
        val requestId = adExt?.mRequestId ?: ""
        val brush = adExt?.feedPage?.toString() ?: ""
        val splashTrackId = adExt?.splashTrackId ?: ""
        val splashRequestId = adExt?.splashRequestId ?: ""
        val avid = adExt?.video?.avid?.toString() ?: ""
        val salesType = adExt?.salesType ?: ""
        val ottRequestId = adExt?.inlineRequestId ?: ""
        return mutableMapOf(
            "ad_from" to adFrom,
            "aid" to aid,
            "request_id" to requestId,
            "brush" to brush,
            "position" to (position + 1).toString(),
            "track_id" to splashTrackId,
            "splash_request_id" to splashRequestId,
            "avid" to avid,
            "sales_type" to salesType,
            "ott_request_id" to ottRequestId,
            "new_position" to newPosition,
            "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
            "top_speed" to BiliConfig.getTopSpeed()
        )
    }

    private fun buildDedupKey(playCard: AutoPlayCard, position: Int, group: String, clickType: String?): String {
        val adExt = playCard.adExt
        val aid = if (adExt?.isBiliAd() == true) adExt.mCreativeId.toString() else ""
        // Falls back to cardId when aid is empty or "0". Example: a Bili ad with creative id 55
        // keeps "55", while a non-Bili ad with cardId 9 uses "9".
        val id = aid.ifEmpty { "0" }.let { if (it == "0") playCard.cardId.toString() else it }
        // Example: id "55", position 3 and group "click" give "55 _3 _click". A click type "2"
        // then makes it "55 _3 _click_2". A null or empty clickType adds nothing.
        var key = "$id _$position _$group"
        if (!clickType.isNullOrEmpty()) key += "_$clickType"
        return key
    }

    companion object
}
