/*
 * Finds the player controller that an activity keeps as a weak reference in its decor view tag.
 */
package com.galrator.tv.yst.player.facade

import android.app.Activity
import app.core.R
import com.galrator.tv.yst.player.base.IPlayerController
import java.lang.ref.WeakReference

/**
 * 播放器获取辅助类
 */
object PlayerGetter {
    /**
     * 获取播放器
     */
    fun getPlayer(activity: Activity?): IPlayerController? {
        // Yields null when the activity or tag is missing, the referent was collected, or either
        // cast fails.
        val player = activity?.window?.decorView?.getTag(R.id.tag_player)?.let {
            it as? WeakReference<*>
        }?.get()
        return player as? IPlayerController
    }
}
