/*
 * Handles the danmaku show and hide calls by writing one debug log entry each; no visibility state
 * is kept.
 */
package app.core

import tv.danmaku.android.log.BLog

class DanmakuInteractContainer : DanmakuVisibilityController {
    override fun showDanmaku() {
        BLog.d("DefaultInteractContainer", "call show danmaku with [DefaultInteractContainer]")
    }

    override fun hideDanmaku() {
        BLog.d("DefaultInteractContainer", "call hide danmaku with [DefaultInteractContainer]")
    }

    companion object
}
