/*
 * Drives one embedded autoplay player for a main page. It takes a card, shows its cover, then
 * either schedules playback or starts it, and forwards player callbacks to the host view and to a
 * weakly held owner. Data flows from showContent or playContent, which store the card and the
 * progress flags, to delayPlay or playVideo, then translateData and handleProgress, then goPlay,
 * which runs after the owner's tab animation. mPlayer, mPlayData, mReadProgress and mSeekProgress
 * are shared across these steps, so the flags must be set before playVideo runs. A player handed
 * in through setPlaceholderPlayer is returned to the owner on the next stop.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.core.StringRes
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IPreloadNextProvider
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver

/**
 * Acts as the player's observer for readiness, preparation, bus events, control visibility and
 * progress, so the player calls back into it while it plays.
 */
class MainPlayDelegate(
    val view: IMainView
) : IMainPlay, INormalPlayerObserver, ControlContainerVisibleObserver, PlayerEventReceiver,
    VideoPrepareListener, UniteTitleCoverLayout.TitleVisibleListener, IProgressObserver, FullControlVisibleObserver {

    /**
     * Host contract; the delegate reaches its UI only through these calls and passes any View
     * straight through.
     */
    interface IMainView {
        /**
         * seekProgress uses the same (item index, progress) layout that handleProgress turns into
         * itemIndex and progress.
         */
        fun displayCover(card: AutoPlayCard?, seekProgress: Pair<Int, Long>? = null, view: View? = null)

        fun resetStatus(stopFree: Boolean, playData: AutoPlayCard?)

        fun showPlayView(show: Boolean)

        fun hideCover(hide: Boolean)

        fun updateAdView(card: AutoPlayCard, views: View?)

        fun notifyContentVisible(controlVisible: Int)

        fun notifyControlVisibleChanged(controlVisible: Boolean)

        fun notifyProgressChanged(curr: Int, total: Int)

        fun isTitleShow(): Boolean

        fun isMainRecommend(): Boolean

        fun isAttachWindow(): Boolean

        fun getActivity(): Activity?

        fun getFragment(): Fragment?

        val videoViewId: Int
    }

    /**
     * Either supplied by setPlaceholderPlayer or created lazily in goPlay; set to null on a full
     * release or when a placeholder is given back.
     */
    private var mPlayer: ICompatiblePlayer? = null
    /**
     * The current card; manualPlay, delayPlay and onVideoWillEnd read it.
     */
    private var mPlayData: AutoPlayCard? = null
    /**
     * Explicit start position, used only when mReadProgress is false.
     */
    private var mSeekProgress: Pair<Int, Long>? = null
    /**
     * When true, handleProgress looks up saved history and ignores mSeekProgress.
     */
    private var mReadProgress = false
    /**
     * Marks mPlayer as borrowed from the owner rather than created here.
     */
    private var mHasPlaceholderPlayer = false
    private var playerOwner: WeakReference<IPlayOwner>? = null
    /**
     * One shared instance, so removeCallbacks and remove can cancel a pending delayed play. The
     * weak reference keeps a queued post from holding the delegate.
     */
    private var mPlayRunnable: PlayRunnable = PlayRunnable(WeakReference(this))
    /**
     * The bus is shared with every player this delegate sets up, so events reach onEvent whichever
     * player is active.
     */
    private var mPlayerEventBus: PlayerEventBus = PlayerEventBus()
    /**
     * Reused for every params object translateData builds, including preloaded ones, so all of
     * them see its latest values.
     */
    private var mExtraInfoParam: PlayerExtraInfoParam = PlayerExtraInfoParam()
    /**
     * Cleared at the end of translateData, so only the first params built can carry fromOutSide as
     * true.
     */
    private var mFirstPlay = true // 主页面第一次播放
    /**
     * Read once from config, defaulting to true; stopPlay uses it to decide whether to hide the
     * play view.
     */
    private val mHidePlayView by lazy {
        BLConfigManager.getBoolean("hide_play_view", true)
    }

    /**
     * Adopts a player that already exists: it loads the card, joins the shared bus and observes
     * full-control visibility before being stored. The flag lets placeholderRelease hand it back
     * to the owner later.
     */
    override fun setPlaceholderPlayer(player: ICompatiblePlayer?, data: AutoPlayCard?) {
        player?.refreshPlayList(data)
        player?.setPlayerEventBus(mPlayerEventBus)
        player?.observeFullControllerVisibleChanged(this)
        view.hideCover(false)
        mPlayerEventBus.register(this, PageEventsPool.MAIN_PLAY_VIEW_EVENTS)
        mPlayer = player
        mPlayData = data
        mHasPlaceholderPlayer = true
    }

    /**
     * Starts at once with no delay, using only the given start position because mReadProgress is
     * cleared.
     */
    override fun playContent(
        content: AutoPlayCard,
        startProgress: Pair<Int, Long>?
    ) {
        // Runs before mPlayData is replaced, so the owner is told about the card that is ending,
        // not the new one.
        onVideoWillEnd()
        mPlayData = content
        mSeekProgress = startProgress
        mReadProgress = false
        BLog.d(
            "OgvPlayItemTrace",
            "mainPlay.playContent cardId=${content.cardId}, cardIdentity=${
                System.identityHashCode(
                    content
                )
            }, listSize=${content.autoPlay?.cidList?.size}, readProgress=$mReadProgress, seekProgress=$mSeekProgress"
        )
        playVideo(content)
    }

    /**
     * Shows the cover with an explicit position and never reads saved history.
     */
    override fun showContent(
        content: AutoPlayCard,
        seekProgress: Pair<Int, Long>,
        isPlayRec: Boolean,
        views: View?
    ) {
        showContent(content, false, seekProgress, isPlayRec, views)
    }

    /**
     * needPlay is forwarded as the readProgress flag, so this variant reads saved history instead
     * of taking a seek position.
     */
    override fun showContent(content: AutoPlayCard, needPlay: Boolean, isPlayRec: Boolean, views: View?) {
        showContent(content, needPlay, null, isPlayRec, views)
    }

    /**
     * Skips the call when the player is already playing a card with the same cardId. Otherwise it
     * cancels any pending delayed play and starts at once.
     */
    override fun manualPlay() {
        val playData = mPlayData ?: return
        val currCard = mPlayer?.takeIf { it.isPlaying() }?.getPlayCardData() as? AutoPlayCard
        if (currCard?.cardId == playData.cardId) return

        HandlerThreads.getHandler(0).removeCallbacks(mPlayRunnable)

        playVideo(playData)
    }

    /**
     * Does nothing while playing; otherwise delayPlay stops the current video and schedules the
     * stored card.
     */
    override fun autoPlay() {
        if (mPlayer?.isPlaying() == true) {
            return
        }
        delayPlay()
    }

    override fun pausePlay() {
        mPlayer?.pause()
    }

    /**
     * needClean is passed to the view's reset. A full teardown happens when stopFree is set or
     * fast release is off. Otherwise only the native player is released, and the wrapper and its
     * bus registration are kept for reuse.
     */
    override fun stopPlaying(needClean: Boolean, stopFree: Boolean) {
        onVideoWillEnd()

        view.resetStatus(needClean, mPlayData)

        // Stops a queued PlayRunnable from restarting playback after the stop.
        HandlerThreads.getHandler(0).removeCallbacks(mPlayRunnable)

        if (stopFree || !AppConfigManager.enableFastRelease) {
            // Runs first: a placeholder player is given back and mPlayer becomes null, so the
            // release and destroy calls below skip a borrowed player.
            placeholderRelease()
            mPlayer?.release()
            mPlayerEventBus.unregister(this)
            (mPlayer as? CompatiblePlayerWrapper)?.destroy()
            mPlayer = null
        } else {
            mPlayer?.releaseNativePlayer()
        }

        // Also runs on the fast-release path, so a placeholder is returned in both cases.
        placeholderRelease()
    }

    /**
     * Applies only to the current mPlayer; a player created later gets no observer until this is
     * called again.
     */
    override fun enableListenProgress(enable: Boolean) {
        if (enable) {
            mPlayer?.addProgressObserver(this)
        } else {
            mPlayer?.removeProgressObserver(this)
        }
    }

    override fun onProgressChanged(current: Int, total: Int, progress: Float) {
        playerOwner?.get()?.notifyProgressChanged(current, total)

        view.notifyProgressChanged(current, total)
    }

    /**
     * Order matters: notify the end of the old card, store the new state, apply live decoration,
     * draw the cover, then schedule or stop playback.
     */
    private fun showContent(
        content: AutoPlayCard,
        readProgress: Boolean,
        seekProgress: Pair<Int, Long>?,
        isPlayRec: Boolean,
        views: View?
    ) {
        BLog.i(TAG, "showContent content: $content")

        onVideoWillEnd()
        mPlayData = content
        mReadProgress = readProgress
        mSeekProgress = seekProgress
        BLog.d(
            "OgvPlayItemTrace",
            "mainPlay.showContent cardId=${content.cardId}, cardIdentity=${
                System.identityHashCode(
                    content
                )
            }, listSize=${content.autoPlay?.cidList?.size}, readProgress=$mReadProgress, " +
                "seekProgress=$mSeekProgress, autoPlay=$isPlayRec"
        )

        // True only when live decoration takes over the top player; then no cover is drawn and the
        // play view is shown instead.
        var isLiveContent: Boolean = handleLiveDecoration(content)

        // The cover is not drawn over a block screen that is showing.
        val blockShow = mPlayer?.isBlockScreenListenShowing() ?: false

        if (!isLiveContent && !blockShow) {
            view.displayCover(content, seekProgress, views)
        }

        // isPlayRec schedules a delayed play; otherwise the old video stops and the cover stays.
        if (isPlayRec) {
            delayPlay()
        } else {
            stopPlay()
        }

        if (isLiveContent) {
            view.showPlayView(true)
        }
    }

    /**
     * Cancels any pending play and posts a new one after PLAY_DELAY (200), carrying a snapshot of
     * mPlayData. Calls that arrive in quick succession replace each other, so if focus passes
     * three cards quickly only the third one plays.
     */
    private fun delayPlay() {
        stopPlay()
        HandlerThreads.remove(0, mPlayRunnable)
        mPlayRunnable.playData = mPlayData
        HandlerThreads.postDelayed(0, mPlayRunnable, PLAY_DELAY)
    }

    /**
     * Needs an activity; without one it returns before any player work. For live cards, and only
     * when the live feature flag is off, it asks the owner whether the stream has ended or is
     * blocked, and stops there if so.
     */
    fun playVideo(content: AutoPlayCard) {
        BLog.i(TAG, "playVideo content: $content")
        val act = view.getActivity() ?: return
        BLog.d(TAG, "playVideo act: $act")

        if (AutoPlayUtils.isLive(content.cardType) || AutoPlayUtils.isLiveAd(content)) {
            if (!TvUtils.getLiveFeatureEnable()) {
                // 判断是否直播结束
                if (playerOwner?.get()?.liveIsEnd(content.cardId) == true) {
                    // Ends the call with only a toast; the player is not touched.
                    TvToastHelper.showToastLong(
                        act,
                        TvUtils.getString(StringRes.msg_live_offline_tips)
                    )
                    return
                }

                // 判断是否直播封禁
                playerOwner?.get()?.liveIsBlock(content)?.let { pair ->
                    if (pair.first) {
                        // pair.first means blocked. An empty message clears the live message;
                        // otherwise the text is sent with a fixed prefix.
                        val msg = pair.second
                        if (msg.isNullOrEmpty()) {
                            mPlayer?.showLiveMsg("")
                        } else {
                            mPlayer?.showLiveMsg("10000:$msg")
                        }
                        // Leaves the play view visible with the cover shown over the stopped
                        // player.
                        mPlayer?.stop()
                        view.showPlayView(true)
                        view.hideCover(false)
                        return
                    }
                }
            }
        }
        // 过直播分支后再隐藏提示
        mPlayer?.showLiveMsg("")
        // A null result, from a failed activity adaptation or a missing activity, skips playback,
        // but the tracking below still runs.
        val params = translateData(content)
        if (params != null) {
            // Checked before goPlay: a player that has no playable params yet gets its live
            // decoration applied after goPlay.
            val needHandlerLiveDecoration = mPlayer?.getPlayableParams() == null
            if (view.isMainRecommend()) {
                params.simpleMode = true
            }

            goPlay(params)
            if (needHandlerLiveDecoration) {
                handleLiveDecoration(content)
            }
        }
        if (PlaySource.isIndividuation(content.fromPage)) {
            // 点击播放早个性化页
            PlayerTracker.clickStart(8)
        }
    }

    /**
     * Without a player it returns false. Otherwise it always sends the message with code 1, and
     * for decorated live cards it sends a follow-up chosen by spmid and top-layer state. It
     * returns true only in the top-layer-hidden branches. With no owner, hideTopLayer defaults to
     * true, so the else branch runs.
     */
    private fun handleLiveDecoration(content: AutoPlayCard): Boolean {
        val player = mPlayer ?: return false
        player.handleLiveDecoration(LiveDecorationMessage(1, content))

        val hideTopLayer = playerOwner?.get()?.isHideTopLayer ?: true
        val notTop = !hideTopLayer
        if (AutoPlayUtils.checkLiveDecoration(content)) {
            val spmId = mPlayer?.getPlayableParams()?.spmid
            when {
                // The recommend family is matched by prefix, while live square needs the exact id.
                spmId?.startsWith("ott-platform.ott-recommend") == true -> {
                    if (notTop) {
                        mPlayer?.handleLiveDecoration(LiveDecorationMessage(5, content))
                    } else {
                        view.hideCover(false)
                        // Marks the player as on top before the decoration message that goes with
                        // that state.
                        mPlayer?.getExtraInfoParam()?.isPlayerNotInTop = false
                        mPlayer?.handleLiveDecoration(LiveDecorationMessage(2, content))
                        return true
                    }
                }
                spmId == "ott-platform.live-square.0.0" -> {
                    if (notTop) {
                        mPlayer?.handleLiveDecoration(LiveDecorationMessage(6, content))
                    } else {
                        view.hideCover(false)
                        mPlayer?.getExtraInfoParam()?.isPlayerNotInTop = false
                        mPlayer?.handleLiveDecoration(LiveDecorationMessage(3, content))
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Builds the player params for one card. It is also called by the preload providers for other
     * cards, so each call updates mExtraInfoParam and mFirstPlay. Cards that are activity videos
     * are first adapted, and a failed adaptation returns null.
     */
    private fun translateData(cardParam: AutoPlayCard): ACompatibleParam? {
        val craftParam =
            cardParam.activityInfo?.isVideoActivity() == true

        val content = if (craftParam) {
            PlayDataFitHandler.fitActivityVideo(cardParam) ?: return null
        } else {
            cardParam
        }

        val act = view.getActivity() ?: return null
        val params = AutoPlayParams()
        params.activity = act
        params.reportData = playerOwner?.get()?.getReportData()
        params.reportData?.perfParams = content.perfParams
        params.videoDetail = content

        // The result is (index, progress, isHighWatch); a high-watch start sets progressType to 1.
        // With no result, itemIndex and progress keep the defaults of AutoPlayParams.
        val historyResult = handleProgress(content)
        if (historyResult != null) {
            params.itemIndex = historyResult.first
            params.progress = historyResult.second
            if (historyResult.third) {
                params.progressType = 1
            }
        }

        val outEpisode = content.autoPlay?.cidList?.getOrNull(params.itemIndex)
        BLog.d(
            "OgvPlayItemTrace",
            "mainPlay.translate cardId=${content.cardId}, cardIdentity=${System.identityHashCode(content)}" +
                ", listSize=${content.autoPlay?.cidList?.size}, readProgress=$mReadProgress, seekProgress=$mSeekProgress" +
                ", historyResult=$historyResult, outputIndex=${params.itemIndex}, outputProgress=${params.progress}" +
                ", outputCid=${outEpisode?.playurlArgs?.cid}, outputEpid=${outEpisode?.videoId}"
        )
        // True only for a matching outer watch progress from a resource that is not internal.
        params.ignorePreviewClip = isExternalHighWatch(content)
        params.observer = this@MainPlayDelegate
        params.container = view.videoViewId
        params.param = getPlayerParam(content)
        params.fragment = view.getFragment() as? BaseFragment
        // In second play mode, a multi-item list uses the player's default preload and a single
        // item asks the owner for the following items. Outside that mode, feed preloading is used.
        if (playerOwner?.get()?.isSecondPlayMode == true) {
            val mediaCount = content.autoPlay?.cidList?.size ?: 0
            if (mediaCount > 1) {
                params.enableDefaultPreloadStrategy = true
            } else {
                params.videoPreloadProvider = TVFeedSecondaryPreloadProvider(WeakReference(this))
            }
        } else {
            params.videoPreloadProvider = TVFeedPreloadProvider(WeakReference(this))
        }
        params.hideDanmaku = playerOwner?.get()?.isHideDanmaku ?: false
        params.playerEventBus = mPlayerEventBus
        //ExtraInfo相关
        mExtraInfoParam.isPlayerNotInTop = playerOwner?.get()?.isHideTopLayer == false || view.isTitleShow()
        mExtraInfoParam.loc = content.loc.orEmpty()
        mExtraInfoParam.fromOutSide = mFirstPlay && playerOwner?.get()?.isFromOutSide == true
        // A function reference, so the player reads the title state each time rather than a value
        // fixed here.
        mExtraInfoParam.isOuterTitleCoverShown = ::isTitleShow
        mExtraInfoParam.isActiveVideo = craftParam
        params.extraInfoParam = mExtraInfoParam

        // The buffering view is hidden during preparation except in second play mode.
        params.hideBufferingViewWhenPreparing = playerOwner?.get()?.isSecondPlayMode != true
        params.forbiddenPlayTip = playerOwner?.get()?.isForbiddenPlayTip(content) == true

        // 小窗播放时指定清晰度
        if (content.isSmallWindow && BLConfigManager.getBoolean("enable_qn_opt", true)) {
            val forceParams = PlayerForceParams()
            // Live cards get one fixed quality value and all other cards get another.
            forceParams.quality = if (AutoPlayUtils.isLive(content.cardType)) 150 else 64
            params.playerForceParams = forceParams
        }

        mFirstPlay = false
        return params
    }

    /**
     * With mReadProgress set, high-fragment cards get null. Individuation and topic sources try
     * the local cache, then the card's watchProgress, then the player database. Other sources use
     * PlayHistoryReader.readLocal. Without mReadProgress, the explicit seek is used.
     */
    private fun handleProgress(content: AutoPlayCard): Triple<Int, Long, Boolean>? {
        var historyResult: Triple<Int, Long, Boolean>? = null
        if (mReadProgress) {
            if (!AutoPlayUtils.isHighFragment(content)) {
                if (PlaySource.isIndividuation(content.fromPage) || PlaySource.isPlaySourceTopic(
                        content.fromPage
                    )
                ) {
                    // 读取本地缓存的播放历史
                    val episodeItem = PlayHistoryReader.getEpPair(content)
                    val progress = episodeItem?.let {
                        val historyProgress = PlayerHistoryStorage(FoundationAlias.getFapp()).readFromCache(content, it.second)
                        BLog.d(
                            "OgvPlayItemTrace",
                            "history.handle.cache cardId=${content.cardId}, episodeIndex=${it.first}, episodeCid=${it.second.playurlArgs?.cid}" +
                                ", episodeEpid=${it.second.videoId}, progress=$historyProgress"
                        )
                        historyProgress
                    }

                    // Both the episode and its cached progress are needed to form a result.
                    if (progress != null && episodeItem != null) {
                        historyResult = Triple(episodeItem.first, progress, false)
                    }
                    val needLookWatch = historyResult == null
                    if (needLookWatch) {
                        val progressData = content.watchProgress
                        if (progressData != null) {
                            // A watch progress of -1 maps to 0. Example: videoId 5, progress 3000
                            // and a first item with videoId 5 give (0, 3000, true).
                            val time = if (progressData.progress == -1L) 0L else progressData.progress
                            val index = 0
                            val isHighWatch = progressData.videoId > 0L && progressData.progress > 0L &&
                                    content.autoPlay?.cidList?.firstOrNull()?.videoId == progressData.videoId
                            BLog.i(TAG, "handleProgress: 高能起播: $isHighWatch")
                            historyResult = Triple(index, time, isHighWatch)
                            BLog.i(TAG, "playerdb---:read from service:${historyResult?.second}")
                        }
                    }

                    // 上述都没读取到且不需要读取后段历史时,从播放器db读取
                    if (historyResult == null && !BiliAccount.get(FoundationAlias.getFapp()).isLogin && !PlaySource.isIndividuation(
                            content.fromPage
                        )
                    ) {
                        val longProgress =
                            PlayerHistoryStorage(FoundationAlias.getFapp()).read(
                                content,
                                episodeItem?.second
                            )
                        if (longProgress != null) {
                            // Falls back to index 0 when no episode pair was found.
                            historyResult = Triple(episodeItem?.first ?: 0, longProgress, false)
                        }
                    }
                } else {
                    BLog.i(TAG, "handleProgress: 读取历史记录")
                    val localProgress = PlayHistoryReader.readLocal(content, view.isMainRecommend())
                    BLog.d(
                        "OgvPlayItemTrace",
                        "history.handle.local cardId=${content.cardId}, mainRecommend=${view.isMainRecommend()}, result=$localProgress"
                    )
                    if (localProgress != null) {
                        historyResult = Triple(localProgress.first, localProgress.second, false)
                    }
                }
            }
        } else {
            val startSeek = mSeekProgress
            if (startSeek != null) {
                // A high-fragment card keeps the seek index but starts at 0: a seek of (2, 45000)
                // becomes (2, 0, false).
                val startProgress = if (!AutoPlayUtils.isHighFragment(content)) {
                    startSeek.second
                } else {
                    0L
                }
                historyResult = Triple(startSeek.first, startProgress, false)
            }
        }
        BLog.d(
            "OgvPlayItemTrace",
            "history.handle.result cardId=${content.cardId}, listSize=${content.autoPlay?.cidList?.size}" +
                ", readProgress=$mReadProgress, seekProgress=$mSeekProgress, watchProgressVideoId=${content.watchProgress?.videoId}" +
                ", watchProgress=${content.watchProgress?.progress}, result=$historyResult"
        )
        return historyResult
    }

    /**
     * Uses the same high-watch test as handleProgress and adds the resource check. A null
     * watchProgress gives false.
     */
    private fun isExternalHighWatch(content: AutoPlayCard): Boolean {
        val isHighWatch =
            content.watchProgress?.videoId?.let {
                it > 0L && content.watchProgress?.progress ?: 0L > 0L && content.autoPlay?.cidList?.firstOrNull()?.videoId == content.watchProgress?.videoId
            } == true
                    && !TvUtils.isInternalResource(content.pgcExt?.resourceFrom)
        return isHighWatch
    }

    /**
     * Every call gives a fresh config: landscape fullscreen container, display panel 0, and
     * skipHeaderType 1 only when the card sets forceSkip.
     */
    private fun getPlayerParam(card: AutoPlayCard): PlayerParamsV2 {
        val param =
            PlayerParamsV2()
        // 小卡固定全屏
        param.config.apply {
            initialControlContainerType =
                ControlContainerType.LANDSCAPE_FULLSCREEN
        }
        if (card.forceSkip) {
            param.config.apply {
                skipHeaderType = 1
            }
        }
        param.config.defaultDisplayPanel = 0
        return param
    }

    /**
     * Deferred until the owner's tab animation ends, or run at once with no owner. The attach,
     * context and visibility checks therefore use the view's state at run time. The wrapper is
     * created lazily on the same page events pool that the bus registers.
     */
    private fun goPlay(param: ACompatibleParam) {
        runAfterTabAnimator {
            if (!view.isAttachWindow()) return@runAfterTabAnimator
            // 已有Fragment但没有Context或不可见时不播放
            if (view.getFragment() != null && view.getFragment()?.context == null) {
                return@runAfterTabAnimator
            }
            if (view.getFragment() != null && view.getFragment()?.isVisible != true) {
                return@runAfterTabAnimator
            }

            view.showPlayView(true)
            if (mPlayer == null) {
                mPlayer = CompatiblePlayerWrapper.create(PageEventsPool.MAIN_PLAY_VIEW_EVENTS)
            }
            mPlayer?.goPlay(param)
            mPlayerEventBus.register(this, PageEventsPool.MAIN_PLAY_VIEW_EVENTS)
            // Runs after goPlay, so the owner receives the player that has just been set up.
            playerOwner?.get()?.onInitPlayer(mPlayer!!)
            playerOwner?.get()?.goPlayCalled(param.videoDetail as? AutoPlayCard)
        }
    }

    /**
     * Wires preparation and both visibility observers onto each controller that becomes ready.
     */
    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
        player.observeControllerVisibleChanged(this)
        player.observeFullControllerVisibleChanged(this)
    }

    /**
     * When controls appear, the cover is removed and the top listener is told the player is not on
     * top. The owner is notified in both cases.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            view.hideCover(false)
            mPlayer?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(false)
        }
        playerOwner?.get()?.notifyControlContainerVisibleChange(visible)
    }

    /**
     * Maps bus events to owner callbacks and ignores any other code. Negative-feedback arguments
     * use safe casts, so missing or wrong-typed data arrives as null.
     */
    override fun onEvent(eventCode: Int, vararg datas: Any) {
        val owner = playerOwner?.get()
        when (eventCode) {
            BaseV2ExtraEvent.EVENT_ON_STOPED -> {
                owner?.onPlayerStop()
            }
            BaseV2ExtraEvent.EVENT_LIVE_GUIDE -> {
                owner?.onShowLiveGuide(*datas)
            }
            BaseV2ExtraEvent.EVENT_NEGATIVE_FEEDBACK -> {
                owner?.negativeFeedback(datas.firstOrNull() as? Long, datas.getOrNull(1) as? Long, datas.getOrNull(2) as? Int)
            }
            BaseV2ExtraEvent.EVENT_FEED_QUICK_NEXT -> {
                owner?.quickPlayNext()
            }
            BaseV2ExtraEvent.EVENT_NETWORK_SWITCH_BACK_ACTION -> {
                owner?.showPlayList()
            }
            BaseV2ExtraEvent.EVENT_AUTH_FINISH_LAST_EP -> {
                owner?.onPlayNext()
            }
            BaseV2ExtraEvent.EVENT_RESOLVE_ERROR -> {
                owner?.onResolveError()
            }
        }
    }

    private fun stopPlay() {
        // Sampled before stop. While a block screen shows, or when config disables hiding, the
        // play view stays visible.
        val showBlock: Boolean = mPlayer?.isBlockScreenListenShowing() == true
        mPlayer?.stop()
        placeholderRelease()
        if (mHidePlayView && !showBlock) {
            view.showPlayView(false)
        }
    }

    /**
     * Notifies the owner only when there is a card and the player state is within 1..7. With no
     * player, or with any other state, nothing is sent.
     */
    private fun onVideoWillEnd() {
        val state: Int? = mPlayer?.getPlayerState()
        BLog.i(TAG, "onVideoWillEnd playerState $state ")
        val data = mPlayData
        if (data != null && (state != null && state in 1..7)) {
            playerOwner?.get()?.onVideoWillEnd(data)
        }
    }

    /**
     * Runs once per borrowed player: the owner gets it back, and the next goPlay creates a wrapper
     * of its own.
     */
    private fun placeholderRelease() {
        if (mHasPlaceholderPlayer) {
            playerOwner?.get()?.onPlaceholderPlayerRelease(mPlayer)
            mPlayer = null
            mHasPlaceholderPlayer = false
        }
    }

    /**
     * Preparation finished, so the video replaces the cover.
     */
    override fun onPrepared(playRecommend: Boolean) {
        view.hideCover(true)
        playerOwner?.get()?.onVideoPrepared(playRecommend)
    }

    private fun runAfterTabAnimator(function: () -> Unit) {
        val owner = playerOwner?.get()
        if (owner == null) {
            function()
        } else {
            owner.runAfterTabAnimator { function() }
        }
    }

    override val content: AutoPlayCard?
        get() = mPlayData

    override fun getPlayOwner(): WeakReference<IPlayOwner>? {
        return playerOwner
    }

    override fun setPlayOwner(listener: WeakReference<IPlayOwner>) {
        playerOwner = listener
    }

    /**
     * Null when there is no player or no title in its extra info.
     */
    override fun getRealTitle(): String? {
        return mPlayer?.getExtraInfoParam()?.realTitle
    }

    override fun hideCoverAndTitle() {
    }

    /**
     * Read through a function reference held in mExtraInfoParam.
     */
    fun isTitleShow(): Boolean {

        return view.isTitleShow()
    }

    /**
     * Sends false only when the top layer is hidden, or there is no owner, and the overlay value
     * is non-zero; otherwise it sends true. With no owner, an overlay of 1 gives false and an
     * overlay of 0 gives true.
     */
    override fun onChange(showControlOverlay: Int) {
        mPlayer?.getExtraInfoParam()?.playerInTopListener?.let {
            val hideTopLayer = playerOwner?.get()?.isHideTopLayer ?: true
            val notTop = !hideTopLayer
            if (!notTop && showControlOverlay != 0) {
                it.dispatchEvent(false)
            } else {
                it.dispatchEvent(true)
            }
        }
    }

    override fun onFullControlVisibleChange(visible: Boolean) {
        view.notifyControlVisibleChanged(visible)
    }

    /**
     * Plays the card snapshot taken when it was posted. If the delegate is gone or no card was
     * set, nothing happens.
     */
    class PlayRunnable(private val delegate: WeakReference<MainPlayDelegate>) : Runnable {
        var playData: AutoPlayCard? = null

        override fun run() {
            playData?.let {
                delegate.get()?.playVideo(it)
            }
        }
    }

    /**
     * Feed preloading: it asks the owner for the card at index and turns it into params. It
     * returns null if either weak reference is cleared or there is no item.
     */
    class TVFeedPreloadProvider(private val delegate: WeakReference<MainPlayDelegate>) :
        IVideoPreloadProvider {
        override fun getItem(index: Int): ACompatibleParam? {
            val item = delegate.get()?.playerOwner?.get()?.getPreloadItem(index)
            return if (item != null) {
                delegate.get()?.translateData(item)
            } else {
                null
            }
        }
    }

    /**
     * Used in second play mode for single-item lists, and follows the same lookup as the feed
     * provider.
     */
    class TVFeedSecondaryPreloadProvider(private val delegate: WeakReference<MainPlayDelegate>) :
        IPreloadNextProvider {
        override fun getItem(index: Int): ACompatibleParam? {
            return delegate.get()?.playerOwner?.get()?.getPreloadItem(index)?.let {
                delegate.get()?.translateData(it)
            }
        }
    }

    companion object {
        const val TAG = "MainPlayDelegate"
        /**
         * Delay used by delayPlay, which lets rapid calls replace one another before playback
         * starts.
         */
        const val PLAY_DELAY = 200L
    }
}
