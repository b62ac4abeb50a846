/*
 * Turns the auto-play card that is currently playing into a request that opens a detail page.
 * jumpByCardType is the entry point. It picks OGV/class, serial, UGC or ad handling from the card.
 * Each of the three video paths builds a "/videoPlay" RouteRequest whose extras carry ids from the
 * playable params, a progress value, tracking ids and a "from" value computed by resolveJumpSpmid.
 * The ad path instead reports the click and hands the card's ad extension to AdGoToHelper. The
 * object keeps no state, so every value is read from the container and the arguments at call time.
 */
package com.galrator.tv.yst.video.util

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.ad.AdGoToHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RECOMMEND_PREFIX
import com.galrator.tv.yst.util.getRecommendJumpSpmid
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.widget.ad.IAdBtnReport
import com.vallevan.lib.route.schemeUri

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.Video

/**
 * 自动播放跳转工具
 * 封装各类型卡片（OGV / 系列 / UGC / 广告）的跳转逻辑。
 */
internal object AutoPlayJumper {

    // ────────────────────────── private helpers ──────────────────────────

    private fun resolveJumpSpmid(container: PlayerContainer?, sourceDelim: String): String {
        // Computes the "from" extra. With no spmid it returns "" at once. A spmid starting with
        // RECOMMEND_PREFIX is passed to getRecommendJumpSpmid with the caller's delimiter. When
        // that yields null, or when the prefix is absent, getCurrentSpmid reads the same spmid
        // again, so the fallback is the unchanged spmid.
        val params = container?.videoPlayDirectorService?.currentPlayableParamsV2
        val spmid = params?.spmid ?: return ""
        return if (spmid.startsWith(RECOMMEND_PREFIX)) {
            getRecommendJumpSpmid(spmid, sourceDelim) ?: getCurrentSpmid(container)
        } else {
            getCurrentSpmid(container)
        }
    }

