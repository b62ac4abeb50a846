/*
 * Runs one casting session on the TV: attach puts a routed video player into the host activity,
 * and play turns incoming params into a protocol handler, either DLNA or cloud. Each play call
 * decorates the params' commonData, then either reuses the current handler through connect or
 * builds a new one. playNext, playPrev, the player events and the card-select listener move
 * playback one of three ways: to another episode inside the player, to another card in the same
 * list, or out to a new projection through DirectProjectionLauncher. currentParams, handler, the
 * recent-params stack and the one-shot flags pendingFirstPlay and skipDanmaku carry state from one
 * call to the next. attach must run before play, because the player and the activity are only set
 * there; release undoes the registrations that attach and onReady make.
 */
package com.vallevan.projection

import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.core.BaseProjectionService
import app.core.BoundedStack
import app.core.ProjectionControl
import app.core.ProjectionReporter
import app.core.ProjectionSpm
import app.core.StringResources2
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.UgcSeasonExtra
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.menu.MenuUtil
import com.galrator.tv.yst.player.transition.IVideoPlayer
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.projection.cloud.CloudPlayReporter
import com.vallevan.projection.cloud.CloudProjectionHandler
import com.vallevan.projection.cloud.CloudProjectionParams
import com.vallevan.projection.direct.DirectProjectionLauncher
import com.vallevan.projection.dlna.DLNAProjectionHandler
import com.vallevan.projection.dlna.DLNAProjectionParams
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.videoplayer.core.api.IPerfParams

/**
 * Gets the player's projection events because attach registers it on its own eventBus, and that
 * bus is also put into every params' commonData.
 */
class ProjectionManager : PlayerEventReceiver {

    /**
     * Null until attach runs. Every use goes through get(), so each caller has to cope with the
     * activity having been collected.
     */
    internal var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Strong reference, fetched in attach. Only release(true) clears it; after a non-destroy
     * release it still points to the released player.
     */
    var player: IVideoPlayer? = null
        private set
    /**
     * Weak copy of the player. Live messages, the triple hint, playerContainer and end-page
     * changes go through it, so they still reach the player after the strong reference is cleared.
     */
    internal var playerRef: WeakReference<IVideoPlayer>? = null
    /**
     * Protocol handler for the current params. play swaps it for a new one when the stream is
     * live, when the protocol changes or when the business type changes; otherwise play reuses it
     * through connect.
     */
    private var handler: ProjectionControl? = null
    /**
     * Set by endPageForNext before it jumps to a recommended card. The next play passes it to
     * setControls or connect, then clears it on every exit path. While it is true, play leaves
     * lastParams untouched.
     */
    private var pendingFirstPlay = false

    /**
     * Set before each card switch. While it is true, play sets showDanmakuWhenPrepared to null
     * instead of copying highQuality into it.
     */
    private var skipDanmaku = false

    /**
     * Params given to the latest play call. Card lookups, the preload provider, report building
     * and the render observer all read from it.
     */
    private var currentParams: ProjectionParams? = null

    // 每个投屏参数下各分集保存的播放进度
    private var retryCounts: HashMap<ProjectionParams, HashMap<Int, Int>>? = null
    /**
     * Saved only by plays made while pendingFirstPlay is false. When playPrev pops this same
     * object (compared with ==) from recentParams, it gets back its itemIndex.
     */
    private var lastParams: ProjectionParams? = null
    private var lastItemIndex = 0
    /**
     * Set to true when the cast ends: no next card on an automatic switch, the end-of-projection
     * toast, a live end in the last-episode event, or event 10051. Only this class writes it.
     */
    var endOfProjection = false
        private set
    var endPageShowing = false

    // 确认键是否处于按下状态（长按触发三连提示）
    internal var longPressing = false
    /**
     * Posted to handler thread 0 by handleKeyEvent after the system long-press timeout. The
     * matching key up cancels it, and so does release.
     */
    private val longPressRunnable = Runnable {
        showTripleConnectHint()
    }
    /**
     * Set by dispatchKey when the confirm key goes down while the triple hint is showing. The next
     * ACTION_UP that reaches handleKeyEvent clears it and returns true, so the release of that key
     * is swallowed too.
     */
    private var keyConsumed: Boolean = false

    /**
     * Bus owned by this manager. attach registers it for projection events, play hands it to the
     * player through commonData, and release unregisters it.
     */
    private val eventBus = PlayerEventBus()

    // 最近播放过的投屏参数
    private val recentParams = BoundedStack<ProjectionParams>(10)

    // 按 key 记录的首帧上报状态
    val castRecords: MutableMap<String, CastRecord> = LinkedHashMap()

    // 展示三连提示时带上的值
    var tripleConnectId: Int? = 0
        private set

    /**
     * hasRecord marks that the first-frame play report for a cast key has been sent. castSessionId
     * is the screencast session id read when the record was made, and back-filled reports use it.
     */
    data class CastRecord(var hasRecord: Boolean, var castSessionId: String)

    /**
     * Must be called before play. The router lookup with the name "default" uses !!, so it throws
     * a NullPointerException if no player is registered. The observer added here later installs
     * the resolve, render-start and playlist listeners in onReady.
     */
    fun attach(host: FragmentActivity, playerContainerId: Int) {
        activityRef = WeakReference(host)

        player = BLRouter.get(IVideoPlayer::class.java, "default")!!
        // 先调用 playerView 绑定，再注册获取 player 的观察者
        player?.onAttachView(host.findViewById<ViewGroup>(playerContainerId))
        player?.addNormalPlayerObserver(playerObserver)
        /**
         * The weak copy is taken after the player is bound, so playerRef and player start out
         * pointing to the same instance.
         */
        playerRef = WeakReference(player)

        // 注册投屏的所有事件
        eventBus.register(this, PageEventsPool.PROJECTION_EVENTS)
    }

