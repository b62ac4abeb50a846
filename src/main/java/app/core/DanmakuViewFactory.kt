/*
 * Interactive danmaku whose content view is built by the host's dynamic view module, using the
 * item's attributes, the host lifecycle and handler, the player's current playable params and the
 * playback progress.
 */
package app.core

import android.content.Context
import android.view.View
import com.vallevan.dynamic.danmaku.core.BaseInteractDanmaku

internal class DanmakuViewFactory(
    private val danmakuInfo: DanmakuBean,
    private val danmakuHost: DanmakuHost,
) : BaseInteractDanmaku(danmakuInfo, danmakuHost) {

    override fun createContentView(mContext: Context, progress: Long): View? {
        // Read on each call, so the view is built against whatever the player is playing at that
        // moment.
        val playableParams =
            danmakuHost.playerContainer.videoPlayDirectorService.currentPlayableParams

        return danmakuHost.getDynamicModView().createView(
            danmakuInfo.getAttributes(),
            mContext,
            danmakuHost.getLifecycle(),
            playableParams,
            danmakuHost.getDanmakuHandler(),
            progress
        )
    }
}
