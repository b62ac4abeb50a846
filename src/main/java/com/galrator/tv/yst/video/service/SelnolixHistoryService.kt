/*
 * Mirrors playback of the current video into a history record and a launcher broadcast. After
 * bindPlayerContainer supplies the container, onStart fetches the core and director services, then
 * registers one listener object for item start, completion and quality change, plus a state
 * observer and a release observer. onStop removes the same objects. Each event maps to a playState
 * code for syncToSelnolix, which builds a map of Serializable values from the current playable
 * params and passes it to TransitionHandler. Two flags, reset on each item start, decide whether
 * release still sends code 4.
 */
package com.galrator.tv.yst.video.service

import android.content.Context
import android.text.TextUtils
import app.core.BroadcastParamsHelper
import app.core.DefaultMenuParser
import app.core.MenuTitleProvider
import app.core.PlayerPositionHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.AutoPlayUtils
import java.io.Serializable
import kotlin.text.isNullOrBlank
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerReleaseObserver
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoItemCompletionListener
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

/**
 * 康佳历史记录同步
 */
class SelnolixHistoryService: IPlayerService {

    /**
     * Set only by bindPlayerContainer. Every lookup below goes through it, so calls made before
     * binding do nothing.
     */
    private var playerContainer : PlayerContainer? = null
    private var videoPlayDirectorService: IVideosPlayDirectorService? = null
    private var playerCoreService: IPlayerCoreService? = null

    /**
     * True once the current item has completed, so onPlayerWillRelease does not send a second code
     * 4.
     */
    private var completed = false

    /**
     * Set by any quality change, successful or not. It also suppresses the code 4 at release until
     * the next item starts.
     */
    private var qualityChanged = false

    /**
     * Built on first access from whatever playerCoreService holds then, and reused afterwards. It
     * is first read by listeners that onStart registers after setting that field.
     */
    private val progressLazy = lazy { PlayerPositionHelper(playerCoreService) }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerCoreService = playerContainer?.getPlayerCoreService()
        videoPlayDirectorService = playerContainer?.getVideoPlayDirectorService()
        videoPlayDirectorService?.getVideoPlayEventCenter()?.addVideoItemStartListener(videoEventListener)
        videoPlayDirectorService?.getVideoPlayEventCenter()?.addVideoItemCompletionListener(videoEventListener)
        videoPlayDirectorService?.getVideoPlayEventCenter()?.addQualityChangedListener(videoEventListener)
        // Registers only the three states that stateObserver's when handles.
        playerCoreService?.registerState(stateObserver, 5, 4, 7)
        playerCoreService?.addPlayerReleaseObserver(releaseObserver)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStop() {
        videoPlayDirectorService?.getVideoPlayEventCenter()?.removeVideoItemStartListener(videoEventListener)
        videoPlayDirectorService?.getVideoPlayEventCenter()?.removeVideoItemCompletionListener(videoEventListener)
        videoPlayDirectorService?.getVideoPlayEventCenter()?.removeQualityChangedListener(videoEventListener)
        playerCoreService?.unregisterState(stateObserver)
        playerCoreService?.removePlayerReleaseObserver(releaseObserver)
    }

    /**
     * 播放同步监听
     */
    private val videoEventListener = object : IVideoItemStartListener, IVideoItemCompletionListener ,
        IQualityChangedListener {

        // Resetting both flags first makes the release check apply per item. Each start sends two
        // records: code 1, whose position is fixed at 1000, then a state code.
        override fun onVideoItemStart(pointer: CurrentVideoPointer, video: Video) {
            completed = false
            qualityChanged = false
            syncToSelnolix(1)
            // 播放器状态为5时发二，否则发三
            syncToSelnolix(if(playerCoreService?.getState() == 5) 2 else 3)
        }

        override fun onVideoItemCompletion(pointer: CurrentVideoPointer, video: Video) {
            completed = true
            syncToSelnolix(4)
        }

        override fun onQualityChanged(quality: Int, success: Boolean, reason: Int) {
            qualityChanged = true
        }

    }

