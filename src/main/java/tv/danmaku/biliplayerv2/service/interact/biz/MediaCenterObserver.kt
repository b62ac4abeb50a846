package tv.danmaku.biliplayerv2.service.interact.biz

import com.bilibili.base.MainThread

import tv.danmaku.android.log.BLog
import tv.danmaku.videoplayer.core.api.IMediaPlayContext

class MediaCenterObserver(private val service: InteractLayerService) : IMediaPlayContext.IMediaCenterObserver {

    /**
     * Read and written by the show and hide actions, both posted to the main thread.
     */
    var panelShown: Boolean = false

    /**
     * Set by the terminate action and cleared by the restore action, both on the main thread.
     */
    var terminated: Boolean = false

    override fun onPreparedFromMediaCenterTerminate() {
        BLog.i("InteractLayerService", "onPreparedFromMediaCenterTerminate")
        // The panel change is posted to the main thread rather than run here.
        MainThread.runOnMainThread(HideContainerAction(this, service))
    }

    override fun onTerminateByMediaCenter(cause: Int) {
        BLog.i("InteractLayerService", "onTerminateByMediaCenter terminateCause $cause")
        // For terminate cause 1 the container is only shown again during live playback
        if (cause == 1 && service.playerContainer
                        .videoPlayDirectorService
                        .currentPlayableParamsV2?.isLive != true) return

        // Reached for any cause other than 1. For cause 1, only if the playable is live; null
        // params count as not live.
        MainThread.runOnMainThread(ShowContainerAction(this, service))
    }

}
