/*
 * Copies each emitted MenuParam into the shared InteractionDolbyLiveData value. The button flag is
 * set to the opposite of closed, updateType is set to 0, and the same object is then assigned back
 * through value so the change is published. Nothing happens while the instance or its value is
 * null.
 */
package com.galrator.tv.yst.video.unite

import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import kotlinx.coroutines.flow.FlowCollector
import tv.danmaku.biliplayerv2.MenuParam

internal object DanmakuBtnCollector : FlowCollector<MenuParam> {

    private suspend fun updateDanmakuButton(data: MenuParam) {
        val interactionDolbyBean = InteractionDolbyLiveData.getInstance()?.value
        if (interactionDolbyBean != null) {
            interactionDolbyBean.danmukuButton = !data.closed
            interactionDolbyBean.updateType = 0
            // The object was edited in place. Writing it back through value is the step that
            // publishes the edit; changing its fields alone does not go through value.
            InteractionDolbyLiveData.getInstance()?.value = interactionDolbyBean
        }
    }

    override suspend fun emit(value: MenuParam) {
        updateDanmakuButton(value)
    }
}
