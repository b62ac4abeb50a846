/*
 * Sends history records and launcher events for the item the player is playing, while the service
 * is started. onStart attaches the item start, completion and quality listeners, a state observer
 * for core states 4, 5 and 7, and a release observer; onStop removes the same objects, so the two
 * calls come in pairs. Each history sync builds a map with ids, an episode label, a cover, the
 * episode count, duration, position and a deep-link uri, then passes it to TransitionHandler.
 * Live, UGC and ad items are skipped. Two flags set by ItemListener decide whether the release
 * observer sends a final record.
 */
package com.galrator.tv.yst.video.service

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import bl.TitleParams
import bl.TitleUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.helpers.SelsarixEventBuilder
import com.galrator.tv.yst.video.service.helpers.ProgressHelper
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

class VendorBroadcastService : IPlayerService {
    /**
     * Set by bindPlayerContainer. If it is not bound before onStart, every lookup returns null and
     * nothing gets registered.
     */
    private var playerContainer: PlayerContainer? = null
    private var coreService: IPlayerCoreService? = null
    private var directorService: IVideosPlayDirectorService? = null
    /**
     * This flag and itemCompleted are cleared at each item start. Only releaseObserver reads them.
     */
    private var qualityChanged: Boolean = false
    private var itemCompleted: Boolean = false
    /**
     * Created on first use with whatever coreService holds at that moment. The sync calls that use
     * it only run after onStart assigns coreService. The instance is then kept, even if a later
     * onStart assigns a different core service.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(coreService)
    }

    /**
     * Lazy, so one instance exists. This lets the remove in registerLifecycleObserver and
     * unregisterLifecycleObserver match the observer that was added.
     */
    private val activityLifecycleObserver: ActivityLifecycleObserver by lazy {
        ActivityLifecycleObserver()
    }

    private val itemListener: ItemListener = ItemListener()

    private val releaseObserver: IPlayerReleaseObserver = object : IPlayerReleaseObserver {
        override fun onPlayerWillRelease() {
            // Sends state 4 only if the item neither completed nor changed quality. After a
            // completion, onVideoItemCompletion has already sent state 4, so this check stops a
            // duplicate.
            if (!qualityChanged && !itemCompleted) {
                syncHistoryToSelnolix(4)
            }
        }

        override fun onPlayerItemRelease() {
        }
    }

    private val stateObserver: PlayerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // Core state 4 syncs playState 3, state 5 syncs playState 2, and state 7 sends a
            // launcher event instead of a history record.
            when (state) {
                4 -> syncHistoryToSelnolix(3)
                5 -> syncHistoryToSelnolix(2)
                7 -> sendSelsarixEvent2()
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // The lifecycle observer is registered first. The services are then read from the
        // container, because the listener and observer registrations below depend on them.
        registerLifecycleObserver()

        coreService = playerContainer?.playerCoreService
        directorService = playerContainer?.videoPlayDirectorService
        directorService?.videoPlayEventCenter?.addVideoItemStartListener(itemListener)
        directorService?.videoPlayEventCenter?.addVideoItemCompletionListener(itemListener)
        directorService?.videoPlayEventCenter?.addQualityChangedListener(itemListener)
        // Only states 5, 4 and 7 are delivered to stateObserver.
        coreService?.registerState(
            stateObserver,
            5,
            4,
            7
        )
        coreService?.addPlayerReleaseObserver(releaseObserver)
    }

    /**
     * Uses the stored service references, so the removals reach the same objects that onStart
     * registered.
     */
    override fun onStop() {
        unregisterLifecycleObserver()
        directorService?.videoPlayEventCenter?.removeVideoItemStartListener(itemListener)
        directorService?.videoPlayEventCenter?.removeVideoItemCompletionListener(itemListener)
        directorService?.videoPlayEventCenter?.removeQualityChangedListener(itemListener)
        coreService?.unregisterState(stateObserver)
        coreService?.removePlayerReleaseObserver(releaseObserver)
    }

    private fun getCommonDataSource(): CommonPlayerDataSource? {
        return playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
    }

