/*
 * Fetches player implementations from BLRouter by interface and string key; the simple player
 * always uses "default", and !! turns a missing registration into a NullPointerException.
 */
package com.galrator.tv.yst.player.base

import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.player.facade.data.BusinessType

object PlayerFactory {
    fun createNormalPlayer(businessType: BusinessType, key: String = "default"): IPlayerController {
        return BLRouter.get(IPlayerController::class.java, key)!!
    }

    fun createSimplePlayer(): ISimplePlayer {
        return BLRouter.get(ISimplePlayer::class.java, "default")!!
    }
}
