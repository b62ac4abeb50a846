/*
 * Turns player and API models into interaction sync types. The playable is classified by its
 * flags, and a ContentRef is returned only when the ids that type needs are positive. Server
 * interaction flags are copied into InteractionStatus.
 */
@file:JvmName("TvAssistantLocalInteractionReporterKt")

package com.galrator.tv.yst.interaction

import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.TvPlayableParams

fun TvPlayableParams.toInteractionContentRef(): ContentRef? {
    val contentType =
        when {
            // Branch order matters: a playable with biz equal to 3 that also reports live or
            // bangumi is still classed as CLASS.
            isProjectionPugv() || biz == 3 -> ContentType.CLASS
            isLive || isProjectionLive() -> ContentType.LIVE
            isBangumi || isProjectionBangumi -> ContentType.OGV
            isUgc -> ContentType.UGC
            else -> ContentType.UNKNOWN
        }
    // A missing or non-numeric seasonId becomes 0, so it fails the OGV and CLASS check below.
    val resolvedSeasonId = seasonId?.toLongOrNull() ?: 0L
    // Only UGC, OGV and class content with complete ids can be synced.
    val valid =
        when (contentType) {
            ContentType.UGC -> avid > 0
            ContentType.OGV, ContentType.CLASS -> avid > 0 && cid > 0 && resolvedSeasonId > 0 && epId > 0
            else -> false
        }
    if (!valid) return null
    return ContentRef(
        contentType = contentType,
        avid = avid,
        cid = cid,
        seasonId = resolvedSeasonId,
        epId = epId,
        upMid = upId?.toLongOrNull() ?: 0L,
        fromSpmid = fromSpmid.orEmpty(),
        spmid = spmid.orEmpty(),
    )
}

/**
 * The response carries no folder list, so callers pass favoriteFolders, which defaults to empty.
 */
fun InteractionDolby.toTvAssistantInteractionStatus(favoriteFolders: List<Long> = emptyList()): InteractionStatus {
    return InteractionStatus(
        liked = isHas_like,
        coined = isHas_coin,
        coinCount = user_coin,
        favorited = isHas_favorite,
        favoriteFolders = favoriteFolders,
        ogvFollowed = isPgc_is_following,
        upFollowed = isIs_following,
    )
}
