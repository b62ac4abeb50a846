package tv.danmaku.biliplayerv2.service.business.background

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Decides what the player does while its page is in the background: with background play on, a
 * playing video keeps playing (isBackgroundRunning); otherwise it is paused when the page stops
 * and resumed when it starts again. An enable made "transitive" lasts for one background period.
 */
class BackgroundPlayService : IBackgroundPlayService {

    private lateinit var playerContainer: PlayerContainer
    private var started = false
    private var enabled = false
    private var transitive = false
    private var backgroundRunning = false
    private var pausedForBackground = false

    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_STOP -> onEnterBackground()
                LifecycleState.ACTIVITY_START -> onEnterForeground()
                else -> {}
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        started = true
        playerContainer.activityStateService.registerLifecycle(
            lifecycleObserver, LifecycleState.ACTIVITY_STOP, LifecycleState.ACTIVITY_START
        )
    }

    override fun onStop() {
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
        started = false
        backgroundRunning = false
        pausedForBackground = false
    }

    override fun setEnable(flag: Boolean, startTransitive: Boolean) {
        PlayerLog.i(TAG, "background play enable: $flag, transitive: $startTransitive")
        enabled = flag
        transitive = flag && startTransitive
    }

    override fun isEnable(): Boolean = enabled

    override fun isAvailable(): Boolean = started

    override fun isBackgroundRunning(): Boolean = backgroundRunning

    private fun onEnterBackground() {
        val coreService = playerContainer.playerCoreService
        // 4 = playing
        if (coreService.getState() != 4) {
            return
        }
        if (enabled) {
            backgroundRunning = true
        } else {
            pausedForBackground = true
            coreService.pause()
        }
    }

    private fun onEnterForeground() {
        backgroundRunning = false
        if (transitive) {
            enabled = false
            transitive = false
        }
        if (pausedForBackground) {
            pausedForBackground = false
            playerContainer.playerCoreService.resume()
        }
    }

    companion object {
        private const val TAG = "BackgroundPlayService"
    }
}
