/*
 * Handles the guide-data response fetched after a playback error. On success it copies guide
 * fields onto the current AutoPlayCard and its matching cid entry, then picks one of several error
 * displays. The constructor captures the error code, the message and the cardId, avid, cid and
 * epId at request time, and both callbacks compare these with params so stale responses are
 * dropped. On success, a multiDevice answer with codes 76370 to 76372, or any retry code, is
 * handled before that staleness check. On failure the error is shown directly, and the card is
 * marked when the code is -10404.
 */
package com.galrator.tv.yst.video.controller

import app.core.AutoPlayCardHelper
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.android.log.BLog
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class GuideDataCallback(
    private val params: TvPlayableParams?,
    private val cardId: Long,
    private val avid: Long,
    private val cid: Long,
    private val epId: Long,
    private val owner: AbsNormalPlayer,
    private val errorCode: Int?,
    private val errorMsg: String?,
    private val type: Int,
) : BiliApiDataCallback<GuideData>() {
    override fun onDataSuccess(data: GuideData?) {
        PlayerLog.i("AbsNormalPlayer", "getGuideData/onDataSuccess：data = $data")

        // extra is kept for the small-window check further down. It is null when any link in the
        // container chain is missing, which also skips the whole field copy.
        val extra = AbsNormalPlayer.getPlayerContainer2(owner)
            ?.videoPlayDirectorService
            ?.currentVideo
            ?.extra
        (extra as? AutoPlayCard)
            ?.also { autoCard ->
                val pair = AutoPlayCardHelper.findCid(AbsNormalPlayer.getPlayerContainer2(owner), autoCard)
                // findCid returns a pair whose first element is the cid entry. When it is null,
                // the guide fields are skipped but params and the card fields below are still
                // written.
                val cid = pair?.first
                // guidePage falls back to 0 when data is null, while the other guide fields simply
                // become null.
                cid?.guidePage = data?.guidePage ?: 0
                cid?.guideTextLeft = data?.guideTextLeft
                cid?.guideText = data?.guideText
                cid?.guidePic = data?.guidePic
                params?.internalLinkId = data?.internalLinkId
                autoCard.pop = data?.pop
                autoCard.vipGuide = data?.vipGuide
                autoCard.vipGuideV2 = data?.vipGuideV2
                autoCard.multiDevice = data?.multiDevice
                val playerServiceClient =
                    AbsNormalPlayer.getUniteServiceClient(owner)
                // Casting to a nullable type gives null when the client or its service is absent,
                // but it throws if a service of another type is bound.
                val decouplingPlayerControl = playerServiceClient?.service as DecouplingPlayerControl?
                decouplingPlayerControl?.hideTopMenu()
                autoCard.defaultGuide = data?.defaultGuide
                // These four fields are overwritten only when data supplies them, unlike the
                // fields above, which are cleared to null.
                data?.watchRight?.let { autoCard.watchRight = it }
                data?.epExt?.let { autoCard.epExt = it }
                data?.liveExt?.let { autoCard.guideLiveExt = it }
                data?.insideInfo?.let { autoCard.guideInsideInfo = it }
                // True only when data reports a guide strategy and has a non-empty picture or
                // text. For example, a strategy with an empty guidePic and a null guideText gives
                // false.
                autoCard.guideStrategy =
                    data?.guideStrategy() == true && (!data.guidePic.isNullOrEmpty() || !data.guideText.isNullOrEmpty())
            }
        // 返回了 multiDevice 且错误码为 76370~76372 时直接展示错误
        if (data?.multiDevice != null && (errorCode == 76370 || errorCode == 76371 || errorCode == 76372)) {
            // This branch runs before the staleness check, so it shows the error even if params
            // have changed since the request.
            AbsNormalPlayer.getVideoPrepareListener(owner)?.onPrepared(false)
            owner.getHostActivity()?.let {
                AbsNormalPlayer.getPlayerError(owner)!!
                    .showError(it, errorMsg, errorCode, AbsNormalPlayer.getPlayState(owner) == 1)
            }
            return
        }

        // Retry codes show a cover through the hint service instead of the error view, and they
        // also bypass the staleness check; nothing is shown if that service is not bound.
        if (errorCode != null && AbsNormalPlayer.getRetryErrorCodes(owner).contains(errorCode)) {
            val service = AbsNormalPlayer.getHintServiceClient(owner).service as LivePayGuideService?
            service?.showCover(
                data,
                errorCode
            )
            PlayerLog.i("AbsNormalPlayer", "drm live show display image.")
            return
        }

        // 仅当当前播放参数与请求时一致才处理
        if (params?.cardId != cardId ||
            params.avid != avid ||
            params.cid != cid ||
            params.epId != epId
        ) {
            // With null params the first comparison already differs, so a null params always ends
            // here.
            return
        }

        // 小窗卡片且开关开启时不展示错误
        var app = extra
        // Only type 1 with a small-window AutoPlayCard and the feature enabled suppresses the
        // error. Any other type falls through to showing it.
        if (type == 1 && app is AutoPlayCard && app.isSmallWindow && AbsNormalPlayer.invokeFeatureEnabled(owner)) {
            return
        }

        // The listener learns that preparation failed even when there is no host activity and the
        // error view is skipped.
        AbsNormalPlayer.getVideoPrepareListener(owner)?.onPrepared(false)
        BLog.i("AbsNormalPlayer", "errorMsg $errorMsg errorCode $errorCode")
        owner.getHostActivity()?.let {
            // The non-null assertion throws if the player has no error handler. The last argument
            // is true only while the play state equals 1.
            AbsNormalPlayer.getPlayerError(owner)!!
                .showError(it, errorMsg, errorCode, AbsNormalPlayer.getPlayState(owner) == 1)
        }
    }

    override fun onError(e: Throwable?) {
        PlayerLog.e("AbsNormalPlayer", "getGuideData/onError：error = $e")

        // 仅当当前播放参数与请求时一致才处理
        if (params?.cardId != cardId ||
            params.avid != avid ||
            params.cid != cid ||
            params.epId != epId
        ) {
            return
        }
        // Reached only for current params, so the same staleness rule as in onDataSuccess applies
        // before reporting failure.
        AbsNormalPlayer.getVideoPrepareListener(owner)?.onPrepared(false)
        owner.getHostActivity()?.let { activity ->
            AbsNormalPlayer.getPlayerContainer2(owner)
                ?.videoPlayDirectorService
                ?.currentVideo
                ?.let { it.extra }
                ?.takeIf { it is AutoPlayCard }
                ?.let { it as AutoPlayCard }
                ?.also { autoCard ->
                    if (errorCode == -10404) {
                        autoCard.guideStrategy = true
                        autoCard.errorMsg = errorMsg
                    }
                }

            AbsNormalPlayer.getPlayerError(owner)!!
                .showError(activity, errorMsg, errorCode, AbsNormalPlayer.getPlayState(owner) == 1)
        }
    }
}
