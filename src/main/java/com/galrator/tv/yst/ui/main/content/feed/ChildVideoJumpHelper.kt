/*
 * Sends the user from an autoplay feed card either to the video player route or to an ad landing
 * page. jumpVideo reads tracking ids from JSON strings on the card, then picks a branch from the
 * card type. Each player branch fills a RouteRequest with string extras and hands it to BLRouter
 * along with the caller's context. Positions arrive in milliseconds and are passed on as whole
 * seconds. The object keeps no state between calls.
 */
package com.galrator.tv.yst.ui.main.content.feed

import android.content.Context
import com.alibaba.fastjson.JSON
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

object ChildVideoJumpHelper {
    const val TAG = "VideoJumpHelper"

    /**
     * Returns "" for a null spmid. Only spmids starting with RECOMMEND_PREFIX are rewritten, using
     * getRecommendJumpSpmid with curSpmid (null becomes ""). If that call returns null, the
     * original spmid is kept. The pgc and class path passes "4" as curSpmid, while the serial and
     * UGC paths pass "3".
     */
    private fun getJumpSpmid(
        spmid: String?,
        curSpmid: String?
    ): String {
        if (spmid == null) return ""
        var mLogSpmId = spmid
        if (mLogSpmId.startsWith(RECOMMEND_PREFIX)) {
            val newSpmid = getRecommendJumpSpmid(mLogSpmId, curSpmid.orEmpty())
            if (newSpmid != null) {
                mLogSpmId = newSpmid
            }
        }
        return mLogSpmId
    }

    private fun jumpAdDetail(
        context: Context?,
        card: AutoPlayCard?,
        position: Int
    ) {
        // The report is sent before navigating. If no reporter instance is returned, reporting is
        // skipped and the jump still happens.
        val reporter = IAdBtnReport.getInstance()
        reporter?.reportGotoDetail(card, position)
        val ad = card?.adExt
        // A null card or adExt passes a null URL and a null creative id to goToPage.
        AdGoToHelper.goToPage(
            context,
            ad?.gotoUrl,
            ad?.mCreativeId,
            false,
            "ott-platform.play-control.linkage-screen-advertising.0.click"
        )
    }

    /**
     * Takes the season id from cardId, and the episode id and avid from the first cid entry's
     * videoId and aid. Any missing value becomes an empty string rather than an absent extra.
     */
    private fun jumpPgcOrClass(
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        spmid: String?,
        context: Context?,
        entryScene: Int
    ) {
        val seasonId = card?.cardId?.toString() ?: ""
        val cardType = card?.cardType
        val firstCid = card?.autoPlay?.cidList?.firstOrNull()
        val epId = firstCid?.videoId?.toString() ?: ""
        val avid = firstCid?.aid?.toString() ?: ""
        // Integer division truncates milliseconds to seconds, so 65999 becomes "65".
        val currentProgress = (position / 1000).toString()
        BLog.i(
                TAG,
                "jumpPgc() called with: seasonId = $seasonId, epId = $epId, position = $position, isClass = ${AutoPlayUtils.isClass(cardType)}"
        )
        val request = RouteRequest.Builder(schemeUri("/videoPlay")).extras {
            put("bundle_season_id", seasonId)
            // Route extras are strings, so the class flag is written as "true" or "false".
            put("bundle_is_class", if (AutoPlayUtils.isClass(cardType)) "true" else "false")
            put("bundle_cid", epId)
            put("bundle_progress", currentProgress)
            put("from", getJumpSpmid(spmid, "4"))
            put("track_id", trackId ?: "")
            put("internal_track_id", internalTrackId ?: "")
            put("internal_track_id_for_recommend", card?.internalTrackIdForRecommend ?: "")
            put("section_id", getSectionId(card))
            put("entry_scene", entryScene.toString())
            put("bundle_from_avid", avid)
        }.build()
        BLRouter.routeTo(request, context)
    }

