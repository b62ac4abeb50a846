package com.galrator.tv.yst.player.compatible

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.remote.AdInfo
import com.galrator.tv.yst.player.remote.ContentType
import com.galrator.tv.yst.player.remote.PlayItemDebugTitles
import com.galrator.tv.yst.player.remote.PlayItemRef
import com.galrator.tv.yst.util.AutoPlayUtils

/**
 * 将 AutoPlayCard 中的播放数据转换为 PlayItemRef。
 *
 * 所有分支直接从 card 上取数据。
 */

private fun adCardToPlayItemRef(card: AutoPlayCard): PlayItemRef? {
    // Without an ad extension or its video there is nothing to play.
    val adExt = card.adExt ?: return null
    val adVideo = adExt.video ?: return null
    // A creative id of zero or below is passed as an empty string.
    val creativeId = if (adExt.mCreativeId > 0) adExt.mCreativeId.toString() else ""
    return when (adVideo.type) {
        1 -> PlayItemRef(ContentType.UGC, avid = adVideo.avid, cid = adVideo.cid, creativeId = creativeId)
        2 -> PlayItemRef(ContentType.OGV, avid = adVideo.avid, cid = adVideo.cid,
                         seasonId = adVideo.seasonId, epid = adVideo.epid, creativeId = creativeId)
        // This type carries no avid or cid, only a title and cover, each defaulting to an empty
        // string.
        21 -> {
            val title = card.cardTitle ?: ""
            val cover = AutoPlayUtils.getCover(card) ?: ""
            PlayItemRef(contentType = ContentType.LOCAL_AD, creativeId = creativeId,
                        adInfo = AdInfo(title, cover))
        }
        else -> null
    }
}

private fun cardToPlayItemRef(card: AutoPlayCard, cidIndex: Int): PlayItemRef? {
    val auto = AutoPlayUtils

    if (auto.isAd(card.cardType)) {
        // Ad cards map only at cidIndex 0; any other index yields null.
        return if (cidIndex == 0) adCardToPlayItemRef(card) else null
    }

    // The pgcExt source wins over the card's own, and it is empty when both are null.
    val resourceFrom = card.pgcExt?.resourceFrom
        ?: card.resourceFrom
        ?: ""

    if (auto.isLive(card.cardType)) {
        // 直播 roomId：type 15 取 esportExt.roomId（缺失时为 0），其余类型用 cardId
        val roomId = if (card.cardType == 15) {
            card.esportExt?.roomId ?: 0L
        } else {
            card.cardId
        }
        return PlayItemRef(
            contentType = ContentType.LIVE,
            resourceFrom = resourceFrom,
            roomId = roomId,
        )
    }

    // OGV / PUGV / CLASS / UGC — 读 cidList 对应 index 的 cid 数据
    val isOgvFamily = auto.isOGV(card.cardType) || auto.isPUGV(card.cardType) || auto.isClass(card.cardType)
    // Only class cards get CLASS; OGV and PUGV both map to OGV.
    val contentType = if (auto.isClass(card.cardType)) ContentType.CLASS else ContentType.OGV

    val epItem = card.autoPlay?.cidList?.getOrNull(cidIndex)
    if (epItem == null) {
        // EP 不存在：cidIndex == 0 fallback 到 OGV/UGC，其余直接 null
        if (cidIndex != 0) return null
        return if (isOgvFamily) {
            PlayItemRef(contentType, seasonId = card.cardId, resourceFrom = resourceFrom)
        } else {
            PlayItemRef(ContentType.UGC, avid = card.cardId, resourceFrom = resourceFrom)
        }
    }
    // If playurlArgs is missing, cid is 0 and the item is still returned.
    val cid = epItem.playurlArgs?.cid ?: 0L
    return if (isOgvFamily) {
        // For this family, cardId is the season id, and epItem supplies avid and epid.
        PlayItemRef(contentType, avid = epItem.aid, cid = cid,
                    seasonId = card.cardId, epid = epItem.videoId, resourceFrom = resourceFrom)
    } else {
        PlayItemRef(ContentType.UGC, avid = epItem.playurlArgs?.objectId ?: 0L,
                    cid = cid, resourceFrom = resourceFrom)
    }
}

fun AutoPlayCard.toPlayItemRef(cidIndex: Int = 0): PlayItemRef? {
    val ref = cardToPlayItemRef(this, cidIndex) ?: return null
    // 记录该 PlayItemRef 的调试标题（卡片标题 / 分集标题）
    PlayItemDebugTitles.put(ref) {
        val epItem = autoPlay?.cidList?.getOrNull(cidIndex)
        // The long title is preferred over the short one.
        val epTitle = epItem?.longTitle ?: epItem?.title
        // Empty and repeated titles are skipped. For example, "A" and "A" give "A", while "A" and
        // "B" give "A / B".
        listOfNotNull(cardTitle, epTitle).filter { it.isNotEmpty() }.distinct().joinToString(" / ")
    }
    return ref
}
