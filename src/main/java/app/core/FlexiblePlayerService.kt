/*
 * Feeds FlexibleWidgetController from a player: it counts time spent in player state 4 and
 * forwards both that count and playback progress. bindPlayerContainer must run before onStart,
 * because every registration goes through the container and is skipped while it is null. Entering
 * state 4 starts a one-second tick on handler thread 0 and re-adds the progress listener. States
 * 5, 6, 7 and 10 cancel the tick. A video change or onStop clears the count and resets the
 * controller, and onStop also removes the tick and every listener.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.ui.widgets.flexible.FlexibleWidgetController
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class FlexiblePlayerService : IPlayerService {
    private var container: PlayerContainer? = null
    /**
     * Milliseconds spent in state 4 since the last reset; each tick adds intervalMs, so three
     * ticks give 3000.
     */
    private var elapsedMs: Long = 0L
    private final val intervalMs: Long = 1000L

    // Adds one interval to the elapsed time while the player is in state 4, then reschedules itself
    private val tickTask: Runnable = object : Runnable {
        override fun run() {
            val state = container?.playerCoreService?.getState()
            if (state == 4) {
                elapsedMs += intervalMs
                updateFlexibleView(elapsedMs)
            }
            // Reposts even when the state is not 4, so the loop ends only when a remove call on
            // handler 0 cancels it.
            HandlerThreads.postDelayed(0, this, intervalMs)
        }
    }

    private val stateListener = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                4 -> {
                    container?.playerCoreService?.addProgressListener(progressListener)
                    // Removing first leaves a single pending tick, so repeated state-4 events
                    // cannot start parallel loops that add the interval more than once per second.
                    HandlerThreads.remove(0, tickTask)
                    HandlerThreads.postDelayed(0, tickTask, intervalMs)
                }
                5, 6, 7, 10 -> HandlerThreads.remove(0, tickTask)
                else -> { }
            }
        }
    }

    private val progressListener = object : IProgressObserver {
        override fun onProgressChanged(current: Int, total: Int, buffered: Float) {
            if (!hasDemandAutoPlay()) {
                return
            }
            if (FlexibleWidgetController.isDemandShowEnabled) {
                FlexibleWidgetController.scheduleTriggers(container!!, position = current)
            }
        }
    }

    private val videoItemListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(previous: CurrentVideoPointer?, newItem: CurrentVideoPointer, video: Video) {
            // Detached before the switch; the next state-4 event adds it again.
            container?.playerCoreService?.removeProgressListener(progressListener)
            resetElapsed()
            FlexibleWidgetController.reset(container)
        }
    }

    /**
     * True only when the current video's extra is an AutoPlayCard whose demand list has trigger
     * type 1; a missing container or video, or any other extra, gives false.
     */
    private fun hasDemandAutoPlay(): Boolean {
        return (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.let { card ->
            card.flexibleListDemand.any { it.triggerType == 1 }
        } ?: false
    }

    /**
     * Same lookup, but matches trigger type 3 in either the live or the demand list.
     */
    private fun hasLiveOrDemandTrigger(): Boolean {
        return (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.run {
            flexibleListLive.any { it.triggerType == 3 } || flexibleListDemand.any { it.triggerType == 3 }
        } ?: false
    }

    private fun updateFlexibleView(elapsed: Long) {
        val container = container
        if (!hasLiveOrDemandTrigger()) {
            return
        }
        if (FlexibleWidgetController.isDemandShowEnabled && container != null) {
            FlexibleWidgetController.scheduleTriggers(container, realPlayTimeMs = elapsed)
        } else {
            BLog.i("FlexibleView", "disable FlexibleView by tec, playerContainer==null:${container == null}")
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        resetElapsed()
        container?.playerCoreService?.registerState(stateListener, 4, 5, 6, 7, 10)
        container?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoItemListener)
        container?.playerCoreService?.addProgressListener(progressListener)
    }

    override fun onStop() {
        HandlerThreads.remove(0, tickTask)
        resetElapsed()
        container?.playerCoreService?.unregisterState(stateListener)
        container?.playerCoreService?.removeProgressListener(progressListener)
        container?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(videoItemListener)
        FlexibleWidgetController.reset(container)
    }

    private fun resetElapsed() {
        elapsedMs = 0L
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.container = playerContainer
    }
}
