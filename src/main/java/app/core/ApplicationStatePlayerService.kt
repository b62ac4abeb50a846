/*
 * Pauses playback when the player reaches state 4 while its page is not in front.
 * bindPlayerContainer must run before onStart, because onStart registers the observer on the
 * lateinit container. onStop unregisters the observer and drops the application state provider.
 */
package app.core

import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.util.IApplicationStateProvider
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class ApplicationStatePlayerService : IPlayerService {
    private var appStateProvider: IApplicationStateProvider? = null
    private lateinit var mPlayerContainer: PlayerContainer
    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCase: PlayCause) {
            // Only state 4 is registered in onStart. If there is no provider or the app is not
            // resumed, the player is paused. If the app is resumed, playback continues when no
            // activity is visible or the visible one is the player's own context, and pauses when
            // another activity is visible.
            if (state == 4) {
                val stateProvider = appStateProvider
                // 应用在前台时，没有可见页面或可见页面就是播放器所在页面，则不暂停
                if (stateProvider != null && stateProvider.isResumed()) {
                    val currActivity = ActivityStackManager.getInstance().visibleActivity ?: return
                    if (mPlayerContainer.context == currActivity) {
                        return
                    }
                }
                BLog.i("ApplicationStateService", "onPlayerStateChanged(), pause player in background")
                mPlayerContainer.playerCoreService.pause()
            }
        }
    }


    override fun onStart(bundle: PlayerSharingBundle?) {
        mPlayerContainer.playerCoreService.registerState(stateObserver, 4)
        appStateProvider = IApplicationStateProvider.create()
    }

    override fun onStop() {
        mPlayerContainer.playerCoreService.unregisterState(stateObserver)
        appStateProvider = null
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }

    companion object
}