    /**
     * Decorates params.commonData, makes it current, and then picks a branch. With no handler yet,
     * a handler is created. A live stream always gets a fresh looping handler, and so does a
     * change of protocol. With the same protocol and the same business type, the existing handler
     * is reused through connect; with a different business type, a new handler is created.
     * Example: a second DLNA list play after a DLNA list play calls connect, while a cloud play
     * after a DLNA play creates a CloudProjectionHandler. Every path ends goPlayNode and clears
     * pendingFirstPlay.
     */
    fun play(params: ProjectionParams) {
        val cardItem = params.commonData?.mPlayCard as? AutoPlayCard
        // Number of cids on the card, or 0 when mPlayCard is not an AutoPlayCard. Only the preload
        // choice below uses it.
        val size = cardItem?.autoPlay?.cidList?.size ?: 0
        params.commonData?.mPlayerEventBus = eventBus
        // The auto-next flag for projection mirrors isLive, and setAutoNext below applies the same
        // value to the player.
        params.commonData?.autoNextProjection = params.isLive
        params.commonData?.danmakuSwitchSave = params.danmakuSwitch
        // 性能参数优先取卡片上的，其次取 reportData 中的
        var perfParams = cardItem?.perfParams
        // Card perf params win; the ones in reportData are only used when the card has none. The
        // chosen object is written back into reportData so later reports share it.
        if (perfParams == null) {
            perfParams = params.commonData?.reportData?.perfParams as? BusinessPerfParams
        }
        // Started here and ended on each return path after the handler is set up or connected.
        perfParams?.goPlayNode?.start()
        params.commonData?.reportData?.perfParams = perfParams

        // This value only lasts on the first-handler path, because every later path sets it to
        // null again below.
        if (skipDanmaku) {
            params.commonData?.showDanmakuWhenPrepared = null // 不进行弹幕逻辑处理
        } else {
            // 是否开启弹幕
            params.commonData?.showDanmakuWhenPrepared = params.highQuality
        }

        // 多个分集时关闭默认预加载，否则使用投屏自己的预加载
        if (size > 1) {
            // Example: a card with 3 cids turns the default preload off. A card with 0 or 1 cid
            // installs preloadProvider, which preloads one item ahead.
            params.commonData?.mEnableDefaultPreloadStrategy = false
        } else {
            params.commonData?.mVideoPreloadProvider = preloadProvider
        }
        // Assigned before the handler work so that preloadProvider, the render observer and report
        // building see the new params.
        currentParams = params

        setAutoNext(params.isLive)

        BLog.i(
            TAG,
            "ProjectionManager will play, init params commonData = [" + (params.commonData ?: "") + "]"
        )

        // After an end-page jump (pendingFirstPlay true), lastParams keeps the params from before
        // the jump, so playPrev can later restore that item index.
        if (!pendingFirstPlay) {
            lastParams = params
            lastItemIndex =
                params.commonData?.itemIndex ?: 0
        }

        // 检查倍速开关
        val allow = MenuUtil.isSpeedPlayAllow()
        // The first play of this manager creates the handler and sets its controls; there is no
        // earlier handler to unmute.
        if (handler == null) {
            // First start playing
            handler = createHandler(params)
            if (handler is DLNAProjectionHandler) {
                BLog.i(TAG, "ProjectionManager first play, mHandler is DLNAProjectionHandler")
            } else if (handler is CloudProjectionHandler) {
                BLog.i(TAG, "ProjectionManager first play, mHandler is CloudProjectionHandler")
            }
            // Receives the pendingFirstPlay value from before it is reset a few lines below.
            handler?.setControls(pendingFirstPlay, skipDanmaku)
            perfParams?.goPlayNode?.end()
            if (allow) {
                // Falls back to speed 1.0 when there are no current params. Only applied when the
                // speed menu allows it.
                player?.setSpeed(currentParams?.playbackSpeed ?: 1.0f, false)
            }
            pendingFirstPlay = false
            return
        }

        // From here on, later plays never ask the player to show danmaku when prepared.
        params.commonData?.showDanmakuWhenPrepared = null

        // Live streams always rebuild the handler, even with the same protocol and business type.
        if (params.isLive) {
            BLog.i(TAG, "support autoNext, will play")
            // Called on the outgoing handler, before it is replaced.
            handler?.setMuted(false)
            handler = createHandler(params)
            handler?.setLooping(true)
            handler?.setControls(pendingFirstPlay, skipDanmaku)
            perfParams?.goPlayNode?.end()
            if (allow) {
                player?.setSpeed(currentParams?.playbackSpeed ?: 1.0f, false)
            }
            pendingFirstPlay = false
            return
        }

        // Compared with the params the live handler was built from, not with currentParams, which
        // already points to the new params.
        if (handler?.getParams()?.protocol != params.protocol) {
            BLog.i(
                TAG,
                "protocol is different, current = " + params.protocol + ", current bizType = " + params.businessType + ", will play"
            )
            // As in the live branch, the old handler is unmuted before it is replaced.
            handler?.setMuted(false)
            handler = createHandler(params)
            handler?.setLooping(true)
            handler?.setControls(pendingFirstPlay, skipDanmaku)
            perfParams?.goPlayNode?.end()
            if (allow) {
                player?.setSpeed(currentParams?.playbackSpeed ?: 1.0f, false)
            }
            pendingFirstPlay = false
            return
        }

        // 当前业务类型和协议相同
        if (params.businessType == handler?.getParams()?.businessType) {
            BLog.i(
                TAG,
                "protocol and bizType same as before, current protocol = " + params.protocol + ", current bizType = " + params.businessType
            )
            handler?.setLooping(true)
            // Same protocol and type: the handler is kept and only gets the new params. No
            // setControls or setMuted call is made here.
            handler?.connect(params, pendingFirstPlay)
            perfParams?.goPlayNode?.end()
        } else {
            BLog.i(
                TAG,
                "bizType is different, current protocol = " + params.protocol + ", current bizType = " + params.businessType
            )
            // Unlike the two branches above, this replacement does not unmute the old handler
            // first.
            handler = createHandler(params)
            handler?.setLooping(true)
            handler?.setControls(pendingFirstPlay, skipDanmaku)
            perfParams?.goPlayNode?.end()
        }

        // Speed is reapplied after both the connect branch and the new-handler branch.
        if (allow) {
            player?.setSpeed(currentParams?.playbackSpeed ?: 1.0f, false)
        }
        pendingFirstPlay = false
    }

