/*
 * Player service that counts playback time in fixed one-second steps and shows interactive
 * components when their trigger seconds are reached. When the core service reports state 4, a
 * self-reposting poll starts; states 5, 6, 7 and 10 remove it. Each tick while playing adds the
 * interval and checks the current card's components. Fired keys prevent repeats, and a video
 * change or onStop clears the time and keys and releases shown components. bindPlayerContainer
 * must run before onStart, because registration goes through the container.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.ui.widgets.thumb_follow.ThumbFollowManager
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

/**
 * 播放期间按固定间隔累计播放时长，检测互动组件的触发点，命中后展示对应组件。
 */
class ThumbFollowService : IPlayerService {

    /**
     * Stays null until bound, and every use is null-safe, so nothing happens before binding.
     */
    private var container: PlayerContainer? = null
    private val tag = "ThumbFollowTag"

    // 累计的播放时长（毫秒）
    private var playedTimeMs = 0L

    // 防止同一个触发点重复命中（签名：componentId_triggerTime）
    private val firedTriggers = mutableSetOf<String>()
    /**
     * Each tick adds exactly this amount while playing, rather than measuring the real elapsed
     * time.
     */
    private val intervalMs = 1000L

    private val pollTask = object : Runnable {
        override fun run() {
            val ctx = container
            val isPlaying = ctx?.getPlayerCoreService()?.getState() == 4
            if (isPlaying) {
                playedTimeMs += intervalMs
                checkTriggers(playedTimeMs)
            }
            // Reposts even when the player is not playing. Only removal by the observer or by
            // onStop ends the loop.
            HandlerThreads.postDelayed(0, this, intervalMs)
        }
    }

    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                4 -> {
                    // Removing before posting keeps repeated state 4 events from running two
                    // loops.
                    HandlerThreads.remove(0, pollTask)
                    HandlerThreads.postDelayed(0, pollTask, intervalMs)
                }
                5, 6, 7, 10 -> {
                    HandlerThreads.remove(0, pollTask)
                }
            }
        }
    }

    private val videoChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldPointer: CurrentVideoPointer?,
            newPointer: CurrentVideoPointer,
            newVideo: Video
        ) {
            reset()
            ThumbFollowManager.release(container)
        }
    }

    private fun reset() {
        playedTimeMs = 0
        firedTriggers.clear()
    }

    // 检测命中点
    private fun checkTriggers(positionMs: Long) {
        val ctx = container ?: return
        val card = ctx.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard ?: return
        // Integer division: 2500 ms gives 2 s. Because time grows in 1000 ms steps, the first tick
        // gives 1 s.
        val positionSec = positionMs / 1000

        for (component in card.likeFollowList) {
            // Only components with triggerType 3 are checked.
            if (component.triggerType != 3) continue
            val triggerTimes = component.triggerTime ?: continue
            for (vt in triggerTimes) {
                // A trigger time at or below the current second fires. On the first tick (1 s),
                // both vt 0 and vt 1 fire.
                if (positionSec >= vt) {
                    val key = "${component.componentId}_$vt"
                    // add returns false for a key already present, so each component and time pair
                    // is shown once until the next reset.
                    if (firedTriggers.add(key)) {
                        BLog.i(tag, "命中触发点: componentId=${component.componentId}, vt=${vt}s, type=${component.type}")
                        // 展示组件
                        val c = container ?: continue
                        ThumbFollowManager.show(component, c)
                    }
                }
            }
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        reset()
        container?.getPlayerCoreService()?.registerState(
            stateObserver,
            4,
            5,
            6,
            7,
            10
        )
        container?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.addVideoItemChangeListener(videoChangeListener)
    }

    override fun onStop() {
        // Ticking stops before the state is cleared, and then the listeners are detached.
        HandlerThreads.remove(0, pollTask)
        reset()
        container?.getPlayerCoreService()?.unregisterState(stateObserver)
        container?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeVideoItemChangeListener(videoChangeListener)
        ThumbFollowManager.release(container)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        container = playerContainer
    }
}
