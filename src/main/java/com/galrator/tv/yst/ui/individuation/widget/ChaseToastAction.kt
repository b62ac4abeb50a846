/*
 * A callback run after a follow toggle. chased, the state before the toggle, selects the new state
 * sub (0 for not following, 1 for following), the toast text, and the flag pushed into the shared
 * follow LiveData.
 */
package com.galrator.tv.yst.ui.individuation.widget

import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.support.TvToastHelper

/**
 * Updates the bottom bar follow state, shows the follow/unfollow toast of
 * [chaseJump] and mirrors the new follow state into [InteractionDolbyLiveData].
 */
internal class ChaseToastAction(
    private val chased: Boolean,
    private val chaseJump: Jump,
    private val bar: IdvBottomBar,
) : () -> Unit {
    override fun invoke() {
        val jumpTextToast: String
        val sub: Int

        // Null or blank server texts fall back to the built-in toasts.
        if (chased) {
            sub = 0
            jumpTextToast = chaseJump.jumpTextCancelToast
                ?.takeIf { it.isNotBlank() }
                ?: "竟然抛弃了人家~"
        } else {
            sub = 1
            jumpTextToast = chaseJump.jumpTextToast
                ?.takeIf { it.isNotBlank() }
                ?: "追漫/剧成功~"
        }

        bar.updateFollowFor(sub)
        TvToastHelper.showToastShort(bar.context, jumpTextToast)
        // The current value is changed in place and set again so its observers are notified.
        // Nothing happens if no value exists yet.
        InteractionDolbyLiveData.getInstance()?.getValue()?.let {
            it.setPgc_is_following(sub == 1)
            InteractionDolbyLiveData.getInstance()?.setValue(it)
        }
    }
}