    /**
     * 播放状态同步监听
     */
    private val stateObserver = object : PlayerStateObserver {

        // States 4 and 5 map to codes 3 and 2, the reverse order. State 7 sends the vendor
        // broadcast instead of a record, and any other state is ignored.
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when(state) {
                4 -> syncToSelnolix(3)
                5 -> syncToSelnolix(2)
                7 -> sendVendorBroadcast()
            }
        }
    }

    /**
     * 播放器销毁监听
     */
    private val releaseObserver = object : IPlayerReleaseObserver {
        override fun onPlayerItemRelease() {

        }

        override fun onPlayerWillRelease() {
            // Sends code 4 only when the item has neither completed nor changed quality since it
            // started, so a finished item yields a single code 4.
            if(!qualityChanged && !completed) syncToSelnolix(4)
        }

    }

    private fun getProgressInfo(): PlayerPositionHelper = progressLazy.value

    private fun getPlayableParams() = playerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2() as? TvPlayableParams

    private fun getPlayerDataSource() = playerContainer?.getVideoPlayDirectorService()?.getPlayerDataSource() as? CommonPlayerDataSource

    private fun getCurrentVideo(): Video? = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()

    /**
     * Counts the entries in the current play video's params list, giving 0 when the data source,
     * the video or the list is missing.
     */
    private fun getEpisodeCount() = getPlayerDataSource()?.getCurrentPlayVideo()?.paramsList?.size ?: 0

    /**
     * 同步康佳的记录
     */
    private fun syncToSelnolix(playState: Int) = getPlayableParams()?.apply {

        // Live, UGC and ad params are skipped, as is a missing context. The params are returned
        // whether or not a record was sent, and callers ignore the result.
        if(!isLive && !isUgc && !isAd) {

            val context: Context? = playerContainer?.context

            getPlayableParams() ?: return@apply
            context ?: return@apply

            val selnolixMap = HashMap<String, Serializable>()
            selnolixMap["playState"] = playState
            if (isBangumi) {
                selnolixMap["videoId"] = seasonId ?: ""
                selnolixMap["episodeId"] = epId.toString()
                var title = ""
                if (isPositive) {
                    // A null seasonType counts as 1. Types 1 and 4 number by page plus one, so
                    // page 0 gives "第1话". Type 7 uses epIndex as it is, and other types use the 集
                    // form. Non-positive items keep an empty prefix.
                    when(seasonType ?: 1) {
                        1,4 -> {
                            title = "第${page + 1}话"
                        }
                        7 -> {
                            title = epIndex ?: ""
                        }
                        else -> {
                            title = "第${page + 1}集"
                        }
                    }
                }
                // With page 2 on type 1 and epTitle "X", the name is "第3话X". An empty epTitle
                // leaves only the prefix.
                selnolixMap["episodeName"] = if(!TextUtils.isEmpty(epTitle)) title + epTitle else title
            }

            // The local title is scoped to the bangumi block, so this reads the params' own title.
            selnolixMap["videoName"] = title ?: ""

            var imgUrl: String? = ""
            // A season extra supplies its cover and a card extra its vertical image. When the
            // image is blank or missing, the key is left out.
            val card = getCurrentVideo()?.extra
            if(card is BangumiUniformSeason) imgUrl = card.cover
            else if(card is AutoPlayCard) imgUrl = card.verticalUrl
            if(!imgUrl.isNullOrBlank()) selnolixMap["videoImgUrl"] = imgUrl

            selnolixMap["episodeCount"] = getEpisodeCount()
            // Duration is divided by 1000, so 125000 gives 125, while currentPosition is sent
            // undivided, except for the fixed 1000 on code 1.
            selnolixMap["duration"] = getProgressInfo().getDuration() / 1000
            selnolixMap["currentPosition"] = if(playState == 1) 1000 else getProgressInfo().getCurrentPosition()
            selnolixMap["packageName"] = FoundationAlias.getFapps().appId
            selnolixMap["startType"] = 0
            selnolixMap["action"] = "com.galrator.tv.yst.uri"
            selnolixMap["paramType"] = 0
            selnolixMap["uri"] = run {
                (getCurrentVideo()?.extra as? AutoPlayCard).let {
                    if (isBangumi){
                        if (AutoPlayUtils.isClass(it?.cardType)){
                            "yst://com.galrator.tv.yst?type=3&isBangumi=1&isClass=1&seasonId=$seasonId&epId=$epId&progress=${getProgressInfo().getCurrentPosition() / 1000}&from=selnolix&resource=konkahistory"

                        }else{
                            "yst://com.galrator.tv.yst?type=3&isBangumi=1&seasonId=$seasonId&epId=$epId&progress=${getProgressInfo().getCurrentPosition() / 1000}&from=selnolix&resource=konkahistory"
                        }
                    }
                    else "yst://com.galrator.tv.yst?type=3&isBangumi=0&avId=$avid&cId=$cid&progress=${getProgressInfo().getCurrentPosition() / 1000}&from=selnolix&resource=konkahistory"
                }

            }
            BLog.d("syncToSelnolix", selnolixMap.toString())
            TransitionHandler.getInstance().addSelnolixHistory(context, selnolixMap)
        }
    }

    /**
     * 发送厂商广播（直播、UGC、广告除外）
     */
    private fun sendVendorBroadcast() = getPlayableParams()?.apply {
        // Title and flags are logged before the live, UGC and ad filter, so filtered items are
        // still logged.
        val menuTitle = DefaultMenuParser().getTitle(this, false)
        BLog.i("vendorBroadcastService", "isLive: $isLive isUgc: $isUgc isAd: $isAd" + "title name: $menuTitle")
        if(!isLive && !isUgc && !isAd) {
            // Duration and position are read at the moment the broadcast is built.
            LauncherManager.getInstance().sendSelsarixEvent(
                BroadcastParamsHelper.buildParams(
                    this,
                    getCurrentVideo(),
                    getProgressInfo()
                        .getDuration(),
                    getProgressInfo().getCurrentPosition()
                )
            )
        }
    }
}
