/*
 * Fallback prompt bus that only forwards to the interface's default method, whose body is empty,
 * so calling it shows no dialog.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

class DefaultLikeLoginPromptBus: LikeLoginPromptBus {
    override fun showLikeOrFollowLoginDialog(
        activity: Activity?,
        type: Int,
        from: String,
        extra: String?,
        player: ICompatiblePlayer?,
        payload: Any?
    ) {
        super.showLikeOrFollowLoginDialog(activity, type, from, extra, player, payload)
    }
}
