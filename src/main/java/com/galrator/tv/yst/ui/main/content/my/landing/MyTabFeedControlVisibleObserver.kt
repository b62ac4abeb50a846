/*
 * Reacts only when the player's control layer becomes visible: it shows the cover layout's outer
 * views and hands the playing card to the control-card helper.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import android.view.View

import com.galrator.tv.yst.api.AutoPlayCard

import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

class MyTabFeedControlVisibleObserver(val activity: MyTabFeedActivity) : ControlContainerVisibleObserver {
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            activity.binding?.uniteCoverLayout?.notifyOuterViewVisible(View.VISIBLE)
            // A missing player or a non-AutoPlayCard passes null.
            activity.playControlCardViewHelper.onControlShow(activity.player?.getPlayCardData() as? AutoPlayCard)
        }
    }
}
