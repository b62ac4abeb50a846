package app.core

import android.view.MotionEvent
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.RequestYstFocus

/**
 * The player's host of a running chronos package, as its local service handler sees it: the
 * package's view takes the touches, the ad danmakus and the focus through it and reports its mode
 * and its dismissal to it.
 */
interface ChronosInteractCallback {
    /**
     * A touch on the player while the package is in interactive mode.
     */
    fun dispatchTouchEvent(event: MotionEvent?)

    /**
     * Null when no ad danmaku is served for the current video.
     */
    fun getAdDanmakuDelegate(): AdDanmakuDelegate?

    /**
     * True when the package's view took the remote's focus.
     */
    fun handleYstFocus(request: RequestYstFocus.Request?): Boolean

    /**
     * "interactive" or another mode the package switched to.
     */
    fun onUiModeChanged(uiMode: String)

    fun onViewDismissed()
}
