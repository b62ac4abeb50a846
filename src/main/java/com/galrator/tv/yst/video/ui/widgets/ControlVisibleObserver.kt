/*
 * On the control container becoming visible, calls setPlayerNotInTop(false) on the widget's
 * upEvent, if set; hiding the container does nothing.
 */
package com.galrator.tv.yst.video.ui.widgets

import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

class ControlVisibleObserver(private val widget: LoginQrWidget) : ControlContainerVisibleObserver {
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            widget.upEvent?.setPlayerNotInTop(false)
        }
    }
}
