/*
 * Tracks which item of the player's playlist is playing and moves playback between items, both on
 * request and when an item finishes. bindPlayerContainer adds one listener object for item start
 * and completion, observes the region and launch-track ids, and binds the FollowCardWidget client;
 * onStop undoes the listener, event and widget registrations. onStart registers for three named
 * page events and must run before switchPage or either completion handler, because they read the
 * lateinit playerSettingService. A switch runs switchPage, then selectPage, then
 * dispatchPlayingPageChanged and sets pendingSwitch; the next item start then hides the buffering
 * widget and announces the finished switch. When an item finishes, onPlaybackCompleted chooses
 * between replaying, moving to the next or first item, and sending a finish event, based on the
 * completion-action setting, the loop preference and the host activity type.
 */
package com.galrator.tv.yst.video.service

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.BlockScreenListenLayer
import app.core.FollowCardWidget
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.event.PlayerV2EventManager
import com.galrator.tv.yst.player.event.PlayerV2EventReceiver
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvV2Widget
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IVideoItemCompletionListener
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService
import tv.danmaku.biliplayerv2.service.setting.Player
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * BiliPlayerV2 service for handling video switching.
 */
class VideoSwitchService : YstPlayerService, PlayerV2EventReceiver,
    LogParamsViewModel.IRegionIdOwner {
    private val tag = "VideoSwitchService"
    private lateinit var playerContainer: PlayerContainer
    private lateinit var playerSettingService: IPlayerSettingService
    /**
     * Index of the playing item; -1 means not yet known, and dispatchCurrentPage then fills it
     * from currentPointer. It is also written on each item start, by the page-changed event, by
     * selectPage and by the completion logic.
     */
    private var currentIndex = -1
    /**
     * Pointer from the latest onVideoItemStart; null until the first start, and readers then use
     * index 0.
     */
    private var currentPointer: CurrentVideoPointer? = null
    /**
     * Source of the pending switch: -1 none, 1 local switch event, 2 remote switch event, 3
     * page-changed event or completion-driven switch. It is reset to -1 when the switched item
     * starts.
     */
    private var switchAction = -1
    /**
     * Token of the buffering widget; created on its first show and reused for later shows and
     * hides.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * True from a requested switch until the next item start, which then completes the switch.
     */
    private var pendingSwitch = false
    private var trackSpmid: String? = null
    /**
     * Filled by the RegionObserver registered in bindPlayerContainer; it goes into the VIP
     * half-screen request.
     */
    override var regionId: String? = null
    /**
     * Filled by the TrackIdObserver; used as the track id for the VIP half-screen request and the
     * pay route, with an empty string in place of null where a non-null value is needed.
     */
    override var launchTrackId: String? = null
    /**
     * Bound to the FollowCardWidget service in bindPlayerContainer; any shown follow card is
     * dismissed on item start and on pre-completion.
     */
    private val serviceClient = PlayerServiceManager.Client<FollowCardWidget>()
    private val videoItemListener = VideoItemListener()

    /**
     * One instance serves both listener interfaces, so bindPlayerContainer and onStop add and
     * remove the same object.
     */
    private inner class VideoItemListener : IVideoItemStartListener, IVideoItemCompletionListener {
        override fun onVideoItemCompletion(item: CurrentVideoPointer, video: Video) {
            Log.d(tag, "on video completed")
            onPlaybackCompleted()
        }

        // Returns true only after it has launched a recommend card, false for the preview and
        // single-loop cases below, and otherwise the interface's default result.
        override fun onVideoItemPreCompletion(item: CurrentVideoPointer, video: Video): Boolean {
            serviceClient.getService()?.dismiss()
            // Falls back to 0 before any item has started, so the next index is then 1.
            val index = currentPointer?.index ?: 0
            val nextVideoIndex = index + 1
            // The special path applies only when the next item is a recommended OGV entry, as
            // decided by isRecommendItem.
            if (isRecommendItem(nextVideoIndex)) {
                val autoPlayCard = video.extra
                // isDetail comes from the data source's own card, and only when the data source is
                // an AutoPlayDataSource; other data sources take the default path.
                val isDetail =
                    if (playerContainer.videoPlayDirectorService.playerDataSource is AutoPlayDataSource)
                        ((playerContainer.videoPlayDirectorService.playerDataSource) as AutoPlayDataSource).getAutoPlayCard().isDetail
                    else false
                if (isDetail) {
                    val action =
                        playerSettingService.getInt(Player.KEY_PLAY_COMPLETED_ACTION, 0)
                    // A preview bangumi season never launches a recommend card and returns false.
                    if (!(autoPlayCard is BangumiUniformSeason && UniformSeasonHelper.isPreview(
                            autoPlayCard
                        ))
                    ) {
                        // Playing preview media also returns false without launching anything.
                        if (autoPlayCard is AutoPlayCard && AutoPlayUtils.isVideoPreview(
                                playerContainer.playerCoreService.mediaResource
                            )
                        ) {
                            return false
                        }
                        // Under single-loop the card is skipped so onPlaybackCompleted can replay,
                        // unless this is a projection or live playback. For example, single-loop
                        // with neither projection nor live returns false.
                        if (action != Player.PLAYER_COMPLETION_ACTION_SINGLE_LOOP || isProjection() || isLivePlayback()) {
                            launchRecommendCard(nextVideoIndex)
                            return true
                        }
                    }
                    return false
                }
                return super.onVideoItemPreCompletion(item, video)
            }
            Log.d(tag, "on video pre completion —— next video is not recommend")
            return super.onVideoItemPreCompletion(item, video)
        }

        // Stores the pointer first, because dispatchCurrentPage and refreshCurrentVideo both read
        // it.
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            serviceClient.getService()?.dismiss()
            currentPointer = item
            // On the first start currentIndex is still -1, so the page index is sent once here and
            // taken from the new pointer.
            if (currentIndex < 0) {
                dispatchCurrentPage()
            }
            refreshCurrentVideo()
            // Finishes a switch started by switchPage or an event: sends the after-switch event,
            // hides the buffering widget shown by switchPage and clears the switch source.
            if (pendingSwitch) {
                pendingSwitch = false
                PlayerV2EventManager.dispatchEventV2(
                    "BasePlayerEventAfterSwitchPage",
                    ""
                )
                toggleBufferingWidget(false)
                switchAction = -1
            }
        }
    }

    /**
     * Listeners added here are removed in onStop, so this and onStop must come in pairs.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(
            videoItemListener
        )
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemCompletionListener(
            videoItemListener
        )
        // The region and track-id observers are tied to the activity's lifecycle and registered
        // only when the context resolves to a FragmentActivity; the WeakReference keeps them from
        // holding this service alive.
        val activity = ActivityUtils2.findFragmentActivity(playerContainer.context)
        if (activity != null) {
            LogParamsViewModel.get(activity)
                .getRegionId().observe(
                    activity, LogParamsViewModel.RegionObserver(
                        WeakReference(this)
                    )
                )
            LogParamsViewModel.get(activity)
                .launchTrackId.observe(
                    activity, LogParamsViewModel.TrackIdObserver(
                        WeakReference(this)
                    )
                )
        }
        // The client stays empty until the service manager binds FollowCardWidget; callers reach
        // it through getService() with a null check.
        this.playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                FollowCardWidget::class.java
            ), this.serviceClient
        )
    }

    /**
     * Registers for the three event names handled in onEvent; onStop unregisters them.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        PlayerV2EventManager.register(
            this,
            "BasePlayerEventSwitchPage",
            "BasePlayerEventSwitchPageRemote",
            "BasePlayerEventPlayingPageChanged"
        )
        // Initializes the lateinit setting service; switchPage and both completion handlers read
        // it and need this to have run.
        playerSettingService = playerContainer.playerSettingService
        val currentTvParams = playerContainer.videoPlayDirectorService?.let { getCurrentTvParams() }
        currentTvParams?.fromPage
    }

    override fun onStop() {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(
            videoItemListener
        )
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemCompletionListener(
            videoItemListener
        )
        PlayerV2EventManager.unregister(this)
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                FollowCardWidget::class.java
            ), this.serviceClient
        )
    }

    /**
     * The switch events carry the target page as data[0], which must be an Int for the cast to
     * succeed.
     */
    override fun onEvent(type: String, vararg data: Any) {
        when (type) {
            "BasePlayerEventSwitchPage" -> {
                // smoothScroll is true, so reselecting the playing page under single-loop returns
                // early, yet dispatchCurrentPage, pendingSwitch and switchAction below still run.
                switchPage(data[0] as Int, true)
                dispatchCurrentPage()
                pendingSwitch = true
                switchAction = 1
            }

            "BasePlayerEventSwitchPageRemote" -> {
                switchPage(data[0] as Int, true)
                dispatchCurrentPage()
                pendingSwitch = true
                switchAction = 2
            }

            "BasePlayerEventPlayingPageChanged" -> {
                // Matches the payload built by dispatchPlayingPageChanged (from, to, from, to,
                // cid, cid), so data[3] is the target. For example, 2 to 5 sends [2, 5, 2, 5,
                // cidA, cidB] and currentIndex becomes 5. This service registers for that name, so
                // its own dispatch can arrive here.
                if (data.size >= 4 && data[1] is Int && data[2] is Int && data[3] is Int) {
                    pendingSwitch = true
                    // A switch source of 1 or 2 set by an earlier switch event is kept; only when
                    // none is pending is it marked 3.
                    if (switchAction < 0) {
                        switchAction = 3
                    }
                    currentIndex = data[3] as Int
                    dispatchCurrentPage()
                }
            }
        }
    }

    /**
     * Pages outside 0 until the item count are ignored without feedback; with 3 items, only 0, 1
     * and 2 are accepted.
     */
    fun switchPage(page: Int, smoothScroll: Boolean) {
        if (page < 0 || page >= getVideoItemCount()) return
        val currentIndex = currentPointer?.index ?: 0
        val action = playerSettingService.getInt(Player.KEY_PLAY_COMPLETED_ACTION, 0)
        // Reselecting the playing page from a smooth-scroll request is a no-op only under
        // completion action 2. Otherwise the same page is selected again.
        if (currentIndex == page && action == Player.PLAYER_COMPLETION_ACTION_SINGLE_LOOP && smoothScroll) return
        // Shows the buffering widget before anything else; it is hidden on the next item start
        // once pendingSwitch is set. The purchase check may open a cashier or VIP page, and
        // selectPage still runs afterwards.
        toggleBufferingWidget(true)
        checkPurchaseAndJump(page)
        selectPage(page)
    }

    /**
     * Sends nothing unless the current params are TvPlayableParams; otherwise it fills an unknown
     * currentIndex from the pointer and announces it.
     */
    private fun dispatchCurrentPage() {
        getCurrentTvParams() ?: return
        if (currentIndex < 0) {
            setCurrentIndex(currentPointer?.index ?: 0)
        }
        getPlayerEventBus2()?.dispatchEvent(BaseV2ExtraEvent.EVENT_PLAYING_PAGE_CHANGED, currentIndex)
    }

    /**
     * Sends the episode-switch event for the target, then the page-changed event, and only when
     * that succeeds updates currentIndex and marks the switch as pending.
     */
    private fun selectPage(page: Int) {
        var tvParams: TvPlayableParams? = null
        val service = playerContainer.videoPlayDirectorService
        val playerDataSource = service?.playerDataSource
        val availableList = playerDataSource?.availableVideoItemList
        if (availableList != null && page < availableList.size) {
            Log.d(tag, "currentIndex = $page availableSize = ${availableList.size}")
            val param = availableList[page]
            // Stays null when the page is out of range or not a TvPlayableParams; the ids below
            // are then sent as the string "null", as Kotlin's toString gives for a null receiver.
            tvParams = if (param is TvPlayableParams) param else null
        }
        getPlayerEventBus2()?.dispatchEvent(
            BaseV2ExtraEvent.EVENT_EPISODE_SWITCH,
            page,
            1,
            tvParams?.cardId.toString(),
            tvParams?.epId.toString(),
            tvParams?.avid.toString()
        )
        // -1 means an empty list or an out-of-range target; then currentIndex and pendingSwitch
        // stay unchanged.
        if (dispatchPlayingPageChanged(page) <= -1) return
        setCurrentIndex(page)
        pendingSwitch = true
        dispatchCurrentPage()
    }

    /**
     * Returns toIndex on success and -1 on rejection. The event is skipped, but toIndex is still
     * returned, when the stored from-index is not below the item count.
     */
    private fun dispatchPlayingPageChanged(toIndex: Int): Int {
        if (getVideoItemCount() <= 0 || toIndex < 0 || toIndex >= getVideoItemCount()) {
            return -1
        }
        val fromIndex = currentPointer?.index ?: 0
        if (fromIndex < getVideoItemCount()) {
            val service = playerContainer.videoPlayDirectorService
            // The cast in the event arguments requires the target item to be a TvPlayableParams;
            // the current cid falls back to 0L when no current params exist.
            val nextTvParam = service?.playerDataSource?.availableVideoItemList?.get(toIndex)
            PlayerV2EventManager.dispatchEventV2(
                "BasePlayerEventPlayingPageChanged",
                fromIndex,
                toIndex,
                fromIndex,
                toIndex,
                getCurrentTvParams()?.cid ?: 0L,
                (nextTvParam as TvPlayableParams).cid
            )
        }
        return toIndex
    }

    /**
     * Acts only on bangumi items whose card is OGV or class type. It returns early for
     * guide-strategy cards without jump pages, preview seasons, bought classes, cids missing from
     * the card's list, and ticket items for a logged-in user.
     */
    private fun checkPurchaseAndJump(nextVideoItemIndex: Int) {
        val service = playerContainer.videoPlayDirectorService
        val playerDataSource = service?.playerDataSource
        val availableList = playerDataSource?.availableVideoItemList
        if (availableList != null && nextVideoItemIndex < availableList.size) {
            val param = availableList[nextVideoItemIndex]
            val tvParam = if (param is TvPlayableParams) param else null
            val isCidPlay = tvParam?.isBangumi ?: false
            // Items that are not bangumi need no purchase check.
            if (!isCidPlay) return
            val video = playerDataSource?.getVideo(nextVideoItemIndex)
            val extra = video?.extra
            if (extra is AutoPlayCard && (AutoPlayUtils.isOGV(extra.cardType) || AutoPlayUtils.isClass(
                    extra.cardType
                ))
            ) {
                if (extra.guideStrategy && extra.vipGuide?.jumpPages.isNullOrEmpty()) {
                    return
                }
                // A preview season or a class already bought plays without any prompt.
                if (!AutoPlayUtils.isPreviewSeason(extra) && !AutoPlayUtils.isHaveBuyClass(extra)) {
                    // The cid is looked up by the target's epId; clickIndex is its position,
                    // stored below so the view model knows which episode was chosen.
                    val cidIndex = findCidIndex(extra, tvParam)
                    val cid = cidIndex.first
                    val clickIndex = cidIndex.second
                    val sectionId = getSectionId(extra)
                    if (cid == null) return
                    // A VIP prompt is needed when the episode is VIP-only on TV, the user is not a
                    // TV VIP and this is not a projection.
                    val isVip = UniformSeasonHelper.isEpisodeVipOnTv(cid.watchRight)
                            && !TvUtils.isTvVip() && !isProjection()
                    val isPay = AutoPlayUtils.isNeedPay(cid)
                    Log.d(
                        tag,
                        "video index = $nextVideoItemIndex video need pad = $isPay video need vip = $isVip"
                    )
                    // A logged-in user with a ticket-eligible episode gets no prompt.
                    if (AutoPlayUtils.isNeedTicket(cid) && BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                        return
                    }
                    // Payment is checked before VIP, so an episode that needs both opens only the
                    // cashier.
                    if (isPay) {
                        // The season, catalog and link id come from the current item, not the
                        // target.
                        val currentSeason =
                            playerContainer.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard
                        val catalogId = currentSeason?.catalog?.catalogId ?: 0
                        val card =
                            playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                        val accessKey = BiliAccount.get(playerContainer.context).accessKey
                        CashierRouter.requestCashierDesk(
                            playerContainer,
                            0,
                            accessKey,
                            currentSeason?.cardId?.toString(),
                            catalogId,
                            card?.internalLinkId2 ?: ""
                        ) {
                            // The cashier desk data arrives in this callback, and the pay page is
                            // opened for the target index.
                            routeToCashier(nextVideoItemIndex, it)
                        }
                        (playerContainer.context as? FragmentActivity)?.let { ctx ->
                            val viewModel = PlayerViewModel.get(ctx)
                            viewModel.playerDataRepository.setClickEpIndex(clickIndex)
                        }
                    } else if (isVip) {
                        // Without a context no VIP page is opened and the click index is not
                        // stored.
                        val ctx = playerContainer.context ?: return
                        val request = PlayRouteHelper.buildHalfScreenRequest(
                            playerContainer,
                            regionId,
                            launchTrackId,
                            extra.cardId.toString(),
                            sectionId,
                            "7",
                            launchTrackId,
                            null
                        )
                        // The request code 1004 is both put in the extras as a string and set as
                        // the route's request code.
                        request.extras {
                            put("from", "detail")
                            put("requestCode", "1004")
                        }.requestCode(1004)
                        BLRouter.routeTo(request.build(), TvUtils.getWrapperActivity(ctx))
                        (ctx as? FragmentActivity)?.let { fragAct ->
                            val viewModel = PlayerViewModel.get(fragAct)
                            viewModel.playerDataRepository.setClickEpIndex(clickIndex)
                        }
                    }
                }
            }
        }
    }

    private fun isDetailPage(): Boolean {
        val currentTvParams = getCurrentTvParams()
        // True only when the current params report fromPage 16; without current params it is
        // false.
        return currentTvParams?.fromPage == 16
    }

    private fun isLivePlayback(): Boolean {
        val currentTvParams = getCurrentTvParams()
        return currentTvParams?.isLive ?: false
    }

    private fun isProjection(): Boolean {
        val currentTvParams = getCurrentTvParams()
        return currentTvParams?.isProjection ?: false
    }

    /**
     * True when the current item's extra lists more than one episode, page or cid; for example, a
     * card whose cidList holds one entry gives false. Any other extra type gives false.
     */
    private fun hasMultiEpisodes(): Boolean {
        val service = playerContainer.videoPlayDirectorService
        val currentVideo = service?.getCurrentVideo()
        val extra = currentVideo?.extra
        return if (extra is BangumiUniformSeason) {
            extra.episodes != null && extra.episodes.size > 1
        } else if (extra is BiliVideoDetail) {
            extra.mPageList != null && extra.mPageList.size > 1
        } else if (extra is AutoPlayCard) {
            val count = extra.autoPlay?.cidList?.size ?: 0
            count > 1
        } else {
            false
        }
    }

    /**
     * Syncs currentIndex with the latest started item; it does nothing before the first start.
     */
    private fun refreshCurrentVideo() {
        val pointer = currentPointer ?: return
        val index = pointer.index
        setCurrentIndex(index)
    }

    /**
     * True only when the next index is in range, its params are bangumi TvPlayableParams, its card
     * is OGV, and the cid matching its epId is flagged as recommended.
     */
    private fun isRecommendItem(nextVideoIndex: Int): Boolean {
        val service = playerContainer.videoPlayDirectorService
        val playerDataSource = service?.playerDataSource
        val availableList = playerDataSource?.availableVideoItemList
        if (availableList != null && nextVideoIndex < availableList.size) {
            Log.d(tag, "currentIndex = $nextVideoIndex availableSize = ${availableList.size}")
            val param = availableList[nextVideoIndex]
            val tvParams = if (param is TvPlayableParams) param else null
            if (tvParams != null && tvParams.isBangumi) {
                val video = playerDataSource?.getVideo(nextVideoIndex)
                val autoPlayCard = video?.extra
                if (autoPlayCard is AutoPlayCard && AutoPlayUtils.isOGV(autoPlayCard.cardType)) {
                    Log.d(tag, "video index $nextVideoIndex card id = ${autoPlayCard.cardId}")
                    val cidIndex = findCidIndex(autoPlayCard, tvParams)
                    val cid = cidIndex.first
                    if (cid != null) {
                        Log.d(tag, "video is recommend = ${cid.isRecommend} card id = ${cid.cardId}")
                        return cid.isRecommend
                    }
                }
                Log.d(tag, "video is recommend = false")
            }
        }
        return false
    }

    /**
     * Linear search for the first cid whose videoId equals the params' epId. For videoIds [11, 12,
     * 13] and epId 12 the result is (cid 12, 1). Without a match, or with null params, it is
     * (null, 0), so index 0 is meaningful only when cid is non-null.
     */
    private fun findCidIndex(
        autoPlayCard: AutoPlayCard,
        tvParams: TvPlayableParams?
    ): Pair<Cid?, Int> {
        var cid: Cid? = null
        var index = 0
        if (tvParams != null) {
            var i = 0
            val cidList = autoPlayCard.autoPlay?.cidList
            if (cidList != null) {
                for (next in cidList) {
                    val tmpCid = next
                    if (tmpCid.videoId == tvParams.epId) {
                        cid = tmpCid
                        index = i
                        break
                    }
                    i++
                }
            }
        }
        return Pair(cid, index)
    }

    /**
     * The class check depends only on TvPlayableParams' declared superclass, so it passes or
     * throws the same way on every call. Current params of any other type give null.
     */
    private fun getCurrentTvParams(): TvPlayableParams? {
        val service = playerContainer.videoPlayDirectorService
        // Current params must be a direct subclass of Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return service.currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * 0 when no video is current; otherwise the data source's count for the current video.
     */
    private fun getVideoItemCount(): Int {
        val service = playerContainer.videoPlayDirectorService
        val currentVideo = service.getCurrentVideo() ?: return 0
        return service?.playerDataSource?.getVideoItemCount(currentVideo) ?: 0
    }

    /**
     * Checks are in order: single-loop replay, one-time reset of the action, the feed experiment,
     * then the multi-episode or single-item case.
     */
    private fun onPlaybackCompleted() {
        val context = playerContainer.context
        val activity = context as? Activity
        val action = playerSettingService.getInt(Player.KEY_PLAY_COMPLETED_ACTION, 0)
        val skipEpisodeContinuousForFeedViewV2 = isSkipContinuousExp()
        BLog.i(tag, "action: $action")
        BLog.i(
            tag,
            "onCompleted: activity=${activity?.javaClass?.simpleName}" + ", isPlayerEventConsumer=${activity is PlayerEventConsumer}" + ", isDetailPage=${isDetailPage()}" + ", hasEpisode=${hasMultiEpisodes()}" + ", currPage=$currentIndex" + ", hasNextVideoItem=${playerContainer.videoPlayDirectorService.hasNextVideoItem()}" + ", skipEpisodeContinuousForFeedViewV2=$skipEpisodeContinuousForFeedViewV2" + ", currentTvPlayableParams=${getCurrentTvParams()}" + ", extra=${playerContainer.videoPlayDirectorService.getCurrentVideo()?.extra}"
        )
        // Single-loop replays the current item, or item 0 while the index is unknown, except for
        // projection and live playback.
        if (action == Player.PLAYER_COMPLETION_ACTION_SINGLE_LOOP && !isProjection() && !isLivePlayback()) {
            if (currentIndex < 0) {
                switchPage(0, false)
            } else {
                switchPage(currentIndex, false)
            }
            switchAction = 3
            return
        }
        // Any other nonzero action is reset to 0 so it applies only once; the local action keeps
        // the old value for the checks below.
        if (action != 0 && !isProjection() && !isLivePlayback()) {
            playerSettingService.putInt(Player.KEY_PLAY_COMPLETED_ACTION, 0)
        }

        // In the feed experiment, episodes are not played in sequence; a PlayerEventConsumer host
        // is handed off through scheduleLongSwitch, and any other host gets the finish event.
        if (skipEpisodeContinuousForFeedViewV2) {
            BLog.i(
                tag,
                "onCompleted: skip episode continuous in feed-like exp2 scene, continue feed next"
            )
            if (activity is PlayerEventConsumer) {
                scheduleLongSwitch()
            } else {
                getPlayerEventBus2()?.dispatchEvent(
                    BaseV2ExtraEvent.EVENT_FINISH_LAST_EP,
                    isPreviewResource()
                )
            }
        } else if (hasMultiEpisodes() && currentIndex >= 0) {
            // On the last item, a PlayerEventConsumer host gets EVENT_AUTH_FINISH_LAST_EP. Otherwise playback
            // wraps to 0 only when play-loop is on.
            if (!playerContainer.videoPlayDirectorService.hasNextVideoItem()) {
                if (activity is PlayerEventConsumer) {
                    getPlayerEventBus2()?.dispatchEvent(BaseV2ExtraEvent.EVENT_AUTH_FINISH_LAST_EP)
                    return
                }
                if (!TvPreferenceHelper.getPlayLoop(playerContainer.context)) {
                    if (isDetailPage() && action == Player.PLAYER_COMPLETION_ACTION_PLAY_LOOP) {
                        // Wraps to the first item on a detail page under the play-loop action,
                        // even with the loop preference off.
                        currentIndex = 0
                        switchPage(currentIndex, false)
                        switchAction = 3
                        return
                    }
                    BLog.i(tag, "get play loop: false, dispatchEvent:EVENT_FINISH_LAST_EP")
                    getPlayerEventBus2()?.dispatchEvent(
                        BaseV2ExtraEvent.EVENT_FINISH_LAST_EP,
                        isPreviewResource()
                    )
                    return
                }
                // With the loop preference on, the last item wraps to 0; otherwise the index just
                // advances. For example, 3 items at index 1 moves to 2.
                currentIndex = 0
            } else currentIndex++
            switchPage(currentIndex, false)
            switchAction = 3
        } else {
            BLog.i(tag, "do not have episode...")
            // A PlayerEventConsumer host is handed off instead of replaying or finishing.
            if (activity is PlayerEventConsumer) {
                scheduleLongSwitch()
                return
            }
            if (!TvPreferenceHelper.getPlayLoop(playerContainer.context)) {
                BLog.i(
                    tag,
                    "getPlayLoop: false， action: $action, isDetailPage: ${isDetailPage()}"
                )
                // On a detail page under the play-loop action the single item is replayed, at 0
                // while the index is unknown.
                if (isDetailPage() && action == Player.PLAYER_COMPLETION_ACTION_PLAY_LOOP) {
                    if (currentIndex < 0) {
                        switchPage(0, false)
                    } else {
                        switchPage(currentIndex, false)
                    }
                    switchAction = 3
                    return
                }
                BLog.i(tag, "hasEpisode() is false, dispatchEvent:EVENT_FINISH_LAST_EP")
                getPlayerEventBus2()?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_LAST_EP, isPreviewResource())
            } else {
                // With the loop preference on, the core player is resumed instead of switching
                // items.
                playerContainer.playerCoreService?.resume()
            }
        }
    }

    /**
     * While RecommendOgvV2Widget is showing, EVENT_AUTH_FINISH_LAST_EP is delayed by 1000 ms; otherwise it is
     * sent at once.
     */
    private fun scheduleLongSwitch() {
        // Counts as not showing when the widget service is null.
        val isShortPlayer = playerContainer.functionWidgetService
            ?.isShowing(RecommendOgvV2Widget::class.java) ?: false
        if (isShortPlayer) {
            BLog.d("RecOgvV2Service", "new short to long delay 1s switch")
            HandlerThreads.postDelayed(0, {
                getPlayerEventBus2()?.dispatchEvent(BaseV2ExtraEvent.EVENT_AUTH_FINISH_LAST_EP)
            }, 1000)
        } else {
            getPlayerEventBus2()?.dispatchEvent(BaseV2ExtraEvent.EVENT_AUTH_FINISH_LAST_EP)
        }
    }

    /**
     * Opens the recommended card's play page for the next item and announces the switch on the
     * event bus first. The track ids come from the item before it, or from the current video when
     * the next index is 0 or less.
     */
    private fun launchRecommendCard(nextVideoIndex: Int) {
        val service = this.playerContainer.videoPlayDirectorService
        val playerDataSource = service?.playerDataSource
        val availableList = playerDataSource?.availableVideoItemList
        if (availableList != null && nextVideoIndex < availableList.size) {
            val nextAutoPlayCard = playerDataSource?.getVideo(nextVideoIndex)?.extra as? AutoPlayCard
            val currentAutoPlayCard: AutoPlayCard? = if (nextVideoIndex <= 0) {
                service?.getCurrentVideo()?.extra as? AutoPlayCard
            } else {
                playerDataSource?.getVideo(nextVideoIndex - 1)?.extra as? AutoPlayCard
            }
            if (nextAutoPlayCard != null && AutoPlayUtils.isOGV(nextAutoPlayCard.cardType)) {
                val nextVideoItemParams = availableList[nextVideoIndex]
                val nextTvParam =
                    if (nextVideoItemParams is TvPlayableParams) nextVideoItemParams else return
                val nextPlayCid = findCidIndex(nextAutoPlayCard, nextTvParam).first
                Log.d(
                    tag, "recommend index $nextVideoIndex card id = ${(nextPlayCid?.cardId)}"
                )
                BackRouteHelper.mActionMap["cs"] = "1"
                val request = RouteRequest.Builder(schemeUri("/videoPlay")).requestCode(2888).extras {
                    // A missing cid puts the string "null" here.
                    put("bundle_season_id", nextPlayCid?.cardId.toString())
                    put("bundle_cover", "true")
                    put("internal_track_ban", "1")
                    put("internal_track_id", currentAutoPlayCard?.internalTrackId ?: "")
                    put("internal_track_id_for_recommend", currentAutoPlayCard?.internalTrackIdForRecommend ?: "")
                    val from =
                        ((playerContainer.playerParams?.playerDataSource) as? CommonPlayerDataSource)?.reportData?.fromSpmid
                            ?: ""
                    put("from", from)
                    val sectionId =
                        playerContainer.videoPlayDirectorService?.let { getCurrentTvParams() }?.sectionId ?: ""
                    put("section_id", sectionId)
                    // Holds "true" or "false", or "null" when the widget service is absent.
                    val showBlockScreenListen =
                        playerContainer.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)
                            .toString()
                    put("bundle_block_screen_listen_show", showBlockScreenListen)
                }.build()
                // The autoplay flag and both events are set before routing so listeners see them
                // before the new page opens.
                TvUtils.setRecommendCardAutoPlay(true)
                getPlayerEventBus2()?.dispatchEvent(BaseV2ExtraEvent.EVENT_SHOW_DETAIL)
                getPlayerEventBus2()?.dispatchEvent(
                    BaseV2ExtraEvent.EVENT_EPISODE_SWITCH,
                    nextVideoIndex, 1, nextPlayCid?.cardId.toString(),
                    nextTvParam.epId.toString(), nextTvParam.avid.toString()
                )
                BLRouter.routeTo(request, playerContainer.context)
            }
        }
    }

    /**
     * True only when the play index reports isPreview 1; any missing link in the chain counts as
     * 0, so false.
     */
    private fun isPreviewResource(): Boolean {
        return ((playerContainer.playerCoreService?.mediaResource
            ?.getPlayIndex())?.isPreview ?: 0) == 1
    }

    /**
     * Builds the pay route for the item at nextIndex with the desk data from the cashier callback.
     * Missing card fields become empty strings or 0, and routing is skipped without a context.
     */
    private fun routeToCashier(nextIndex: Int, deskData: CashierDesk?) {
        val service = this.playerContainer.videoPlayDirectorService
        val playerDataSource = service?.playerDataSource
        val nextVideo = playerDataSource?.getVideo(nextIndex)
        val autoPlayCard = nextVideo?.extra as? AutoPlayCard
        val sectionId = getSectionId(autoPlayCard)
        val isClass = AutoPlayUtils.isClass(autoPlayCard?.cardType)
        val request = CashierRouter.buildPayRoute(
            playerContainer,
            isClass,
            autoPlayCard?.cardId.toString(),
            autoPlayCard?.horizontalUrl.orEmpty(),
            autoPlayCard?.verticalUrl.orEmpty(),
            autoPlayCard?.catalog?.catalogId ?: 0,
            autoPlayCard?.title.orEmpty(),
            autoPlayCard?.payment?.originalAmount.orEmpty(),
            autoPlayCard?.payment?.payAmount.orEmpty(),
            autoPlayCard?.payment?.desc.orEmpty(),
            trackSpmid,
            autoPlayCard?.payment?.showExt,
            internalTrackId = launchTrackId ?: "",
            sectionId = sectionId,
            desk = deskData,
            isAuto = true,
            ottTrackIdCard = launchTrackId,
            ottTrackIdCashier = null
        ).extras {
            put("spmid_from", "ott-platform.ott-recommend.course-cashier.0.show")
            put("purchase_guide_style", autoPlayCard?.guideStyle?.toString().orEmpty())
            put("purchase_guide_version", autoPlayCard?.guideVersion?.toString().orEmpty())
        }.requestCode(1002).build()
        playerContainer.context?.let {
            BLRouter.routeTo(request, TvUtils.getWrapperActivity(it))
        }
    }

    /**
     * Null when the director service gives no event bus; every caller uses a safe call and then
     * sends nothing.
     */
    private fun getPlayerEventBus2(): PlayerEventBus? {
        return playerContainer.videoPlayDirectorService?.playerEventBus
    }

    private fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    /**
     * The first show creates the widget and keeps its token; later shows reuse the token. A hide
     * before any show does nothing.
     */
    private fun toggleBufferingWidget(show: Boolean) {
        if (show) {
            if (widgetToken != null) {
                playerContainer.functionWidgetService?.showWidget(widgetToken!!)
            } else {
                widgetToken =
                    playerContainer.functionWidgetService?.showWidget(PlayerBufferingWidget::class.java, IFunctionContainer.LayoutParams(-1, -1))
            }
        } else {
            if (widgetToken != null) {
                playerContainer.functionWidgetService?.hideWidget(widgetToken!!)
            }
        }
    }

    /**
     * True only when the current extra is an AutoPlayCard that is not a detail card, is in
     * experiment group 2 and has a nonzero viewV2CallState.
     */
    private fun isSkipContinuousExp(): Boolean {
        val service = playerContainer.videoPlayDirectorService
        val currentVideo = service.getCurrentVideo()
        val extra = currentVideo?.extra as? AutoPlayCard ?: return false
        return !extra.isDetail &&
                PlayControl186Config.isExpGroup2(extra) &&
                extra.viewV2CallState != 0
    }
}
