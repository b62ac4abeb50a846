package com.galrator.tv.yst.video.controller

import androidx.fragment.app.FragmentActivity
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import org.jetbrains.annotations.NotNull
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener,
    LogParamsViewModel.IRegionIdOwner {

    private var isPrepared: Boolean = false
    private var dataSource: CommonPlayerDataSource? = null
    private var playerContainer: IPlayerContainer? = null
    /** Until set, play() only records the pending indices. */
    private var ready = false

    private var autoStartEnabled = true
    private val decouplingClient: PlayerServiceManager.Client<DecouplingPlayerControl> = PlayerServiceManager.Client<DecouplingPlayerControl>()

    private var cachedIndex: Int = -1
    private var lastIndexV = -1
    private val videoHelper: SupportFrameVideoHelper by lazy {
        SupportFrameVideoHelper(
            SupportPlayerUrl.URL_LOCAL_SUPPORT
        )
    }

    override fun play(videoIndex: Int, itemIndex: Int) {
        PlayerLog.i("AbsNormalPlayer", "play(), videoIndex:$videoIndex, itemIndex:$itemIndex")
        // Before the player is ready the call only records the indices, so a later start can
        // replay them; nothing is played here.
        if (!ready) {
            cachedIndex = videoIndex
            lastIndexV = itemIndex
            isPrepared = true
            return
        }
        // Clear the pending indices so the same request is not replayed once playback is running.
        cachedIndex = -1
        lastIndexV = -1

        // The stored speed is read only while a host activity exists; otherwise, or when the
        // setting service is absent, playback runs at 1.0.
        val speed = if (getHostActivity() != null) {
            playerContainer?.playerSettingService?.getFloat(
                "player_key_video_speed",
                1.0f,
            )
                ?: 1.0f
        } else {
            1.0f
        }
        setSpeed(speed, false)
        // Set before the director starts playback, so the new item ends with the current loop
        // preference.
        applyCompletionAction(videoIndex)
        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        // The start and end nodes bracket only the director call, so the recorded span covers only
        // that call.
        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.play(videoIndex, itemIndex)
        perfParams?.playerControllerPlayNode?.end()
    }

    override fun playNext(isAutoPlay: Boolean) {
        // Unlike play(), calls made before the player is ready are dropped and not recorded.
        if (!isReady()) {
            return
        }

        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playNext(isAutoPlay)
        perfParams?.playerControllerPlayNode?.end()
    }

    override fun playPrev(isAutoPlay: Boolean) {
        if (!isReady()) {
            return
        }

        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playPrevious(isAutoPlay)
        perfParams?.playerControllerPlayNode?.end()
    }

    override fun playVideoItem(@NotNull pointer: CurrentVideoPointer) {
        if (!isReady()) {
            return
        }

        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playVideoItem(pointer)
        perfParams?.playerControllerPlayNode?.end()
    }

    override fun prepare(@NotNull playerParams: PlayerParamsV2, advancingOrientation: Int, activity: FragmentActivity?, videoIndex: Int, itemIndex: Int, isTrueFullScreen: Boolean, backJumpFragment: BaseFragment?, autoStartEnabled: Boolean, isLive: Boolean) {
        // With no activity nothing is configured and the pending indices stay unchanged.
        val context = activity ?: return
        this.autoStartEnabled = true
        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams
        perfParams?.playerControllerPrepareNode?.start()

        initPlayerConfig(context, backJumpFragment, playerParams, isTrueFullScreen, autoStartEnabled)
        // Out-of-range indices fall back to the first entry. With 3 videos, videoIndex 5 becomes
        // 0. Only the upper bound is checked, so a negative index passes through unchanged.
        dataSource?.let {
            var index = videoIndex
            var item = itemIndex
            if (it.getVideoCount() <= index) {
                index = 0
            }
            cachedIndex = index
            val video = it.getVideo(index)
            // A missing video also resets the item index to 0.
            if (video == null || it.getVideoItemCount(video) <= item) {
                item = 0
            }
            lastIndexV = item
        }
        PlayerLog.i("AbsNormalPlayer", "pendingPlayVideoIndex: $cachedIndex, pendingPlayVideoItemIndex: $lastIndexV")
    }

    // Sets the completion action from the play-loop preference of the host activity.
    fun applyCompletionAction(videoIndex: Int) {
        val video = dataSource?.getVideo(videoIndex)
        // A null video or any other extra type leaves the completion action unchanged.
        when (video?.extra) {
            is BiliVideoDetail -> {
                val videoDetail = video?.extra as BiliVideoDetail
                val playLoopStrategy = TvPreferenceHelper.getPlayLoopStrategy(getHostActivity())
                // Strategies 0, 1 and 2 map to stored values 0, 4 and 2; any other strategy writes
                // nothing.
                when (playLoopStrategy) {
                    0 -> {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                    }
                    1 -> {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 4);
                    }
                    2 -> {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 2);
                    }
                    else -> {}
                }
                // An ugc season with sections overrides strategy 1 back to 0, after the mapping
                // above has already written 4.
                videoDetail.ugcseason?.let {
                    if (it.sections != null && playLoopStrategy == 1) {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                    }
                }
            }
            is AutoPlayCard -> {
                // Only UGC cards take the loop preference; other card types are left unchanged.
                if (AutoPlayUtils.isUGC((video?.extra as AutoPlayCard).cardType)) {
                    val card = video?.extra as AutoPlayCard
                    val mPlayMode = TvPreferenceHelper.getPlayLoopStrategy(getHostActivity())
                    when (mPlayMode) {
                        0 -> {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                        }
                        1 -> {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 4);
                        }
                        2 -> {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 2);
                        }
                        else -> {}
                    }
                    card.autoPlay?.let {
                        // A card with at least one cid overrides mode 1 back to 0, the same as a
                        // sectioned season.
                        if (it.cidCount > 0L && mPlayMode == 1) {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                        }
                    }
                }
            }
        }
    }

    override fun refreshMenu(@NotNull onInteractionResult: (InteractionDolby) -> Unit) {
        val playerMenuClient = PlayerServiceManager.Client<PlayerMenuService>()
        // The menu service is bound only for this call and unbound right after; if binding leaves
        // the service null, the fetch is skipped.
        bindService(playerMenuClient, PlayerMenuService::class.java)
        playerMenuClient.service?.fetchInteractionData(onInteractionResult)
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), playerMenuClient)
    }
}