    /**
     * Returns false when a user switch is ignored because the controller is showing, or when no
     * next card exists; otherwise returns true. List casts first try the next episode of the same
     * card, then the adjacent card, either in place or through a new projection. Other casts save
     * the current progress and then either let the player advance or go to the end page.
     */
    fun playNext(byUser: Boolean = false, perfParams: BusinessPerfParams?): Boolean {
        BLog.i(TAG, "auto play next, by user is $byUser")
        // 控制层展示期间忽略用户触发的切集
        if (player?.isControllerShowing() == true && byUser) return false
        (activityRef?.get() as? ProjectionPlayerActivityV2)?.setEndPageClickedByUser(byUser)
        // Cleared on the current params so the coming switch does not trigger danmaku handling.
        currentParams?.commonData?.showDanmakuWhenPrepared = null

        // In list mode, episodes come from the card's cidList and neighbouring cards from its
        // playList.
        if (currentParams?.businessType == BusinessType.TYPE_PROJECTION_LIST) {
            val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
            val episode = player?.currEpisode ?: 0
            val size = cardItem?.autoPlay?.cidList?.size ?: 0

            // 当前卡片内还有下一分集
            if (episode + 1 < size) {
                // Example: 3 cids while on episode 1 plays episode 2, starting from any progress
                // saved for it. On episode 2 the code goes on to look for the next card.
                val savedProgress = getSavedProgress(currentParams, episode + 1)
                val dataSource = player?.playerDataSource
                if (dataSource is CommonPlayerDataSource) {
                    // "0" marks a switch made by the user and "6" an automatic one, the same
                    // mapping buildReportData uses.
                    dataSource.reportData?.autoPlay = if (byUser) "0" else "6"
                }
                player?.playNext(savedProgress)
                handler?.onEpisodeChanged()
                return true
            }
            // desc 为 3 时是随机列表
            val nextCard = if (currentParams?.commonData?.desc == 3) {
                findRandomCard(1)
            } else {
                findCardForOffset(1)
            }
            // With no next card, an automatic switch ends the cast with finish type 2 and closes
            // the activity. A user switch only returns false.
            if (nextCard == null) {
                BLog.e(TAG, "not found the next card!!!  do nothing")
                if (!byUser) {
                    endOfProjection = true
                    (activityRef?.get() as? ProjectionPlayerActivityV2)?.setFinishType2(2)
                    activityRef?.get()?.finish()
                }
                return false
            }
            // The new projection mode hands off to a fresh projection only when the activity is
            // alive and the card has projExtra; otherwise it falls through to replacing the card
            // in place.
            if (TvUtils.isProjectionNew()) {
                val activity = activityRef?.get()
                val projExtra = nextCard.projExtra
                if (activity != null && projExtra != null) {
                    openVideoProjection(activity, nextCard.cardId, projExtra)
                    perfParams?.goPlayNode?.end()
                    return true
                }
            }
            // The next card's fields are copied into the current card object, so the same params
            // object now describes the next card. Each cid is tagged with the protocol's from
            // string.
            if (cardItem != null) {
                cardItem.cardId = nextCard.cardId
                cardItem.cardType = nextCard.cardType
                cardItem.cardFrom = cardFromOf(currentParams)
                cardItem.title = nextCard.title
                cardItem.autoPlay = nextCard.autoPlay
                cardItem.watchProgress = nextCard.watchProgress
                cardItem.autoPlay?.cidList?.forEach { it.from = fromOf(currentParams) }
            }
            // Resumes from the card's watch progress, which is stored both as an Int in
            // commonData.progress and as a Long in pauseTime. play then routes these mutated
            // params the same way as any other call.
            currentParams?.let { params ->
                skipDanmaku = true
                val progress = cardItem?.watchProgress?.progress ?: 0L
                params.commonData?.progress = progress.toInt()
                perfParams?.goPlayNode?.start()
                // 手动切换上下集，需要带上报性能参数
                params.commonData?.reportData?.perfParams = perfParams
                params.commonData?.reportData?.autoPlay = if (byUser) "0" else "6"
                params.pauseTime = progress
                // Set on the handler's params before reportPlayClick, so the click report carries
                // these values.
                handler?.getParams()?.listIndex = 1
                handler?.getParams()?.playIndex = -1
                handler?.getParams()?.let { ProjectionReporter.reportPlayClick(it) }
                play(params)
                perfParams?.goPlayNode?.end()
            }
            return true
        }
        // 提前保存当前分集的播放进度
        val params = currentParams
        val videoPlayer = player
        // Progress and duration are compared in whole thousands. Example: duration 125400 and
        // progress 125000 both give 125, so 0 is saved and a later return to this episode starts
        // from the beginning.
        val lastProgress: Int? = if (params != null && videoPlayer != null) {
            val episode = videoPlayer.currEpisode
            var progress = videoPlayer.progress
            if (videoPlayer.duration / 1000 == progress / 1000) {
                progress = 0
            }
            saveEpisodeProgress(params, episode, progress)
            progress
        } else {
            null
        }
        // With no next episode, the end-page logic runs. Only when it dispatched a recommended
        // card are the current params recorded and pushed, with their progress divided by 1000, so
        // playPrev can come back to them. This branch returns true either way.
        if (player?.hasNext() == false) {
            if (endPageForNext(byUser)) {
                recordPlaybackState()
                currentParams?.let {
                    recentParams.push(it)
                    if (lastProgress != null) {
                        it.commonData?.progress = lastProgress / 1000
                    }
                }
            }
            return true
        }

        val episode = player?.currEpisode ?: 0
        val nextEpisode = episode + 1
        // A saved value of 0 or less counts as no saved progress.
        var savedProgress = getSavedProgress(currentParams, nextEpisode)
        // 没有保存的进度时取卡片上的观看进度
        if (savedProgress <= 0) {
            val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
            // The card progress is multiplied by 1000 to match the player's progress scale.
            // Example: watchProgress 42 gives 42000. The get(0) call expects playList, when
            // present, to have at least one entry.
            val size = cardItem?.playList?.get(0)?.listCards?.size ?: 0
            if (nextEpisode < size) {
                savedProgress = (cardItem?.playList?.get(0)?.listCards?.get(nextEpisode)
                    ?.watchProgress?.progress?.toInt() ?: 0) * 1000
            }
        }
        // Both perf nodes cover only the player's own episode switch below.
        perfParams?.goPlayNode?.start()
        perfParams?.playerControllerPlayNode?.start()

        currentParams?.commonData?.reportData?.perfParams = perfParams
        // The perf params and the autoPlay mark are written into the live data source as well,
        // because the player reports from that source rather than from currentParams.
        val dataSource = player?.playerDataSource
        if (dataSource is CommonPlayerDataSource) {
            dataSource.reportData?.perfParams = perfParams
            dataSource.reportData?.autoPlay = if (byUser) "0" else "6"
        }
        // 下一集触发
        player?.playNext(savedProgress)
        // Tells the handler that the episode changed, after the player has switched.
        handler?.onEpisodeChanged()
        perfParams?.goPlayNode?.end()
        perfParams?.playerControllerPlayNode?.end()
        return true
    }

