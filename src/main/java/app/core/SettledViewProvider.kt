/*
 * Chooses a scene provider from the request's from field and builds the top bar view data through
 * it, taking the teenager-mode path when the global config reports that mode.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.topbar.domain.builder.TopBarViewDataBuilder
import com.galrator.tv.yst.topbar.domain.builder.scene.HiddenSceneProvider
import com.galrator.tv.yst.topbar.domain.builder.scene.SettledSceneProvider

/**
 * Builds the top bar view data with the scene builder picked by the request.
 */
class SettledViewProvider(
    private val mSettledViewDataBuilder: TopBarViewDataBuilder,
) {
    fun build(request: TopBarRequest): SettledViewData {

        // Only from == 1 selects the settled scene; every other value, including 0, falls through
        // to the hidden scene.
        val sceneBuilder = if (request.from == 1) {
            SettledSceneProvider(mSettledViewDataBuilder)
        } else {
            HiddenSceneProvider(mSettledViewDataBuilder)
        }


        return if (isTeenagerMode()) {
            sceneBuilder.buildForTeenager(request,null)
        } else {
            sceneBuilder.build(request,null)
        }

    }


    // check teenager mode
    fun isTeenagerMode(): Boolean = BiliConfig.isTeenagerMode()

}
