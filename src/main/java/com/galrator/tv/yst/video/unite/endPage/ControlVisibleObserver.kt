/*
 * Hides the player's control container again each time it becomes visible, but only while the
 * given controller reports the end page as enabled.
 */
package com.galrator.tv.yst.video.unite.endPage

import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

class ControlVisibleObserver(private val controller: EndPageController) : ControlContainerVisibleObserver {
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        // 控制栏显示时，如果结束页已启用，则立即隐藏控制栏
        if (visible && controller.isEndPageEnabled()) {
            controller.playerContainer?.getControlContainerService()?.hide()
        }
    }
}
