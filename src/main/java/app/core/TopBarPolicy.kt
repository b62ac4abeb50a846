package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.topbar.TopBarResponse

/**
 * Turns a top-bar response into view data: the normal layout, or the teenager-mode one while that
 * mode is on (read on every call, like SettledViewProvider).
 */
class TopBarPolicy(strategyProvider: TopBarStrategyProvider) {
    private val sceneBuilder: SceneBuilder = TopBarLayoutFactory(strategyProvider)

    fun load(request: TopBarRequest?, data: TopBarResponse?): SettledViewData {
        return if (BiliConfig.isTeenagerMode()) {
            sceneBuilder.buildForTeenager(request, data)
        } else {
            sceneBuilder.build(request, data)
        }
    }
}
