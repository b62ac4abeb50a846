/*
 * Declares the account mode service, fetched from BLRouter under the name "default", plus a
 * callback for switching to teenager mode.
 */
package com.galrator.tv.yst.account

import com.bilibili.lib.blrouter.BLRouter

interface IAccountMode {
    fun initMode()

    fun switchMode(callback: ModeSwitchCallback)

    fun enableAccountMode(): Boolean

    fun bindFamilyMode(bindFamily: Boolean, isVip: Boolean)

    interface ModeSwitchCallback {
        fun changeToTeenagerMode()
    }

    companion object {
        fun getInstance(): IAccountMode? =
            BLRouter.get(IAccountMode::class.java, "default")
    }
}