    private fun jumpToSerial(
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        spmid: String?,
        context: Context?,
        entryScene: Int
    ) {
        val serialId = card?.cardId?.toString() ?: ""
        // Unlike the pgc path, the avid here comes from playurlArgs.objectId, the same source the
        // UGC path uses.
        val avid = (card?.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId)?.toString() ?: ""
        val currentProgress = (position / 1000).toString()
        BLog.i(TAG, "jumpToSerial: serialId: $serialId, progress: $currentProgress")
        val request = RouteRequest.Builder(schemeUri("/videoPlay")).extras {
            put("bundle_serial_id", serialId)
            put("bundle_progress", currentProgress)
            put("from", getJumpSpmid(spmid, "3"))
            put("section_id", getSectionId(card))
            put("track_id", trackId ?: "")
            put("internal_track_id", internalTrackId ?: "")
            put("internal_track_id_for_recommend", card?.internalTrackIdForRecommend ?: "")
            put("entry_scene", entryScene.toString())
            put("bundle_from_avid", avid)
        }.build()
        BLRouter.routeTo(request, context)
    }

    private fun jumpUgc(
        position: Int,
        card: AutoPlayCard?,
        trackId: String?,
        internalTrackId: String?,
        spmid: String?,
        context: Context?,
        entryScene: Int,
        childContinuous: Boolean = false
    ) {
        val firstCid = card?.autoPlay?.cidList?.firstOrNull()
        val avid = firstCid?.playurlArgs?.objectId?.toString() ?: ""
        val cid = firstCid?.playurlArgs?.cid?.toString() ?: ""
        val currentProgress = (position / 1000).toString()
        BLog.e(
                TAG,
                "jumpUgc() called with: avid = $avid, cid = $cid, position = $position, context = $context"
        )
        val request = RouteRequest.Builder(schemeUri("/videoPlay")).extras {
            put("bundle_avid", avid)
            put("bundle_cid", cid)
            put("bundle_progress", currentProgress)
            put("bundle_cover", "true")
            put("from", getJumpSpmid(spmid, "3"))
            put("track_id", trackId ?: "")
            put("internal_track_id", internalTrackId ?: "")
            put("section_id", getSectionId(card))
            put("entry_scene", entryScene.toString())
            // The flag is only added when true; otherwise the key is left out rather than set to
            // "false".
            if (childContinuous) {
                put("bundle_child_continuous", "true")
            }
            put("internal_track_id_for_recommend", card?.internalTrackIdForRecommend ?: "")
            put("bundle_from_avid", avid)
        }.build()
        BLRouter.routeTo(request, context)
    }

    /**
     * entryScene defaults to 1 and is forwarded to the player routes. adPosition is used only by
     * the ad branch, and childContinuous only by the UGC branch.
     */
    fun jumpVideo(
        position: Int,
        card: AutoPlayCard?,
        spmid: String?,
        context: Context?,
        entryScene: Int = 1,
        adPosition: Int = 1,
        childContinuous: Boolean = false
    ) {
        var trackId = ""
        var internalTrackId = ""
        // Both parses share one try block. If parsing scenePage throws, internalTrackId stays ""
        // even when recommendSceneCard is valid. A missing key makes getString return null, which
        // orEmpty turns into "".
        try {
            trackId = card?.scenePage?.let { JSON.parseObject(it).getString("track_id") }.orEmpty()
            internalTrackId = card?.recommendSceneCard?.let {
                JSON.parseObject(it).getString("internal_track_id")
            }.orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val cardType = card?.cardType
        // The checks run in order, so a type that matches more than one predicate goes to the
        // first matching branch. If no branch matches, nothing is navigated.
        if (AutoPlayUtils.isOGV(cardType) || AutoPlayUtils.isClass(cardType)) {
            jumpPgcOrClass(
                position,
                card,
                trackId,
                internalTrackId,
                spmid,
                context,
                entryScene
            )
        } else if (AutoPlayUtils.isSerial(cardType)) {
            jumpToSerial(
                position,
                card,
                trackId,
                internalTrackId,
                spmid,
                context,
                entryScene
            )
        } else if (AutoPlayUtils.isUGC(cardType)) {
            jumpUgc(
                position,
                card,
                trackId,
                internalTrackId,
                spmid,
                context,
                entryScene,
                childContinuous
            )
        } else if (AutoPlayUtils.isUgcAd(card) or AutoPlayUtils.isPgcAd(card)) {
            jumpAdDetail(context, card, adPosition)
        }
    }
}
