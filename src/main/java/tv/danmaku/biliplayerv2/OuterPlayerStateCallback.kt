package tv.danmaku.biliplayerv2

import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext

/**
 * The hosting page's callback for the player's state changes and errors (set on the container;
 * the container's OuterEventDispatcher calls it).
 */
interface OuterPlayerStateCallback {
    fun onPlayerStateChanged(state: Int, playCause: PlayCause)

    fun onPlayerError(context: IMediaPlayControlContext?, what: Int, extra: Int)

    fun onDanmakuVisibleChanged(visible: Boolean) {}
}