    /**
     * Handles both OGV and class cards; the two are told apart only by the bundle_is_class extra.
     */
    private fun jumpToPgc(
        container: PlayerContainer?,
        params: Video.PlayableParams?,
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        feedSession: String?,
        entryScene: Int,
    ) {
        // Missing params or ids become empty strings instead of nulls, so these keys are still
        // present in the extras.
        val seasonId = params?.seasonId ?: ""
        val epId = params?.epId?.toString() ?: ""
        BLog.i(
            "PlayerUniteWidgetProxy",
            "jumpPgc() called with: seasonId = $seasonId, " +
                "epId = $epId, position = $position, " +
                "isClass = ${AutoPlayUtils.isClass(card?.cardType)}",
        )
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_season_id", seasonId)
                    put("bundle_is_class", if (AutoPlayUtils.isClass(card?.cardType)) "true" else "false")
                    put("bundle_cid", epId)
                    // Integer division truncates: a position of 65400 gives "65", and anything
                    // under 1000 gives "0".
                    put("bundle_progress", (position / 1000).toString())
                    put("from", resolveJumpSpmid(container, "4"))
                    put("track_id", trackId ?: "")
                    put("internal_track_id", internalTrackId ?: "")
                    put("internal_track_id_for_recommend", card?.internalTrackIdForRecommend ?: "")
                    put("section_id", getSectionId(card))
                    put("entry_scene", entryScene.toString())
                    // The paster extras are added only when the core service reports an ad. A null
                    // service skips them, and a missing position reader counts as 0.
                    if (container?.playerCoreService?.hasAd() == true) {
                        val pm = container.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL) ?: 0
                        put("paster_progress", (pm / 1000).toString())
                        put("paster_epId", epId)
                    }
                    put("bundle_from_avid", params?.avid?.toString() ?: "")
                    // A null or empty session leaves the key out entirely instead of storing "".
                    if (!feedSession.isNullOrEmpty()) {
                        put("feed_session", feedSession)
                    }
                }
                .build(),
            container?.context,
        )
    }

    private fun jumpToSerial(
        container: PlayerContainer?,
        params: Video.PlayableParams?,
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        feedSession: String?,
        entryScene: Int,
    ) {
        // Serial cards are addressed by the params' cardId rather than by avid or epId.
        val serialIdParam = params?.cardId?.toString() ?: ""
        // Progress is computed once, before the log, so the logged value and the routed value
        // match.
        val progress = (position / 1000).toString()
        BLog.i("PlayerUniteWidgetProxy", "jumpToSerial: serialId: $serialIdParam, progress: $progress")
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_serial_id", serialIdParam)
                    put("bundle_progress", progress)
                    // Serial and UGC pass "3" to resolveJumpSpmid where PGC passes "4". The value
                    // only matters when the spmid carries RECOMMEND_PREFIX.
                    put("from", resolveJumpSpmid(container, "3"))
                    put("section_id", getSectionId(card))
                    put("track_id", trackId ?: "")
                    put("internal_track_id", internalTrackId ?: "")
                    put("internal_track_id_for_recommend", card?.internalTrackIdForRecommend ?: "")
                    put("entry_scene", entryScene.toString())
                    put("bundle_from_avid", params?.avid?.toString() ?: "")
                    if (!feedSession.isNullOrEmpty()) {
                        put("feed_session", feedSession)
                    }
                }
                .build(),
            container?.context,
        )
    }

    private fun jumpToUgc(
        container: PlayerContainer?,
        params: Video.PlayableParams?,
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        feedSession: String?,
        entryScene: Int,
    ) {
        val avid = params?.avid?.toString() ?: ""
        val cid = params?.cid?.toString() ?: ""
        BLog.e(
            "PlayerUniteWidgetProxy",
            "jumpUgc() called with: avid = $avid, " +
                "cid = $cid, position = $position, " +
                "context = ${container?.context}",
        )
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_avid", avid)
                    put("bundle_cid", cid)
                    put("bundle_progress", (position / 1000).toString())
                    // bundle_cover is always "true" on this path and is absent on the PGC and
                    // serial paths.
                    put("bundle_cover", "true")
                    put("from", resolveJumpSpmid(container, "3"))
                    put("track_id", trackId ?: "")
                    put("internal_track_id", internalTrackId ?: "")
                    put("section_id", getSectionId(card))
                    put("entry_scene", entryScene.toString())
                    put("internal_track_id_for_recommend", card?.internalTrackIdForRecommend ?: "")
                    // The same avid is sent both as the target bundle_avid and as
                    // bundle_from_avid.
                    put("bundle_from_avid", avid)
                    // A null card or a null fromPage sends "0".
                    put("from_page", (card?.fromPage ?: 0).toString())
                    if (!feedSession.isNullOrEmpty()) {
                        put("feed_session", feedSession)
                    }
                }
                .build(),
            container?.context,
        )
    }

    /**
     * Reports the click through IAdBtnReport before navigating. A null reporter skips the report,
     * but navigation still runs with whatever URL and creative id the card's adExt holds, which
     * may be null.
     */
    fun jumpToAd(
        container: PlayerContainer?,
        card: AutoPlayCard?,
    ) {
        val reporter = IAdBtnReport.getInstance()
        reporter?.reportGotoDetail(card, 3)
        val ext = card?.adExt
        AdGoToHelper.goToPage(
            container?.context,
            ext?.gotoUrl,
            ext?.mCreativeId,
            fromSp = "ott-platform.play-control.linkage-screen-advertising.0.click",
        )
    }

    // ────────────────────────── public entry points ──────────────────────────

    fun jumpByCardType(
        container: PlayerContainer?,
        params: Video.PlayableParams?,
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        feedSession: String?,
        entryScene: Int,
    ) {
        // Branch order matters. A card matching several predicates takes the first branch, so the
        // OGV and class checks win over the serial, UGC and ad checks. When no branch matches, the
        // call neither routes nor logs.
        when {
            AutoPlayUtils.isOGV(card?.cardType) || AutoPlayUtils.isClass(card?.cardType) -> {
                jumpToPgc(container, params, position, card, trackId, internalTrackId, feedSession, entryScene)
            }
            AutoPlayUtils.isSerial(card?.cardType) -> {
                jumpToSerial(container, params, position, card, trackId, internalTrackId, feedSession, entryScene)
            }
            AutoPlayUtils.isUGC(card?.cardType) -> {
                jumpToUgc(container, params, position, card, trackId, internalTrackId, feedSession, entryScene)
            }
            // The ad predicates receive the whole card rather than only its cardType.
            AutoPlayUtils.isUgcAd(card) or AutoPlayUtils.isPgcAd(card) -> {
                jumpToAd(container, card)
            }
        }
    }

    /**
     * Fallback used by resolveJumpSpmid. It returns "" when the container, director service,
     * params or spmid is null.
     */
    private fun getCurrentSpmid(container: PlayerContainer?): String {
        return container?.videoPlayDirectorService?.currentPlayableParamsV2?.spmid ?: ""
    }
}
