package com.galrator.tv.yst.video.ui.widgets

import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

class RecommendOgvControlVisibleObserver internal constructor(
    private val recommendWidget: RecommendOgvWidget
) : ControlContainerVisibleObserver {

    /**
     * Only showing the controls clears the not-in-top flag; hiding them leaves it unchanged.
     */
    override fun onControlContainerVisibleChanged(show: Boolean) {
        if (show) {
            recommendWidget.playerInTopListener?.apply {
                setPlayerNotInTop(false)
            }
        }
    }
}
