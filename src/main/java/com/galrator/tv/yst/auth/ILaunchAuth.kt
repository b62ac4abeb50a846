/*
 * Declares one entry point for starting authentication, looked up through BLRouter by the
 * "default" name.
 */
package com.galrator.tv.yst.auth

import com.bilibili.lib.blrouter.BLRouter

interface ILaunchAuth {
    fun startAuth()

    companion object {
        fun getInstance(): ILaunchAuth? {
            return BLRouter.get<ILaunchAuth>("default")
        }
    }
}