    private fun getCurrentPlayableParams(): TvPlayableParams? {
        return playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
    }

    private fun getCurrentVideo(): Video? {
        return playerContainer?.videoPlayDirectorService?.getCurrentVideo()
    }

    private fun getStatsHelper(): ProgressHelper {
        return progressHelper
    }

    private fun getEpisodeCount(): Int {
        val dataSource = getCommonDataSource()
        // Size of the data source's current play video params list. Returns 0 when any link in the
        // chain is null.
        return dataSource?.getCurrentPlayVideo()?.paramsList?.size ?: 0

    }

    private fun registerLifecycleObserver() {
        (playerContainer?.context as? LifecycleOwner)?.lifecycle?.let {
            // Removing before adding keeps a single registration across repeated onStart calls.
            // Nothing is registered if the context is not a LifecycleOwner.
            it.removeObserver(getLifecycleObserver())
            it.addObserver(getLifecycleObserver())
        }
    }

    private fun unregisterLifecycleObserver() {
        (playerContainer?.context as? LifecycleOwner)?.lifecycle?.let {
            it.removeObserver(getLifecycleObserver())
        }
    }

    private fun getLifecycleObserver(): ActivityLifecycleObserver {
        return activityLifecycleObserver
    }

    /**
     * The state argument becomes playState. State 1 also gets a fixed currentPosition, set further
     * down.
     */
    private fun syncHistoryToSelnolix(state: Int) {
        val tvPlayableParams = getCurrentPlayableParams() ?: return

        // 直播、UGC与AD视频不同步
        if (tvPlayableParams.isLive || tvPlayableParams.isUgc || tvPlayableParams.isAd) {
            return
        }

        val activity = playerContainer?.context?: return
        getCurrentPlayableParams() ?: return
        val infoParam = HashMap<String, Any>()
        infoParam["playState"] = state
        if (tvPlayableParams.isBangumi) {
            infoParam["videoId"] = tvPlayableParams.seasonId?.toString() ?: ""
            infoParam["episodeId"] = tvPlayableParams.epId.toString()
            var epSerialNumberString = if (tvPlayableParams.isPositive) {
                // A null seasonType counts as 1. For example, page 0 with type 1 or 4 gives "第1话".
                // Type 7 uses epIndex as given. Other types with page 2 give "第3集". Items that are
                // not positive get an empty label.
                when (tvPlayableParams.seasonType ?: 1) {
                    1, 4 -> "第${tvPlayableParams.page + 1}话"
                    7 -> tvPlayableParams.epIndex
                        ?: ""//期号直接返回
                    else -> "第${tvPlayableParams.page + 1}集"
                }
            } else {
                ""
            }

            // The episode title is appended to the label. For example, "第3集" plus title "X" gives
            // "第3集X".
            epSerialNumberString = if (!TextUtils.isEmpty(tvPlayableParams.epTitle)) {
                epSerialNumberString + tvPlayableParams.epTitle//拼接剧集的标题
            } else {
                epSerialNumberString
            }
            infoParam["episodeName"] = epSerialNumberString
        }
        infoParam["videoName"] = tvPlayableParams.title ?: ""
        val video = getCurrentVideo()
        var imgUrl: String? = ""
        val extra = video?.extra
        // The cover comes from BangumiUniformSeason.cover or AutoPlayCard.verticalUrl. The
        // videoImgUrl key is left out entirely when the url is blank.
        if (extra is BangumiUniformSeason) {
            imgUrl = extra.cover
        } else if (extra is AutoPlayCard) {
            imgUrl = extra.verticalUrl
        }
        if (!imgUrl.isNullOrBlank()) {
            infoParam["videoImgUrl"] = imgUrl
        }
        infoParam["episodeCount"] = getEpisodeCount()
        // Duration is integer-divided by 1000, for example 90500 becomes 90. currentPosition below
        // is stored undivided.
        infoParam["duration"] = getStatsHelper().getDuration() / 1000
        // State 1, which is sent at item start, always reports 1000 rather than the helper's
        // position.
        if (state == 1) {
            infoParam["currentPosition"] = 1000
        } else {
            infoParam["currentPosition"] = getStatsHelper().getCurrentPosition()
        }
        infoParam["packageName"] = FoundationAlias.getFapps().appId
        infoParam["startType"] = 0
        infoParam["action"] = "com.galrator.tv.yst.uri"
        infoParam["paramType"] = 0
        val card = video?.extra as? AutoPlayCard
        // Bangumi uris carry seasonId and epId, plus isClass=1 when the card type is a class.
        // Other items carry avId and cId. The progress value is the position divided by 1000, for
        // example 65432 becomes 65.
        var uriScheme = if (tvPlayableParams.isBangumi) {
            if (AutoPlayUtils.isClass(card?.cardType)) {
                "yst://com.galrator.tv.yst?type=3&isBangumi=1&isClass=1&seasonId=" +
                        tvPlayableParams.seasonId + "&epId=" + tvPlayableParams.epId +
                        "&progress=" + (getStatsHelper().getCurrentPosition() / 1000) +
                        "&from=selnolix&resource=konkahistory"
            } else {
                "yst://com.galrator.tv.yst?type=3&isBangumi=1&seasonId=" +
                        tvPlayableParams.seasonId + "&epId=" + tvPlayableParams.epId +
                        "&progress=" + (getStatsHelper().getCurrentPosition() / 1000) +
                        "&from=selnolix&resource=konkahistory"
            }
        } else {
            ("yst://com.galrator.tv.yst?type=3&isBangumi=0&avId=" + tvPlayableParams.avid +
                    "&cId=" + tvPlayableParams.cid +
                    "&progress=" + (getStatsHelper().getCurrentPosition() / 1000) +
                    "&from=selnolix&resource=konkahistory")
        }
        infoParam["uri"] = uriScheme
        BLog.d("syncToSelnolix", infoParam.toString())
        TransitionHandler.getInstance().addSelnolixHistory(activity, infoParam)
    }

