package com.galrator.tv.yst.video.ui.widgets

import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

class UserRightsControlVisibleObserver(private val widget: UserRightsWidget) :
    ControlContainerVisibleObserver {

    /**
     * When the player controls appear, the rights widget is hidden by its token. When they
     * disappear, nothing happens.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            widget.peekPlayerContainer()?.functionWidgetService?.hideWidget(widget.token)
        }

    }

}
