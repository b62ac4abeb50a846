/*
 * Hook for showing a like or follow login prompt, with an empty default body.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface LikeLoginPromptBus {
    fun showLikeOrFollowLoginDialog(
        activity: Activity?,
        type: Int,
        from: String,
        extra: String? = "",
        player: ICompatiblePlayer? = null,
        payload: Any? = null
    ) { }

    companion object {
        fun get(): LikeLoginPromptBus {
            // Prefers the router implementation registered as "default"; otherwise uses
            // DefaultLikeLoginPromptBus, which does nothing.
            return BLRouter.get(LikeLoginPromptBus::class.java, "default") ?: DefaultLikeLoginPromptBus()
        }
    }
}