    private inner class ActivityLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onActivityDestroy() {
        }
    }

    private fun sendSelsarixEvent2() {
        // The flags and title are logged before the filter, so skipped items still appear in the
        // log. return@run leaves the run block, which ends the method.
        val tvPlayableParams = getCurrentPlayableParams() ?: return
        run {
            BLog.i(
                "vendorBroadcastService",
                "isLive: ${tvPlayableParams.isLive} isUgc: ${tvPlayableParams.isUgc} isAd: ${tvPlayableParams.isAd}" +
                        """title name: ${TitleUtils.getTitleName(TitleParams(), tvPlayableParams)}"""
            )
            //过滤直播、UGC与AD视频
            if (tvPlayableParams.isLive || tvPlayableParams.isUgc || tvPlayableParams.isAd) {
                return@run
            }
            LauncherManager.getInstance().sendSelsarixEvent(
                SelsarixEventBuilder.buildEvent(
                    tvPlayableParams, getCurrentVideo(), getStatsHelper().getDuration(), getStatsHelper().getCurrentPosition()
                )
            )
        }
    }

    private inner class ItemListener : IVideoItemStartListener, IVideoItemCompletionListener,
        IQualityChangedListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            // Both flags are cleared first so the release observer can report this new item. Then
            // two records are sent: state 1 with position 1000, followed by 2 if the core state is
            // 5, else 3.
            itemCompleted = false
            qualityChanged = false
            syncHistoryToSelnolix(1)
            val state =
                if (coreService?.state == 5) 2 else 3
            syncHistoryToSelnolix(
                state
            )
        }

        override fun onVideoItemCompletion(item: CurrentVideoPointer, video: Video) {
            // The flag stays set until the next item start, which keeps the release observer from
            // sending state 4 again.
            itemCompleted = true
            syncHistoryToSelnolix(4)
        }

        override fun onQualityChanged(quality: Int, success: Boolean, reason: Int) {
            // The success and reason values are ignored. Any quality change suppresses the release
            // record until the next item starts.
            qualityChanged = true
        }
    }
}