    // 播放到最后时决定结束投屏，或续播推荐卡片
    private fun endPageForNext(byUser: Boolean): Boolean {
        // Returns true only when a recommended card was dispatched. An automatic end without a
        // live next index finishes the cast and returns false.
        handler?.onPlayEnd()
        // Without attach there is nothing to finish or open, so the handler is only told that
        // playback ended.
        if (activityRef == null) return false
        val isLive = handler?.getParams()?.isLive ?: false
        val nextPlayIndex = handler?.getParams()?.nextPlayIndex ?: -1
        // Example: automatic end, live, nextPlayIndex 3: continues to the recommendation.
        // Automatic end, not live: toast and finish. A user-triggered call always continues.
        if (!byUser && (!isLive || nextPlayIndex == -1)) {
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(), StringResources2.end_of_projection
            )
            endOfProjection = true // 播放结束标志置为 true
            (activityRef?.get() as? ProjectionPlayerActivityV2)?.setFinishType2(2)
            activityRef?.get()?.finish()
            return false
        }
        // Both flags are consumed by the next play on this manager.
        pendingFirstPlay = true
        skipDanmaku = true
        val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard ?: return false
        val playList = cardItem.playList ?: return false
        // Only the first recommend-type entry counts, and only its first card. UGC card types send
        // "1", all others "2".
        for (play in playList) {
            if (play.isRecommendType()) {
                val recommendCard = play.listCards?.firstOrNull() ?: return false
                dispatchCardSelect(
                    if (AutoPlayUtils.isUGC(cardItem.cardType)) "1" else "2",
                    recommendCard.cardId.toString()
                )
                return true
            }
        }
        return false
    }

    /**
     * Mirrors playNext, with these differences: a missing previous card never ends the cast; the
     * new-projection hand-off sets the shared switched flag; when the player has no earlier
     * episode, the most recent params are popped from recentParams and replayed. Returns false
     * only for an ignored user switch or a missing previous card.
     */
    fun playPrev(byUser: Boolean, perfParams: BusinessPerfParams?): Boolean {
        // 控制层展示期间忽略用户触发的切集
        if (player?.isControllerShowing() == true && byUser) return false
        (activityRef?.get() as? ProjectionPlayerActivityV2)?.setEndPageClickedByUser(byUser)
        currentParams?.commonData?.showDanmakuWhenPrepared = null

        if (currentParams?.businessType == BusinessType.TYPE_PROJECTION_LIST) {
            val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
            val episode = player?.currEpisode ?: 0

            // 当前卡片内还有上一分集
            if (episode > 0) {
                // Example: on episode 2, episode 1 is played from its saved progress. On episode
                // 0, the code looks for the previous card instead.
                val savedProgress = getSavedProgress(currentParams, episode - 1)
                val dataSource = player?.playerDataSource
                if (dataSource is CommonPlayerDataSource) {
                    dataSource.reportData?.autoPlay = if (byUser) "0" else "6"
                }
                player?.playPrev(savedProgress)
                handler?.onEpisodeChanged()
                return true
            }
            // desc 为 3 时是随机列表
            val prevCard = if (currentParams?.commonData?.desc == 3) {
                findRandomCard(-1)
            } else {
                findCardForOffset(-1)
            }
            if (prevCard == null) {
                BLog.e(TAG, "not found the prev card!!!  do nothing")
                return false
            }
            if (TvUtils.isProjectionNew()) {
                val activity = activityRef?.get()
                val projExtra = prevCard.projExtra
                if (activity != null && projExtra != null) {
                    // Companion state, so every instance and any caller of isSwitched sees it.
                    // Only this path sets it to true here.
                    switched = true
                    openVideoProjection(activity, prevCard.cardId, projExtra)
                    perfParams?.goPlayNode?.end()
                    return true
                }
            }
            if (cardItem != null) {
                cardItem.cardId = prevCard.cardId
                cardItem.cardType = prevCard.cardType
                cardItem.cardFrom = cardFromOf(currentParams)
                cardItem.title = prevCard.title
                cardItem.autoPlay = prevCard.autoPlay
                cardItem.watchProgress = prevCard.watchProgress
                cardItem.autoPlay?.cidList?.forEach { it.from = fromOf(currentParams) }
            }
            // Same in-place resume as in playNext: card progress in both fields, then the current
            // params are replayed.
            currentParams?.let { params ->
                skipDanmaku = true
                val progress = cardItem?.watchProgress?.progress ?: 0L
                params.commonData?.progress = progress.toInt()
                perfParams?.goPlayNode?.start()
                // 手动切换上下集，需要带上报性能参数
                params.commonData?.reportData?.perfParams = perfParams
                params.commonData?.reportData?.autoPlay = if (byUser) "0" else "6"
                params.pauseTime = progress
                handler?.getParams()?.listIndex = 1
                handler?.getParams()?.playIndex = -1
                handler?.getParams()?.let { ProjectionReporter.reportPlayClick(it) }
                play(params)
                perfParams?.goPlayNode?.end()
            }
            return true
        }

        // 保存当前集进度
        val params = currentParams
        val videoPlayer = player
        // Same end-of-video rule as playNext: progress equal to the duration in whole thousands is
        // saved as 0.
        if (params != null && videoPlayer != null) {
            val episode = videoPlayer.currEpisode
            val currentProgress = videoPlayer.progress
            saveEpisodeProgress(
                params, episode,
                if (videoPlayer.duration / 1000 == currentProgress / 1000) 0 else currentProgress
            )
        }
        // Needs the player to report an earlier episode; otherwise the recent stack is used.
        if (player?.hasPrev() == true) {
            val episode = player?.currEpisode ?: 0
            val prevEpisode = episode - 1
            var savedProgress = getSavedProgress(currentParams, prevEpisode)
            // getOrNull here turns a missing list, entry or progress into 0. A value found is
            // scaled by 1000.
            if (savedProgress <= 0) {
                val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
                if (prevEpisode >= 0) {
                    savedProgress = (cardItem?.playList?.getOrNull(0)?.listCards?.getOrNull(prevEpisode)
                        ?.watchProgress?.progress?.toInt() ?: 0) * 1000
                }
            }
            currentParams?.commonData?.reportData?.perfParams = perfParams
            val dataSource = player?.playerDataSource
            if (dataSource is CommonPlayerDataSource) {
                dataSource.reportData?.perfParams = perfParams
                dataSource.reportData?.autoPlay = if (byUser) "0" else "6"
            }
            // 上一集触发
            player?.playPrev(savedProgress)
            handler?.onEpisodeChanged()
        } else if (!recentParams.isEmpty()) {
            // Pops the params saved by an end-page or card-select jump. Only the object equal to
            // lastParams gets back its earlier item index and the new perf params.
            val resetParams = recentParams.pop()
            if (resetParams == lastParams) {
                resetParams.commonData?.itemIndex = lastItemIndex
                resetParams.commonData?.reportData?.perfParams = perfParams
            }
            val current = currentParams
            // switchParams is only called when old and new params are the same protocol class,
            // either both DLNA or both cloud. Other pairs go straight to play.
            if (current != null && (current is DLNAProjectionParams && resetParams is DLNAProjectionParams || current is CloudProjectionParams && resetParams is CloudProjectionParams)) {
                handler?.switchParams(resetParams, current)
            }
            val dataSource = player?.playerDataSource
            if (dataSource is CommonPlayerDataSource) {
                dataSource.reportData?.autoPlay = if (byUser) "0" else "6"
            }
            play(resetParams)
        }
        return true
    }

    /**
     * Teardown order: remove the observers, mute the handler only when destroying, release the
     * player, cancel a pending long press, unregister the bus. The handler reference stays set.
     * player is only nulled when isOnDestroy is true.
     */
    fun release(isOnDestroy: Boolean) {
        player?.removeNormalPlayerObserver(playerObserver)
        player?.videoPlayEventCenter?.removeVideoResolveListener(resolveListener)
        handler?.setMuted(isOnDestroy)
        player?.release()

        // Without this, a long press started just before release could still show the hint
        // afterwards.
        HandlerThreads.getHandler(0).removeCallbacks(longPressRunnable)

        eventBus.unregister(this)

        if (isOnDestroy) {
            player = null
        }
    }

    /**
     * When the end page is visible on resume, danmaku is hidden again through the player
     * container.
     */
    fun resume() {
        player?.resume()
        val activity = activityRef?.get() as? ProjectionPlayerActivityV2
        if (activity?.isEndPageVisible() == true) {
            // 结束页显示时隐藏弹幕
            playerContainer()?.getDanmakuProxyService()?.hideDanmaku(false)
        }
    }

    /**
     * Stops playback first, then passes the message to the player held weakly, if it still exists.
     */
    fun showLiveMessage(message: String) {
        stopPlayer()
        if (message.isBlank()) {
            playerRef?.get()?.let { player ->
                player.showLiveMsg("")
            }
        } else {
            playerRef?.get()?.let { player ->
                player.showLiveMsg(message)
            }
        }
    }

    // 确认键长按处理，按下一段时间后展示三连提示
    fun handleKeyEvent(
        keyEvent: KeyEvent, keyCode: Int? = 0
    ): Boolean {
        // Stored before the key filter, so any key passing through updates the id that a later
        // triple hint sends.
        tripleConnectId = keyCode
        val currKeyEvent = keyEvent.keyCode

        // Only the confirm keys (centre, enter, numpad enter) take part in long-press tracking;
        // every other key returns false.
        if (currKeyEvent != KeyEvent.KEYCODE_DPAD_CENTER
            && currKeyEvent != KeyEvent.KEYCODE_ENTER
            && currKeyEvent != KeyEvent.KEYCODE_NUMPAD_ENTER
        ) {
            return false
        }

        // The first ACTION_DOWN schedules the hint after the system long-press timeout. Repeated
        // downs while the key is held are ignored, so the timer is not restarted.
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (!longPressing) {
                longPressing = true
                HandlerThreads.getHandler(0).removeCallbacks(longPressRunnable)
                HandlerThreads.getHandler(0).postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
            }
        } else if (keyEvent.action == KeyEvent.ACTION_UP) {
            // A release before the timeout cancels the hint. The key up is reported as handled
            // only when dispatchKey marked the press as consumed.
            if (longPressing) {
                longPressing = false
                HandlerThreads.getHandler(0).removeCallbacks(longPressRunnable)
            }
            longPressing = false
            if (keyConsumed) {
                keyConsumed = false
                return true
            }
        }
        return false
    }

    /**
     * Reacts to the projection events posted on eventBus. Events not listed here are ignored.
     */
    override fun onEvent(event: Int, vararg data: Any) {
        super.onEvent(event, *data)
        when (event) {
            // EVENT_PLAYING_PAGE_CHANGED
            10001 -> {
                BLog.i(TAG, "EVENT_PLAYING_PAGE_CHANGED")
                handler?.onEpisodeChanged()
            }

            // EVENT_EPISODE_SWITCH
            10007 -> {
                // Marks the switch as automatic, both on the handler's params and in the player's
                // report data.
                handler?.getParams()?.listIndex = 1
                player?.playerDataSource?.let { dataSource ->
                    if (dataSource is CommonPlayerDataSource) {
                        dataSource.reportData?.autoPlay = "6"
                    }
                }
                BLog.i(TAG, "EVENT_EPISODE_SWITCH")
            }

            // EVENT_FINISH_LAST_EP
            10012 -> {
                BLog.i(TAG, "EVENT_FINISH_LAST_EP")
                // Timed around the end-of-last-episode handling, both in the early list return and
                // at the normal end.
                val perfParams = BusinessPerfParams()
                perfParams.keyEventNode.start()

                // List casts simply continue automatically to the next episode or card.
                if (currentParams?.businessType == BusinessType.TYPE_PROJECTION_LIST) {
                    // 开启自动播放下一视频
                    playNext(false, perfParams)
                    perfParams.keyEventNode.end()
                    return
                }

                // When the activity's endPageSwitch is 1, the cast ends at once instead of looking
                // for a recommendation.
                if ((activityRef?.get() as? ProjectionPlayerActivityV2)?.endPageSwitch == 1) {
                    (activityRef?.get() as? ProjectionPlayerActivityV2)?.setFinishType2(2)
                    stopPlayer()
                    activityRef?.get()?.finish()
                    return
                }

                stopPlayer()
                // After stopping the player, nothing more happens if there is no handler.
                val param = handler?.getParams() ?: return
                val result = endPageForNext(false)
                // A live stream with a next index whose recommendation could not be dispatched
                // also ends the cast.
                if (!result && handler?.getParams()?.isLive == true && handler?.getParams()?.nextPlayIndex != -1) {
                    endOfProjection = true
                    (activityRef?.get() as? ProjectionPlayerActivityV2)?.setFinishType2(2)
                    activityRef?.get()?.finish()
                }
                // The handler's params are pushed with itemIndex set to the current episode and
                // pauseTime 0, so going back replays that item from the start.
                if (result) {
                    resetProgress()
                    recentParams.push(param)
                    handler?.onPlayNextQueued()
                }
            }

            // data[0] must be a Float; a missing or wrongly typed value is caught and printed.
            10016 -> {
                try {
                    handler?.setVolume(data[0] as Float)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }

            // Expects an Int quality in data[0]; any failure is silently ignored.
            10049 -> {
                try {
                    handler?.switchQuality(data[0] as Int)
                } catch (ignore: Exception) {
                }
            }

            10051 -> {
                endOfProjection = true
            }

            else -> {}
        }
    }

    /**
     * While no dynamic interaction is showing, confirm keys first go through long-press tracking.
     * If the triple hint is up, the key is marked consumed and swallowed. Everything else goes to
     * the player, and the result is false when there is no player.
     */
    fun dispatchKey(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            || event.keyCode == KeyEvent.KEYCODE_ENTER
            || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
        ) {

            if (player?.isDynamicInteractShowing() == false) {
                // 处理长按事件
                if (handleKeyEvent(event, 0)) {
                    return true
                }
                if (isTripleShowing(2)) {
                    keyConsumed = true
                    return true
                }
            }
        }
        return player?.dispatchKeyEvent(event) ?: false
    }

    /**
     * Saves the current episode and resume position into the handler's params before they are
     * pushed onto the recent stack. Example: progress 65432 gives pauseTime 65; progress equal to
     * the duration gives 0.
     */
    private fun recordPlaybackState() {
        handler?.getParams()?.commonData?.let {
            it.itemIndex = player?.currEpisode ?: 0
        }
        val videoPlayer = player ?: return
        val progress = videoPlayer.progress
        val result = if (progress / 1000 == videoPlayer.duration / 1000) {
            0
        } else {
            progress
        }
        handler?.getParams()?.pauseTime = result / 1000L
    }

    /**
     * Map keyed first by params (relying on their equals and hashCode), then by episode index. A
     * later save for the same pair overwrites the earlier one. The outer map is only created on
     * the first save.
     */
    private fun saveEpisodeProgress(params: ProjectionParams, episode: Int, progress: Int) {
        if (retryCounts == null) {
            retryCounts = HashMap()
        }
        var progressMap = retryCounts?.get(params)
        if (progressMap == null) {
            progressMap = HashMap()
            retryCounts?.put(params, progressMap)
        }
        progressMap[episode] = progress
    }

    /**
     * Returns 0 for null params, for an empty store or for an unknown episode; callers treat that
     * 0 as no saved progress.
     */
    private fun getSavedProgress(params: ProjectionParams?, episode: Int): Int {
        if (params == null) return 0
        val progressMaps = retryCounts ?: return 0
        return progressMaps[params]?.get(episode) ?: 0
    }

    /**
     * Only DLNA and cloud params are supported; any other type throws IllegalStateException. The
     * new handler is attached only when both the activity and the player exist.
     */
    private fun createHandler(params: ProjectionParams): ProjectionControl {
        val baseHandler: BaseProjectionService<*> = when (params) {
            is DLNAProjectionParams -> {
                DLNAProjectionHandler(params)
            }

            is CloudProjectionParams -> {
                CloudProjectionHandler(params)
            }

            else -> {
                throw IllegalStateException("Unsupported.")
            }
        }
        activityRef?.get()?.let { activity ->
            player?.let { baseHandler.attach(activity, it) }
        }
        return baseHandler
    }

    /**
     * Builds the preload item for non-list casts. It returns null unless the activity is alive,
     * the business type is PGC or UGC, and the card has a recommend entry whose first card has a
     * first cid. The handler's bvid is passed as accessKey.
     */
    private fun buildDirectPlayParams(): ACompatibleParam? {
        val activity = activityRef?.get() ?: return null
        if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) return null

        val businessType = handler?.getParams()?.businessType
        if (businessType != BusinessType.TYPE_PROJECTION_PGC && businessType != BusinessType.TYPE_PROJECTION_UGC) return null

        val params = handler?.getParams() ?: return null
        val accessKey = params.bvid
        val mPlayCard = params.commonData?.mPlayCard as? AutoPlayCard ?: return null
        val playList = mPlayCard.playList ?: return null

        for (play in playList) {
            if (play.isRecommendType()) {
                val recommendCard = play.listCards?.firstOrNull() ?: return null
                val cardType = if (AutoPlayUtils.isUGC(mPlayCard.cardType)) "1" else "2"
                return if (cardType == "1") {
                    // UGC
                    val cid = recommendCard.autoPlay?.cidList?.get(0) ?: return null
                    DirectProjectionLauncher.createVideoCompatibleParam(params, cid.aid, cid.videoId, accessKey)
                } else if (cardType == "2") {
                    // PGC
                    val cid = recommendCard.autoPlay?.cidList?.get(0) ?: return null
                    DirectProjectionLauncher.createSeasonCompatibleParam(params, cid.aid, cid.videoId, accessKey)
                } else {
                    null
                }
            }
        }
        return null
    }

    /**
     * Installed only for cards with at most one cid. It preloads one item forward, anchored at the
     * media end, with a start time of 60000.
     */
    private val preloadProvider = object : IVideoPreloadProvider {
        override fun getAnchor(): IMediaPreloadStrategy.PreloadAnchor =
            IMediaPreloadStrategy.PreloadAnchor.ANCHOR_MEDIA_END

        override fun getAround(): IMediaPreloadStrategy.PreloadAround =
            IMediaPreloadStrategy.PreloadAround.PA_FORWARD_ONE

        override fun getStartTime(): Long = 60000L
        override fun getItem(relativePageIndex: Int): ACompatibleParam? {
            // 列表投屏的预加载参数
            if (currentParams?.businessType == BusinessType.TYPE_PROJECTION_LIST) {
                // The relative page index is used as the card offset. Example: 1 gives the next
                // card, which is wrapped in AutoPlayParams starting at item 0 with freshly built
                // report data.
                val card = findCardForOffset(relativePageIndex) ?: return null
                val params = AutoPlayParams().apply {
                    videoDetail = card
                    itemIndex = 0
                    reportData = buildReportData(currentParams)
                    autoProjectionNext = currentParams?.isLive ?: false
                }
                return params
            }
            // Outside list mode, only the next page can be preloaded.
            if (relativePageIndex == 1) {
                return buildDirectPlayParams()
            }
            return null
        }
    }

    /** 构造投屏专属的 ReportData，包含 spmid、playMode、liveSpmid、autoPlay。 */
    fun buildReportData(
        params: ProjectionParams?
    ): CommonData.ReportData {
        // Both spm fields below get this same value.
        val spmId = ProjectionSpm.getSpmId(params)

        // playMode：6=cloud, 2=dlna
        val playMode = when (params) {
            is CloudProjectionParams -> "6"
            is DLNAProjectionParams -> "2"
            else -> ""
        }

        // liveSpmid 按登录态区分
        val liveSpmid = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            "ott-screencast.throw-play.0.0.pv"
        } else {
            "ott-platform.ott-ystdlna.0.0"
        }

        // 用户触发的切换为 0，否则为 6
        val autoPlay = if ((activityRef?.get() as? ProjectionPlayerActivityV2)?.isEndPageClickedByUser() == true) {
            "0"
        } else {
            "6"
        }

        // A new ReportData is built on each call, so changes to one item's report data do not
        // reach others.
        return CommonData.ReportData().apply {
            fromSpmid = spmId
            this.spmid = spmId
            this.playMode = playMode
            this.liveSpmid = liveSpmid
            this.autoPlay = autoPlay
        }
    }

    /**
     * Keeps the current episode but resets pauseTime to 0, so replaying these params starts from
     * the beginning.
     */
    private fun resetProgress() {
        handler?.getParams()?.commonData?.let { it.itemIndex = player?.currEpisode ?: 0 }

        handler?.getParams()?.pauseTime = 0L
    }

    /**
     * Finds the current card in the first container with listType 5. A card matches when its type,
     * id and first cid's videoId all equal the current card's. When nothing matches, currentIndex
     * is -1.
     */
    private fun findCardInListType(
        targetOffset: Int
    ): AutoPlayCard? {
        val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard

        // Range 列表：取第一个 listType=5 的容器
        val playList: Play? = cardItem?.playList?.firstOrNull {
            it.listType == 5
        }
        val currentIndex = if (cardItem != null && playList != null) {
            playList.listCards?.indexOfFirst {
                it.cardType == cardItem.cardType && it.cardId == cardItem.cardId && sameFirstCid(it, cardItem)
            } ?: -1
        } else {
            -1
        }

        // Example: currentIndex 2 of 5 cards: offset 1 gives 3 and offset -1 gives 1. currentIndex
        // 4 with offset 1 gives 5, which is out of range, so null is returned.
        val targetIndex = currentIndex + targetOffset
        val total = playList?.listCards?.size ?: 0
        if (targetIndex !in 0..(total - 1)) {
            return null
        }
        val result = playList?.listCards?.get(targetIndex)

        // The returned card is changed in place, so the list entry itself now carries this
        // protocol's cardFrom and from values.
        result?.cardFrom = cardFromOf(currentParams)
        result?.autoPlay?.cidList?.forEach {
            it.from = fromOf(currentParams)
        }
        return result
    }

    /**
     * listRandomCards holds indices into playList[0].listCards in play order. Example: order [3,
     * 0, 2, 1] with the current card at index 0: randomIndex 1, plus offset 1 gives 2, so
     * listCards[2] is returned. A null entry in the order gives null.
     */
    private fun findRandomCard(targetOffset: Int): AutoPlayCard? {
        if (TvUtils.isProjectionNew()) {
            return findRandomCardInListType(targetOffset)
        }
        val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
        val randomCards = currentParams?.commonData?.listRandomCards ?: return null

        // 当前卡片在 playList[0].listCards 中的位置
        val listCards = cardItem?.playList?.get(0)?.listCards
        val currentIndex = if (cardItem != null && listCards != null) {
            listCards.indexOfFirst {
                it.cardType == cardItem.cardType && it.cardId == cardItem.cardId && sameFirstCid(it, cardItem)
            }
        } else {
            -1
        }
        // 当前位置在随机顺序中的下标
        val randomIndex = randomCards.indexOfFirst { it == currentIndex }
        val targetIndex = randomIndex + targetOffset
        if (targetIndex !in 0..(randomCards.size - 1)) {
            return null
        }
        // Uses get on playList[0].listCards, so the index stored in the random order must exist in
        // that list.
        val result = randomCards[targetIndex]?.let { cardItem?.playList?.get(0)?.listCards?.get(it) }
        result?.cardFrom = cardFromOf(currentParams)
        result?.autoPlay?.cidList?.forEach {
            it.from = fromOf(currentParams)
        }
        return result
    }

    /**
     * Same walk through the random order, but over the listType 5 container, with getOrNull, so a
     * stale index gives null.
     */
    private fun findRandomCardInListType(targetOffset: Int): AutoPlayCard? {
        val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
        val randomCards = currentParams?.commonData?.listRandomCards ?: return null

        val playList: Play? = cardItem?.playList?.firstOrNull {
            it.listType == 5
        }
        val currentIndex = if (cardItem != null && playList != null) {
            playList.listCards?.indexOfFirst {
                it.cardType == cardItem.cardType && it.cardId == cardItem.cardId && sameFirstCid(it, cardItem)
            } ?: -1
        } else {
            -1
        }
        val randomIndex = randomCards.indexOfFirst { it == currentIndex }
        val targetIndex = randomIndex + targetOffset
        if (targetIndex !in 0..(randomCards.size - 1)) {
            return null
        }
        val result = randomCards[targetIndex]?.let { playList?.listCards?.getOrNull(it) }
        result?.cardFrom = cardFromOf(currentParams)
        result?.autoPlay?.cidList?.forEach {
            it.from = fromOf(currentParams)
        }
        return result
    }

    /**
     * Compares only the first cid of each card by videoId. A card with no cids never matches.
     */
    private fun sameFirstCid(card: AutoPlayCard, current: AutoPlayCard): Boolean {
        val cidList = card.autoPlay?.cidList
        if (cidList == null || cidList.isEmpty()) return false
        val first = cidList.first()
        val currentFirst = current.autoPlay?.cidList?.get(0) ?: return false
        return first.videoId == currentFirst.videoId
    }

    /**
     * Numeric cardFrom per protocol: 4 for cloud, 6 for DLNA, -1 for anything else.
     */
    private fun cardFromOf(params: ProjectionParams?): Int {
        return when (params) {
            is CloudProjectionParams -> PROJECTION_CLOUD
            is DLNAProjectionParams -> PROJECTION_DLNA
            else -> PROJECTION_OTHER
        }
    }

    private fun fromOf(params: ProjectionParams?): String {
        return when (params) {
            is CloudProjectionParams -> "cloud_projection"
            is DLNAProjectionParams -> "dlna_projection"
            else -> ""
        }
    }

    /**
     * The legacy lookup works on playList[0] and uses get, so the first playList entry must exist
     * when playList is present.
     */
    private fun findCardForOffset(targetOffset: Int): AutoPlayCard? {
        if (TvUtils.isProjectionNew()) {
            return findCardInListType(targetOffset)
        }
        // 找出当前卡片在 playList[0].listCards 上的位置
        var currentIndex = -1

        val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard

        val listCards = cardItem?.playList?.get(0)?.listCards
        if (cardItem != null && listCards != null) {
            currentIndex = listCards.indexOfFirst {
                it.cardType == cardItem.cardType && it.cardId == cardItem.cardId && sameFirstCid(it, cardItem)
            }
        }
        // 范围校验
        val targetIndex = currentIndex + targetOffset
        val listCardsSize = cardItem?.playList?.get(0)?.listCards?.size ?: 0
        if (targetIndex !in 0..(listCardsSize - 1)) {
            return null
        }
        // 取出卡片并记录 cardFrom/from
        val result = cardItem?.playList?.get(0)?.listCards?.get(targetIndex)
        result?.cardFrom = cardFromOf(currentParams)
        result?.autoPlay?.cidList?.forEach {
            it.from = fromOf(currentParams)
        }
        return result
    }

    /**
     * Members here are shared by every ProjectionManager instance.
     */
    companion object {
        private const val TAG = "ProjectionManager"

        private var switched = false
        fun isSwitched(): Boolean {
            return switched
        }

        fun setSwitched(value: Boolean) {
            switched = value
        }

        private const val PROJECTION_CLOUD = 4
        private const val PROJECTION_DLNA = 6
        private const val PROJECTION_OTHER = -1
    }

    /**
     * Registered in attach and removed in release. onReady only adds listeners; release removes
     * the resolve listener, but this code does not undo the render observer or the playlist
     * listener.
     */
    private val playerObserver: INormalPlayerObserver = object : INormalPlayerObserver {
        override fun onReady(player: IPlayerController) {
            this@ProjectionManager.player?.videoPlayEventCenter?.addVideoResolveListener(
                resolveListener
            )
            this@ProjectionManager.player?.observeRenderStart(renderStartObserver)
            // 分集选中监听
            this@ProjectionManager.player?.setOnPlayListSelectListener(playListListener)
        }
    }

    /** 分集播放选择监听，响应详情卡选择与分集卡选择两种事件。 */
    private val playListListener = object : IVideosPlayDirectorService.PlayListSelectListener {
        // Either replaces the current card in place inside the list, or records the session and
        // opens the selected card as a new projection. The in-place path needs a list cast, an end
        // page that is not visible, and isResetPlay.
        override fun onDetailCardSelect(
            videoType: String,
            cardId: String,
            itemId: Long,
            episode: String?,
            index: Int?,
            perfParams: IPerfParams?,
            hasVideoNext: Boolean?,
            rid: Long?,
            rver: Long?,
            adsInfoRid: Long?,
            showSeasonEndPageBtn: Boolean?,
            ugcSeasonExtra: JSONObject?
        ) {
            BLog.e(TAG, "onDetailCardSelect $videoType $itemId, $episode")
            // A null button flag counts as false, and false also marks the end-page click as made
            // by the user.
            handler?.getParams()?.autoNext = showSeasonEndPageBtn ?: false
            if (showSeasonEndPageBtn == false) {
                (activityRef?.get() as? ProjectionPlayerActivityV2)?.setEndPageClickedByUser(true)
            }

            val show = (activityRef?.get() as? ProjectionPlayerActivityV2)?.isEndPageVisible()
            BLog.i("test112233333", "show end is: $show")

            // Legacy mode always resets in place. New mode only does so when ugcSeasonExtra is
            // null and index is exactly 5. Example: index 5 with no extra gives true; index 3, a
            // null index, or any extra gives false.
            val isResetPlay =
                if (TvUtils.isProjectionNew() && (ugcSeasonExtra != null || index == null || index != 5)) {
                    false
                } else {
                    true
                }

            if (currentParams?.businessType == BusinessType.TYPE_PROJECTION_LIST && show != true && isResetPlay) {
                // 列表投屏：在列表中定位选中的卡片并替换当前卡片内容
                val cardItem = currentParams?.commonData?.mPlayCard as? AutoPlayCard
                // Type and id are compared as strings with the selected values. A card with no
                // autoPlay or cidList passes the cid check, because the fallback 0 is greater than
                // -1. With no match, the current card's fields are cleared to 0 or null.
                val cardTarget: AutoPlayCard? = cardItem?.playList?.get(0)?.listCards?.firstOrNull {
                    it.cardType.toString() == videoType && it.cardId.toString() == cardId &&
                        (it.autoPlay?.cidList?.indexOfFirst { cid -> cid.videoId == itemId } ?: 0) > -1
                }
                if (cardItem != null) {
                    cardItem.autoPlay = cardTarget?.autoPlay
                    cardItem.cardId = cardTarget?.cardId ?: 0L
                    cardItem.cardType = cardTarget?.cardType ?: 0
                    cardItem.cardFrom = cardFromOf(currentParams)
                    cardItem.title = cardTarget?.title
                    cardItem.watchProgress = cardTarget?.watchProgress
                    if (perfParams is BusinessPerfParams) {
                        cardItem.perfParams = perfParams
                    }
                    cardItem.autoPlay?.cidList?.forEach {
                        it.from = currentParams?.let { params -> fromOf(params) }
                    }
                }

                currentParams?.let { params ->
                    skipDanmaku = true

                    // Progress defaults to 0 when the chosen card has no watch progress.
                    var progress = 0L
                    cardItem?.watchProgress?.let {
                        progress = it.progress
                    }
                    params.commonData?.progress = progress.toInt()
                    params.pauseTime = progress
                    play(params)
                }
                return
            }

            // 记录最近播放列表后打开选中的卡片
            val baseParams = handler?.getParams() ?: return
            // The state is recorded before the push, so playPrev later pops params that hold this
            // episode and position. The player is stopped before the new projection opens.
            recordPlaybackState()
            recentParams.push(baseParams)
            stopPlayer()

            // rid, rver and adsInfoRid are copied into the type, bizId and oid fields of the
            // extra.
            val extra = UgcSeasonExtra()
            extra.type = rid
            extra.bizId = rver
            extra.oid = adsInfoRid
            dispatchCardSelect(videoType, cardId, extra, showSeasonEndPageBtn == true, ugcSeasonExtra)
        }

        // Selecting an episode card only marks the coming switch as made by the user.
        override fun onEpCardSelect(index: Int, needResetPlay: Boolean) {
            (player?.playerDataSource as? CommonPlayerDataSource)?.reportData?.autoPlay = "0"
        }
    }

    /** 按卡片类型路由到具体的 openXXXProjection。 */
    private fun dispatchCardSelect(
        cardType: String,
        cardId: String,
        extra: UgcSeasonExtra? = null,
        clickPlayStateOfResult: Boolean = false,
        projExtra: JSONObject? = null
    ) {
        // listIndex 2 and playIndex (1 when the end page is visible, otherwise 0) are set on the
        // handler's params before the launcher reads them.
        val endPageVisible = (activityRef?.get() as? ProjectionPlayerActivityV2)?.isEndPageVisible()
        handler?.getParams()?.listIndex = 2
        handler?.getParams()?.playIndex = if (endPageVisible == true) 1 else 0
        // Routes by type: "1" and "2" open data projection when projExtra is present, otherwise a
        // video or season projection; "9" opens a UGC projection with the extra; "4" and "15" open
        // a live projection; other types do nothing. A non-numeric cardId makes toLong throw, and
        // that is caught and printed.
        when (cardType) {
            "1" -> {
                activityRef?.get()?.let { activity ->
                    try {
                        if (projExtra != null) {
                            openVideoProjection(
                                activity, cardId.toLong(), projExtra
                            )
                        } else {
                            openUgcVideoProjection(activity, cardId.toLong(), 0L)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "2" -> {
                activityRef?.get()?.let { activity ->
                    try {
                        if (projExtra != null) {
                            openVideoProjection(
                                activity, cardId.toLong(), projExtra
                            )
                        } else {
                            openSeasonProjection(activity, cardId.toLong(), 0L)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "9" -> {
                activityRef?.get()?.let { activity ->
                    try {
                        openUgcProjection(activity, cardId.toLong(), extra)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "4", "15" -> {
                activityRef?.get()?.let { activity ->
                    try {
                        openLiveProjection(activity, cardId.toLong())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Each open helper does nothing when there is no handler, and passes the handler's params and
     * bvid to the launcher.
     */
    private fun openVideoProjection(
        activity: FragmentActivity,
        cardId: Long,
        projExtra: JSONObject
    ) {
        handler?.getParams()?.let {
            handler?.getParams()?.businessType
            DirectProjectionLauncher.openDataProjection(
                activity, it, cardId, projExtra, it.bvid
            )
        }
    }

    private fun openUgcVideoProjection(activity: FragmentActivity, id: Long, progress: Long) {
        handler?.getParams()?.let {
            DirectProjectionLauncher.openVideoProjection(activity, it, id, progress, it.bvid)
        }
    }

    private fun openSeasonProjection(activity: FragmentActivity, type: Long, b: Long) {
        handler?.getParams()?.let {
            DirectProjectionLauncher.openSeasonProjection(activity, it, type, b, it.bvid)
        }
    }

    private fun openLiveProjection(activity: FragmentActivity, type: Long) {
        handler?.getParams()?.let {
            DirectProjectionLauncher.openLiveProjection(activity, it, type, it.bvid)
        }
    }

    private fun openUgcProjection(activity: FragmentActivity, type: Long, extra: UgcSeasonExtra?) {
        handler?.getParams()?.let {
            DirectProjectionLauncher.openUgcProjection(activity, it, type, extra, it.bvid)
        }
    }

    /**
     * Runs on handler thread 0 when a long press completes. It starts a thread that only logs,
     * then shows TripleConnectData carrying tripleConnectId on the weakly held player.
     */
    private fun showTripleConnectHint() {
        TripleConnectTimer().start()

        val data = TripleConnectData(0L, 2, 0, 0, null, tripleConnectId)
        playerRef?.get()?.let { player ->
            player.showTripleConnect(data)
        }
    }

    /**
     * On each render start: reapplies auto-next, sends a first-frame report, and sends the play
     * report only once per cast key. The first report for a new key also back-fills every record
     * not yet reported.
     */
    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            val params = currentParams ?: return
            // A null castKey becomes the empty key, so all casts without a key share one record.
            val key = params.castKey ?: ""
            val startTime = params.playStartTime
            val projectionSessionId = currentParams?.projectionSessionId ?: ""
            val isRealDLNA = if (params is DLNAProjectionParams) 1 else 0
            val cloudId = params.cloudId
            setAutoNext(params.isLive)
            reportFirstFrame(startTime, currentParams?.buriedData?.screencastSessionId ?: "")

            val record = castRecords[key]
            // 首次渲染时上报，并补报其他尚未上报的记录
            if (record == null || !record.hasRecord) {
                // Marked as reported before the loop, so the loop skips this key. Example: records
                // {A: reported, B: not reported} and new key C: C is reported with status 1, B
                // with status 5 and then marked, A is skipped.
                castRecords[key] = CastRecord(true, currentParams?.buriedData?.screencastSessionId ?: "")
                CloudPlayReporter.reportPlay(
                    startTime, key, projectionSessionId,
                    1,
                    params.currentPosition,
                    0,
                    cloudId,
                    isRealDLNA
                )
                for ((k, v) in castRecords) {
                    if (!v.hasRecord) {
                        reportFirstFrame(startTime, v.castSessionId)
                        CloudPlayReporter.reportPlay(
                            startTime, k, projectionSessionId,
                            5,
                            0L,
                            1008,
                            cloudId,
                            isRealDLNA
                        )
                        castRecords[k]?.hasRecord = true
                    }
                }
            }
        }
    }

    /**
     * Both overloads forward failures to the handler. The errorInfo overload also acts on some
     * codes: -404 shows a toast for list casts and then moves on, 76349 shows the server's
     * actionMsg and moves on, and 76425 stops the player on the main thread. Other codes are only
     * forwarded.
     */
    private val resolveListener = object : IVideoResolveListener {
        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorTasks: List<Task<*, *>>
        ) {
            super.onResolveFailed(video, playableParams, errorTasks)
            BLog.e(TAG, "onResolveFailed errorTasks")
            handler?.onResolveFailed(video, playableParams, errorTasks)
        }

        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorInfo: AbsMediaResourceResolveTask.ErrorInfo
        ) {
            super.onResolveFailed(video, playableParams, errorInfo)
            BLog.e(TAG, "onResolveFailed errorInfo")
            handler?.onResolveFailed(video, playableParams, errorInfo)
            val perfParams = BusinessPerfParams()
            perfParams.keyEventNode.start()
            when (errorInfo.errorCode) {
                -404 -> {
                    if (currentParams?.businessType == BusinessType.TYPE_PROJECTION_LIST) {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "该视频不支持投屏")
                    }
                    playNext(false, perfParams)
                }

                76349 -> {
                    TvToastHelper.showToastShort(FoundationAlias.getFapp(), errorInfo.actionMsg)
                    playNext(false, perfParams)
                }

                76425 -> {
                    MainThread.runOnMainThread { stopPlayer() }
                }
            }
            perfParams.keyEventNode.end()
        }
    }

    /** 长按出现三连提示时启动。 */
    private inner class TripleConnectTimer : Thread() {
        /**
         * Only logs the long-press and attachment state; it does not wait or repeat.
         */
        override fun run() {
            BLog.i(TAG, "triple connect timer run, long pressing = $longPressing, player attached = ${playerRef?.get() != null}")
        }
    }

    /** 投屏首帧上报 neuron。 */
    private fun reportFirstFrame(startTime: Long, sessionId: String) {
        // Skipped unless the current params carry a screencast session id. A non-empty id means
        // buriedData exists, so extend is always filled. sessionId may differ from the current one
        // when a record is back-filled.
        val screencastSessionId = currentParams?.buriedData?.screencastSessionId ?: ""
        if (screencastSessionId.isEmpty()) return

        var extend = ""
        currentParams?.buriedData?.let { templateInfo ->
            val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
            val extJson = org.json.JSONObject().apply {
                put("screencast_session_id", sessionId)
                put("screencast_type", templateInfo.screencastType ?: "")
                put("client_platform", templateInfo.clientPlatform ?: "")
                put("client_version", templateInfo.clientVersion ?: "")
                put("os_version", templateInfo.osVersion ?: "")
                put("network_type", templateInfo.networkType ?: "")
                put("is_login", if (isLogin) "true" else "false")
                put("content_type", templateInfo.contentType ?: "")
                put("content_id", templateInfo.contentId ?: "")
                put("tune_up_type", templateInfo.tuneUpType ?: "")
                put("device_id_hash", templateInfo.deviceIdHash ?: "")
                // Example: startTime 1500 before now gives "1500". A start time in the future is
                // logged and reported as 0.
                var costValue = System.currentTimeMillis() - startTime
                if (costValue < 0L) {
                    BLog.e(TAG, "costTime < 0, $costValue")
                    costValue = 0L
                }
                put("first_frame_time_ms", costValue.toString())
            }
            extend = extJson.toString()
        }
        NeuronReportHelper.reportPlayer(
            "ott-platform.play.ott-screencast.0.player",
            mapOf("extend" to extend)
        )
    }

    /**
     * Read through the weak reference, so it can be null after the player is collected.
     */
    fun playerContainer(): IPlayerContainer? {
        return playerRef?.get()?.playerContainer
    }

    fun isDanmakuShown(): Boolean {
        // False when there is no player.
        return player?.danmakuIsShown() ?: false
    }

    fun onShowEndPageVisibleChange(
        visible: Boolean,
        type: Int,
        params: ProjectionEndPageParams?,
        fromUser: Boolean = false
    ) {
        // Forwarded to the weakly held player; nothing happens if it is gone.
        playerRef?.get()?.onShowEndPageVisibleChange(visible, type, params, fromUser)
    }

    fun refreshHandler() {
        handler?.refresh()
    }

    fun setAutoNext(value: Boolean) {
        // Called from play and on each render start, so the player's auto-next setting follows
        // isLive.
        player?.setAutoNext(value)
    }

    fun stopPlayer() {
        player?.stop()
    }

    /**
     * False when there is no player, which lets dispatchKey fall through to the player's own
     * handling.
     */
    fun isTripleShowing(direction: Int?): Boolean {
        return player?.isTripleShowing(direction) ?: false
    }
}
